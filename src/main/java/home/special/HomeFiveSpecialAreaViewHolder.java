/*
 * Builds a home special area from three carousels, each configured from the matching entry of
 * entranceConfigList. initBanners runs from the constructor and needs the three banners found by
 * bindChildViews. The first banner gets a SpecialAreaBannerAdapter with details, an indicator and
 * optional auto-loop, while the other two get a HomeSpecialAreaBannerAdapter in bottom style.
 * Every banner reports an exposure on page selection while shown, routes clicks to
 * HomeEntranceJumpUtils and forwards its adapter's finish event to an optional clear callback.
 * releaseTimers frees resources for both adapter kinds.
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
import java.util.List;

import app.adapter.SpecialAreaBannerAdapter;
import app.adapter.HomeSpecialAreaBannerAdapter;

import app.util2.LogUtil;
import app.util2.DimenUtils;

public class HomeFiveSpecialAreaViewHolder extends SpecialAreaViewHolder {

    public Banner firstBanner;
    public Banner secondBanner, thirdBanner;

    /**
     * Keeps the banners in config order, so index 0 is the detail banner and indices 1 and 2 are
     * the cover banners.
     */
    public List<Banner> banners = new ArrayList<>();

    /**
     * Null until setClearCallback is called; notifyClearCallback ignores events while it is null.
     */
    public FiveAreaClearCallback clearCallback;

    public HomeFiveSpecialAreaViewHolder(MainActivity activity, HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO data) {
        super(activity, data);
        initBanners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_special_area_five_layout;
    }

    @Override
    public void bindChildViews() {
        firstBanner = root.findViewById(R.id.banner1);
        secondBanner = root.findViewById(R.id.banner2);
        thirdBanner = root.findViewById(R.id.banner3);
        firstBanner.setIntercept(false);
        secondBanner.setIntercept(false);
        thirdBanner.setIntercept(false);
    }

    public void setClearCallback(FiveAreaClearCallback callback) {
        clearCallback = callback;
    }

    /**
     * Looks the callback up when an adapter finishes rather than when the listener is built, so
     * setClearCallback can be called after construction.
     */
    public final void notifyClearCallback() {
        if (clearCallback == null) return;
        clearCallback.onClear();
    }

    @Override
    public void releaseTimers() {
        // The first banner holds a SpecialAreaBannerAdapter and the others a
        // HomeSpecialAreaBannerAdapter, so both type checks are needed and each adapter kind gets
        // its own release call.
        if (!banners.isEmpty()) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAdapter() instanceof SpecialAreaBannerAdapter) {
                    ((SpecialAreaBannerAdapter) banners.get(i).getAdapter()).releaseResources();
                }
                if (banners.get(i).getAdapter() instanceof HomeSpecialAreaBannerAdapter) {
                    ((HomeSpecialAreaBannerAdapter) banners.get(i).getAdapter()).releaseCache();
                }
            }
            LogUtil.debug("HomeFiveSpecialAreaViewHolder", "HomeFiveSpecialAreaViewHolderclearTimer");
        }
    }

    /**
     * entranceConfigList must hold at least three entries, since entry i supplies banner i's
     * entrances and, for the first banner, its carousel flag. Clearing first keeps the list at
     * three banners if this runs again.
     */
    public void initBanners() {
        banners.clear();
        banners.add(firstBanner);
        banners.add(secondBanner);
        banners.add(thirdBanner);
        for (int i = 0; i < banners.size(); i++) {
            SpecialAreaBannerAdapter adapter = new SpecialAreaBannerAdapter(activity, new ArrayList<>());
            HomeSpecialAreaBannerAdapter coverAdapter = new HomeSpecialAreaBannerAdapter(activity, new ArrayList<>());
            // Only the first banner gets the detail-style adapter plus the indicator, lifecycle
            // observer and loop settings; banners at index 1 and 2 take the other branch and only
            // get their adapter and listeners here.
            if (i == 0) {
                adapter.setShowDetail(true);
                adapter.setUseSpecialStyle(false);
                banners.get(i)
                        .setAdapter(adapter)
                        .addBannerLifecycleObserver(activity)
                        .setIndicator(new CircleWithOvalIndicator(activity))
                        .setIndicatorSelectedColor(root.getResources().getColor(R.color.white))
                        .setIndicatorNormalColor(root.getResources().getColor(R.color.gray_d9d9d9))
                        .setIndicatorSpace((int) DimenUtils.dpToPx(3f))
                        .setIndicatorGravity(getIndicatorGravity(i))
                        .setIndicatorGravity(2)
                        .setLoopTime(3000)
                        .isAutoLoop(data.entranceConfigList.get(i).carousel)
                        .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, (int) DimenUtils.dpToPx(8), (int) DimenUtils.dpToPx(8)));

                adapter.setDatas(data.entranceConfigList.get(i).entranceList);
                adapter.setEntranceClickListener(HomeFiveSpecialAreaViewHolder.this::onFirstEntranceClicked);
                // The adapter's finish event is passed on to the clear callback, which is read
                // when the event fires.
                adapter.setFinishListener(()->notifyClearCallback());

                // Captured copy of i for the listener, 0 in this branch.
                int index = i;
                banners.get(i).addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Reports entranceList.get(position) of config entry 0 when a page is
                        // selected, but only while this holder is shown.
                        if (isShown()) {
                            LogUtil.debug("HomeSensorUtil", "入口模块---5----isShowSpecialArea");
                            HomeSensorUtil.trackEntranceExposure(data, index, data.entranceConfigList.get(index).entranceList.get(position));
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            } else {
                // Cover banners use the bottom style with no description or border, and their
                // title is offset by 8.
                coverAdapter.setBottomStyle(true);
                coverAdapter.setDescriptionVisible(false);
                coverAdapter.setBorderEnabled(false);
                banners.get(i).setAdapter(coverAdapter);

                coverAdapter.setTitleTopMargin(8);
                coverAdapter.setDatas(data.entranceConfigList.get(i).entranceList);
                coverAdapter.setOnEntranceClickListener(HomeFiveSpecialAreaViewHolder.this::onSecondEntranceClicked);
                coverAdapter.setFinishListener(() -> notifyClearCallback());

                // Captured copy of i, so banner2 reports against config entry 1 and banner3
                // against entry 2.
                int index = i;
                banners.get(i).addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Same exposure rule as the first banner, e.g. selecting page 0 of banner3
                        // reports entranceList.get(0) of config entry 2.
                        if (isShown()) {
                            LogUtil.debug("HomeSensorUtil", "入口模块---6----isShowSpecialArea");
                            HomeSensorUtil.trackEntranceExposure(data, index, data.entranceConfigList.get(index).entranceList.get(position));
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }

    }

    private void onFirstEntranceClicked(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO dto) {
        HomeEntranceJumpUtils.requestEntryJump(activity, data, dto);
    }

    /**
     * Bound to both cover banners and performs the same jump as onFirstEntranceClicked.
     */
    private void onSecondEntranceClicked(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO dto) {
        HomeEntranceJumpUtils.requestEntryJump(activity, data, dto);
    }

    /**
     * Returns 2 for index 0 and 1 for any other index; initBanners calls it only in the index 0
     * branch, where it yields 2.
     */
    public final int getIndicatorGravity(int index) {
        if (index == 0) {
            return 2;
        }
        return 1;
    }

    /**
     * Implemented by the owner of this holder and invoked through notifyClearCallback when any
     * banner adapter finishes.
     */
    public interface FiveAreaClearCallback {
        void onClear();
    }
}
