/*
 * Shows a bottom sheet for choosing device levels, keeping its draft selection in an
 * activity-scoped SearchDataVM and committing it to an application-scoped one. The init block
 * registers observers that build two adapters over the same level list each time it is emitted. An
 * edit in either adapter refreshes the other and records the selection, and that record sets the
 * confirm button's count. Closing or tapping the dark backdrop drops the draft by copying the
 * shared state back, while confirming copies the draft into the shared model and requests search
 * results.
 */
package app.search.popup

import app.search.adapter.DeviceLevelAdapter
import app.search.adapter.DeviceLevelAdapter2
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.ui.activity.search.SearchDataVM
import com.dh.auction.ui.order.DimensionUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.PopWindowSelectLevelBinding
import app.util2.ShadowBitmapUtils

class LevelFilterPopup(val activity: AppCompatActivity) : View.OnClickListener {
    /**
     * Application-scoped model, shared beyond this activity; it holds the committed level state
     * that the search reads.
     */
    val appViewModel =
        ViewModelProvider(activity.applicationContext as BaseApplication)[SearchDataVM::class.java]
    /**
     * Activity-scoped model used as the editable draft; its level data is copied from appViewModel
     * before editing.
     */
    val viewModel = ViewModelProvider(activity)[SearchDataVM::class.java]
    val binding = PopWindowSelectLevelBinding.inflate(LayoutInflater.from(activity))
    private var rangeLevelAdapter: DeviceLevelAdapter2? = null
    private var allLevelAdapter: DeviceLevelAdapter? = null

    // Set once the level selection is edited; confirming then clears the search tag.
    private var levelChanged = false

    init {
        initObservers()
        binding.horizontalShadow.background = BitmapDrawable(
            activity.resources,
            ShadowBitmapUtils.createShadowRoundRect(
                activity.resources.displayMetrics.widthPixels,
                DimensionUtils.dpToPxInt(8),
                0f,
                DimensionUtils.dpToPxInt(10).toFloat(),
                0f,
                DimensionUtils.dpToPxInt(8).toFloat(),
                0x0D000000,
                0,
            )
        )
        // All four views route to onClick, which dispatches on view id.
        binding.darkBg.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
        binding.btnClearSelect.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    fun dismiss() {
        if (binding.root.parent != null) {
            val container = binding.root.parent as ViewGroup
            // Ends any running slide or fade on the container first, so the view is removed at
            // once instead of being left mid-animation.
            TransitionManager.endTransitions(container)
            container.removeView(binding.root)
        }
    }

    /**
     * Observers are registered before the copy and load calls below, so the data those calls
     * deliver reaches the adapters and the button label.
     */
    fun initObservers() {
        viewModel.levels.observe(activity) { list ->
            rangeLevelAdapter = DeviceLevelAdapter2(list).apply {
                // A range adapter change makes the full-list adapter redraw. A full-list change
                // instead pushes the changed index into the range adapter, so both views stay
                // consistent.
                onChangeListener = {
                    allLevelAdapter?.notifyDataSetChanged()
                    viewModel.recordSelectedLevelInfo()
                    levelChanged = true
                }
            }
            allLevelAdapter = DeviceLevelAdapter(list).apply {
                onLevelSelectedListener = { originIndex ->
                    rangeLevelAdapter?.refreshSelection(originIndex)
                    viewModel.recordSelectedLevelInfo()
                    levelChanged = true
                }
            }
            binding.levelSelectView.apply {
                rvRangeLevel.adapter = rangeLevelAdapter
                rvAllLevel.adapter = allLevelAdapter
            }
        }
        viewModel.selectedLevelInfoRecord.observe(activity) {
            // Otherwise the label gets a count suffix with the number of recorded selections;
            // three picks show 3.
            if (it.isEmpty()) {
                binding.btnConfirm.text = "确认"
            } else {
                binding.btnConfirm.text = "确认（${it.size}个）"
            }
        }
        viewModel.copyLevelValue(appViewModel)
        // Both models load only when the shared model has no level list yet, so later popups reuse
        // data that is already loaded.
        if (appViewModel.levels.value == null) {
            appViewModel.loadLevelsData()
            viewModel.loadLevelsData()
        }
    }

    /**
     * Drops unconfirmed edits by refilling the draft model from the shared model and clearing the
     * change flag.
     */
    fun reset() {
        levelChanged = false
        viewModel.copyLevelValue(appViewModel)
    }

    fun show(container: ViewGroup) {
        // A view can have only one parent, so the root is detached first; addView would throw
        // otherwise.
        if (binding.root.parent != null) {
            val parent = binding.root.parent as ViewGroup
            parent.removeView(binding.root)
        }
        val set = TransitionSet()
        val transform = Slide(Gravity.BOTTOM).apply {
            this.duration = 300
            this.addTarget(binding.layerContent)
        }
        set.addTransition(transform)
        val fade = Fade().apply {
            duration = 300
            addTarget(binding.darkBg)
        }
        set.addTransition(fade)
        // The transition must begin before addView so the added content slides up from the bottom
        // and the backdrop fades in, both over 300 ms.
        TransitionManager.beginDelayedTransition(container, set)
        container.addView(binding.root)
    }

    fun isShowing() = binding.root.parent != null

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dark_bg, R.id.btn_close -> {
                reset()
                dismiss()
            }

            R.id.btn_clear_select -> {
                viewModel.clearSelectedLevelInfo()
                levelChanged = true
            }

            R.id.btn_confirm -> {
                // The search tag is cleared only if the levels were edited or cleared since the
                // last reset or confirm. It is cleared before the draft is copied and the search
                // runs.
                if (levelChanged) {
                    appViewModel.clearSelectTag()
                    levelChanged = false
                }
                appViewModel.copyLevelValue(viewModel)
                appViewModel.getSearchResultData()
                dismiss()
            }
        }
        // Runs for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
