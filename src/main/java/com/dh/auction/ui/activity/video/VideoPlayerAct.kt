/*
 * Plays one video in a PlayerView. Launcher and the companion's start are the way in: both refuse
 * a blank url and pass the url and autoPlay as extras. The ExoPlayer is built and prepared in
 * onCreate, paused in onPause and released in onDestroy.
 */
package com.dh.auction.ui.activity.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.binding.VideoPlayerBinding
import app.util2.TextUtil
import com.dh.auction.base.BaseStatusActivity

/**
 * 视频播放页: plays one video, a local path or uri or a network url, in a PlayerView with its
 * controls. With autoPlay the video starts as soon as it is ready; otherwise it waits for play.
 */
class VideoPlayerAct : BaseStatusActivity() {

    companion object {
        private const val KEY_VIDEO_URL = "key_video_url"
        private const val KEY_AUTO_PLAY = "key_auto_play"

        /**
         * launcher and LAUNCHER hold the same Launcher object, letting Java callers write either
         * name.
         */
        @JvmField
        val launcher = Launcher

        @JvmField
        val LAUNCHER = Launcher

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String?, autoPlay: Boolean = false) {
            Launcher.start(context, url, autoPlay)
        }
    }

    object Launcher {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String?, autoPlay: Boolean = false) {
            // A blank url has nothing to play.
            if (TextUtil.isBlankOrNullString(url)) {
                return
            }
            val intent = Intent(context, VideoPlayerAct::class.java)
            intent.putExtra(KEY_VIDEO_URL, url)
            intent.putExtra(KEY_AUTO_PLAY, autoPlay)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: VideoPlayerBinding
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }

        // Only an intent built without Launcher can lack the url; it falls back to "".
        val url = intent.getStringExtra(KEY_VIDEO_URL) ?: ""
        val exoPlayer = ExoPlayer.Builder(this).build()
        binding.playerView.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        // False leaves the prepared video waiting for the play control.
        exoPlayer.playWhenReady = intent.getBooleanExtra(KEY_AUTO_PLAY, false)
        exoPlayer.prepare()
        player = exoPlayer
    }

    override fun onPause() {
        super.onPause()
        // Nothing restarts playback on resume; the user presses play again.
        player?.pause()
    }

    override fun onDestroy() {
        // The view is detached before the player is released so that it holds no released player.
        binding.playerView.player = null
        player?.release()
        player = null
        super.onDestroy()
    }
}
