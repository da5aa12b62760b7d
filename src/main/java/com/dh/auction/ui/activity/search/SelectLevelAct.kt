/*
 * Lets the user pick device levels from two linked lists and then opens the search results screen.
 * onCreate inflates the binding first, then sets up the system bar, the views and the view models,
 * because the observers write into binding views. An activity-scoped SearchDataVM holds the
 * in-progress selection, and an application-scoped one receives a copy on each confirm. A change
 * in either list refreshes the other and re-records the selection, and whether that record is
 * empty sets the confirm button label.
 */
package com.dh.auction.ui.activity.search

import app.search.adapter.DeviceLevelAdapter
import app.search.adapter.DeviceLevelAdapter2
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.ui.order.DimensionUtils
import androidx.core.view.WindowCompat
import app.util2.ShadowBitmapUtils
import app.binding.SelectLevelBinding

class SelectLevelAct : BaseStatusActivity(), View.OnClickListener {
    private var rangeLevelAdapter: DeviceLevelAdapter2? = null
    private var allLevelAdapter: DeviceLevelAdapter? = null
    private lateinit var binding: SelectLevelBinding
    private lateinit var vm: SearchDataVM
    private lateinit var shareVM: SearchDataVM

    //判断是否点击确认
    private var hasConfirmed = false

    //初始化背景
    fun initBackground() {
        // Builds a full-screen-width bitmap 8dp tall with rounded, shadowed edges and a
        // transparent fill, used as the divider shadow background.
        val shadowBitmap = ShadowBitmapUtils.createShadowRoundRect(
            resources.displayMetrics.widthPixels,
            DimensionUtils.dpToPxInt(8),
            0F,
            DimensionUtils.dpToPxInt(10).toFloat(),
            0F,
            DimensionUtils.dpToPxInt(8).toFloat(),
            Color.parseColor("#0D000000"),//阴影色
            Color.TRANSPARENT//背景色
        )
        binding.horizontalShadow.background = BitmapDrawable(resources, shadowBitmap)
    }


    //初始化
    fun initViewModel() {
        val application = applicationContext as BaseApplication
        // Scoped to the application's ViewModelStore, so this instance outlives the activity and
        // is shared with any screen using the same store.
        shareVM = ViewModelProvider(application).get(SearchDataVM::class.java)
        vm = ViewModelProvider(this).get(SearchDataVM::class.java)
        // A configuration change returns the same vm, so this also wipes the selection on
        // recreation.
        vm.clearSelectedLevelInfo()
        // Each emission rebuilds both adapters over the same level list.
        vm.levels.observe(this) {
            binding.loadingBg.visibility = View.GONE
            //设置适配器
            val adapter = DeviceLevelAdapter2(it)
            // A range change redraws the full list so both stay in sync.
            adapter.setOnChangeListener {
                allLevelAdapter?.notifyDataSetChanged()
                vm.recordSelectedLevelInfo()
            }
            this.rangeLevelAdapter = adapter
            val allLevelAdapter = DeviceLevelAdapter(it)
            // Picking a single level moves the range adapter's selection to match.
            allLevelAdapter.setOnLevelSelectedListener { level: Int ->
                rangeLevelAdapter?.refreshSelection(level)
                vm.recordSelectedLevelInfo()
            }
            this.allLevelAdapter = allLevelAdapter
            binding.levelSelectView.rvRangeLevel.adapter = rangeLevelAdapter
            binding.levelSelectView.rvAllLevel.adapter = allLevelAdapter


        }
        vm.selectedLevelInfoRecord.observe(this) {
            // With nothing selected, the button reads as searching directly without a level
            // filter.
            if (it.isEmpty()) {
                binding.btnConfirm.text = "直接找货"
            } else {
                binding.btnConfirm.text = "确认"
            }
        }
        // The spinner is hidden again in the levels observer once data arrives.
        binding.loadingBg.visibility = View.VISIBLE
        vm.loadLevelsData()
    }


    fun initSystemBar() {
        window?.statusBarColor = Color.WHITE
        //设置顶部状态栏颜色
        WindowCompat.getInsetsController(window, binding.root)?.isAppearanceLightStatusBars = true
    }

    //初始化
    fun initView() {
        initBackground()
        binding.btnBack.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_confirm -> {
                //处理确认按钮
                //复制vm里的值到共享vm
                shareVM.copyLevelValue(vm)
                // The first confirm only copies the values; each later confirm from this activity
                // instance also fires the shared callback.
                if (hasConfirmed) {
                    shareVM.updateModelInfoCallback?.invoke()
                }
                //点击确认后hasConfirmed置为true
                hasConfirmed = true
                onConfirmSelection()
                startActivity(Intent(this, SearchResultAct::class.java))
            }
            else -> {}
        }
    }

    /**
     * Empty hook, run after the copy and before navigation.
     */
    fun onConfirmSelection() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectLevelBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initSystemBar()
        initView()
        initViewModel()
    }
}
