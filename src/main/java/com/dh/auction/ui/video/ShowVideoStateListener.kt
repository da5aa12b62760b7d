/*
 * Called with an integer state; any value other than 3 returns at once and leaves the activity
 * untouched.
 */
package com.dh.auction.ui.video

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityVideoBinding
import com.dh.auction.bean.video.UploadVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// On state 3 the shown video is discarded: the player stops, the record is updated and recording restarts
private class ShowVideoStateListener(
    private val activity: VideoActivity,
    private val binding: ActivityVideoBinding,
    private val video: UploadVideo,
) : Function1<Int, Unit> {
    override fun invoke(state: Int) {
        if (state != 3)
            return
        activity.recordPath = ""
        activity.player.pause()
        // Hides the preview group.
        binding.groupVideoShow.visibility = View.GONE
        activity.updatePageTitle()
        // The database update runs on the IO dispatcher, and uploadVideo is cleared only after
        // that update finishes, back on the lifecycle scope's main-thread dispatcher.
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                activity.uploadVideoDao.update(video)
            }
            activity.uploadVideo.value = null
        }
        // These calls run right away and do not wait for the launched database update to finish.
        activity.autoStartCameraRecordDelay()
        activity.onDeleteVideoSensor()
        activity.setEnableClient(true)
    }
}
