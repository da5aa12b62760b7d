/*
 * Shows the first entrance configuration of a home special area as a looping banner, routing
 * entrance taps to HomeEntranceJumpUtils, page changes to exposure tracking and adapter callbacks
 * to an optional TimerCallback. setupBanner runs from the constructor and uses banner, which only
 * bindChildViews assigns, so the view must already be bound by then. releaseTimers asks the
 * adapter to release its holders.
 */
package home.special;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.bean.HomeSpecialAreaBean;
import com.dh.auction.view.CircleWithOvalIndicator;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

import app.adapter.SpecialAreaBannerAdapter2;

import app.util2.DimenUtils;
import app.util2.LogUtil;

public class HomeThreeSpecialAreaViewHolder extends SpecialAreaViewHolder {


    public Banner banner;

    public HomeThreeSpecialAreaViewHolder(MainActivity activity, HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO data) {
        super(activity, data);
        setupBanner();
    }

    public interface TimerCallback {
        void run();
    }

    public void setupBanner() {
        SpecialAreaBannerAdapter2 adapter = new SpecialAreaBannerAdapter2(activity, new ArrayList<>());
        // Without any entrance config the method returns before attaching the adapter, leaving the
        // banner without one.
        if (data.entranceConfigList == null || data.entranceConfigList.isEmpty()) {
            return;
        }
        // Only entry 0 of entranceConfigList is used; its carousel flag turns auto-scroll on or
        // off, with 3000 ms per page.
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(activity)
                .setIndicator(new CircleWithOvalIndicator(activity))
                .setIndicatorSelectedColor(root.getResources().getColor(R.color.white))
                .setIndicatorNormalColor(root.getResources().getColor(R.color.gray_d9d9d9))
                .setIndicatorSpace((int) DimenUtils.dpToPx(3f))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setLoopTime(3000)
                .isAutoLoop(data.entranceConfigList.get(0).carousel);
        // Places the indicator 8 dp from the right and bottom edges.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0,
                (int) DimenUtils.dpToPx(8f), (int) DimenUtils.dpToPx(8f)));
        adapter.setDatas(data.entranceConfigList.get(0).entranceList);
        adapter.setTopMargin(50);
        adapter.setItemClickListener(this::onEntranceClick);
        adapter.setCallback(this::notifyListener);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exposure is reported only while isShown() holds, for the entrance at the
                // selected position; for example, page 2 reports entranceList.get(2).
                if (isShown()) {
                    LogUtil.debug("HomeSensorUtil", "入口模块---3----isShowSpecialArea");
                    HomeSensorUtil.trackEntranceExposure(data, 0, data.entranceConfigList.get(0).entranceList.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public TimerCallback listener;

    /**
     * Adapter callbacks reach the listener only after setListener has been called; otherwise they
     * are dropped.
     */
    public final void notifyListener() {
        if (listener == null) return;
        listener.run();
    }


    @Override
    public void releaseTimers() {
        // instanceof is false for a null adapter, which covers the early return in setupBanner.
        if (banner.getAdapter() instanceof SpecialAreaBannerAdapter2) {
            ((SpecialAreaBannerAdapter2) banner.getAdapter()).releaseHolders();
            LogUtil.debug("HomeThreeSpecialAreaViewHolder", "HomeThreeSpecialAreaViewHolderclearTimer");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.home_special_area_three_layout;
    }

    @Override
    public void bindChildViews() {
        banner = root.findViewById(R.id.banner);
        banner.setIntercept(false);
    }


    private void onEntranceClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO item) {
        HomeEntranceJumpUtils.requestEntryJump(activity, data, item);
    }

    public void setListener(TimerCallback listener) {
        this.listener = listener;
    }
}
