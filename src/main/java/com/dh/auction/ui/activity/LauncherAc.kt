/*
 * Shows a launch screen that either goes straight to MainActivity or, after a short pause,
 * animates the launcher image away. onCreate inflates the layout and fills the pager, then calls
 * initSecurity. initSecurity reads the last recorded version name on the IO dispatcher and
 * compares it with the installed version in shouldSkipPage. That comparison also decides when the
 * record in SharedPrefs is overwritten with the current version, so the non-skip path is taken
 * again only when the record is missing or far enough behind.
 */
package com.dh.auction.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import app.adapter.ImageAdapter
import app.binding.AcLauncherBinding
import app.perf.HomePageTracker
import app.popup.SecurityProtocolPopup
import app.util2.DeviceConfigurationUtil
import app.util2.LogUtil
import app.util2.SharedPrefs
import app.util2.TextUtil
import com.dh.auction.MainActivity
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class LauncherAc : BaseStatusActivity() {

    companion object {
        /**
         * This key holds the version name that shouldSkipPage last recorded, and it is written
         * only on paths that return false.
         */
        private const val KEY_VERSION_NAME_RECORD_FOR_LAUNCHER_PAGE = "key_version_name_record_for_launcher_page"
    }

    private lateinit var binding: AcLauncherBinding

    private val pagerAdapter = ImageAdapter()
    private val bindingLazy = lazy {
        SecurityProtocolPopup.create(this)
    }

    /**
     * Starts MainActivity with CLEAR_TOP and SINGLE_TOP, so an existing instance in the task is
     * reused and the activities above it are cleared. It then finishes this activity so Back does
     * not return here. withAnimator delays all of this by 800 ms.
     */
    private fun goToNextPage(withAnimator: Boolean = false) {
        if (withAnimator) {
            binding.launcherImage.postDelayed({
                // The delayed task can run after the activity has begun finishing, so it stops
                // here instead of starting MainActivity again.
                if (isFinishing) {
                    return@postDelayed
                }
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
                finish()
            }, 800)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }
    }

    private fun playExitAnimation() {
        binding.launcherImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.right_out))
        binding.launcherImage.visibility = View.GONE
    }

    private fun initRes() {
        val list = ArrayList<Int>()
        list.add(R.drawable.launcher_pic_one)
        list.add(R.drawable.launcher_pic_two)
        list.add(R.drawable.launcher_pic_three)
        pagerAdapter.setImages(list)
        // Only a click on the second image (position 1) leaves the launcher, and clicks on the
        // other images do nothing.
        pagerAdapter.setOnItemClickListener { position ->
            if (position == 1) {
                goToNextPage()
            }
        }
        binding.launcherPager.adapter = pagerAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRes()
        initSecurity()
    }

    /**
     * Returns true to skip straight to MainActivity. For example, stored 1.2.0 and current 1.3.5
     * give a minor difference of 1, so the page is skipped and the record stays 1.2.0. Going from
     * 1.2.0 to 1.4.0 gives 2, so the record becomes 1.4.0 and false is returned.
     */
    private fun shouldSkipPage(oldVersionName: String, currentVersionName: String): Boolean {
        // When nothing is stored, as on a first run, the page is shown and the current version is
        // recorded.
        if (TextUtil.isBlankOrNullString(oldVersionName) || TextUtil.isBlankOrNullString(currentVersionName)) {
            SharedPrefs.putString(KEY_VERSION_NAME_RECORD_FOR_LAUNCHER_PAGE, currentVersionName)
            return false
        }
        try {
            val spOldList = oldVersionName.split(".")
            val spNewList = currentVersionName.split(".")

            LogUtil.debug("LauncherAc", "isSkipPage = $spOldList - $spNewList")
            // Version names without exactly three dot-separated parts reach the final return false
            // without being recorded.
            if (spOldList.size == 3 && spNewList.size == 3) {
                if (spOldList[0] != spNewList[0]) {
                    SharedPrefs.putString(KEY_VERSION_NAME_RECORD_FOR_LAUNCHER_PAGE, currentVersionName)
                    return false
                }

                val oldMid = Integer.parseInt(spOldList[1])
                val newMid = Integer.parseInt(spNewList[1])
                LogUtil.debug("LauncherAc", "isSkipPage = $oldMid - $newMid")
                // A negative difference, such as going back from 1.5.0 to 1.3.0, also counts as a
                // skip.
                if (newMid - oldMid < 2) {
                    return true
                }
                SharedPrefs.putString(KEY_VERSION_NAME_RECORD_FOR_LAUNCHER_PAGE, currentVersionName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }

        return false
    }

    private suspend fun getVersionName(): String? {
        return withContext(Dispatchers.IO) {
            SharedPrefs.getString(KEY_VERSION_NAME_RECORD_FOR_LAUNCHER_PAGE)
        }
    }

    private fun initSecurity() {
        lifecycleScope.launch {
            // A missing record or version name becomes an empty string, which shouldSkipPage
            // handles through its blank check.
            val oldVersionName = getVersionName() ?: ""
            val currentVersionName = DeviceConfigurationUtil.getAppVersionName(this@LauncherAc) ?: ""
            if (shouldSkipPage(oldVersionName, currentVersionName)) {
                // 跳转到首页
                goToNextPage(true)
            } else {
                HomePageTracker.setPageLoadSpace(0)
                scheduleExitAnimation()
            }
        }
    }

    /**
     * This uses the same 800 ms delay and finishing guard as the animated branch of goToNextPage.
     */
    private fun scheduleExitAnimation() {
        binding.container.postDelayed({
            if (isFinishing) {
                return@postDelayed
            }
            playExitAnimation()
        }, 800)
    }

}
