/*
 * Sets up a home-page special area with two carousels, each fed by the matching entry of the
 * area's entranceConfigList. The constructor runs initBanners, which needs firstBanner and
 * secondBanner already looked up by bindChildViews. Each banner gets its own adapter, indicator,
 * three-second loop and a page listener that reports an exposure for the newly selected entrance
 * while the holder is shown. Clicks go to HomeEntranceJumpUtils, adapter callbacks reach an
 * optional clear callback, and releaseTimers later releases the adapters' caches.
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

import app.adapter.HomeSpecialAreaBannerAdapter2;

import app.util2.LogUtil;
import app.util2.DimenUtils;

public class HomeEightSpecialAreaViewHolder extends SpecialAreaViewHolder {

    public Banner firstBanner;
    public Banner secondBanner;

    /**
     * Holds the banners in config order, so list index i matches entranceConfigList index i;
     * filled by initBanners and read by releaseTimers.
     */
    public List<Banner> banners = new ArrayList<>();
    /**
     * May stay null, in which case notifyClearCallback does nothing.
     */
    public EightAreaClearCallback clearCallback;

    public HomeEightSpecialAreaViewHolder(MainActivity activity, HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO data) {
        super(activity, data);
        initBanners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_special_area_eight_layout;
    }

    @Override
    public void bindChildViews() {
        firstBanner = root.findViewById(R.id.banner1);
        secondBanner = root.findViewById(R.id.banner2);
        firstBanner.setIntercept(false);
        secondBanner.setIntercept(false);
    }

    public void setClearCallback(EightAreaClearCallback callback) {
        clearCallback = callback;
    }

    /**
     * Reads the field at call time, so a callback set after construction still receives calls from
     * adapters built earlier in initBanners.
     */
    public final void notifyClearCallback() {
        if (clearCallback == null) return;
        clearCallback.onClear();
    }

    @Override
    public void releaseTimers() {
        // Only adapters of type HomeSpecialAreaBannerAdapter2 have their cache released and any
        // other adapter is skipped; nothing is logged when the list is empty.
        if (!banners.isEmpty()) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAdapter() instanceof HomeSpecialAreaBannerAdapter2) {
                    ((HomeSpecialAreaBannerAdapter2) banners.get(i).getAdapter()).releaseCache();
                }
            }
            LogUtil.debug("HomeEightSpecialAreaViewHolder", "HomeEightSpecialAreaViewHolderclearTimer");
        }
    }

    /**
     * Clearing first keeps the list at exactly two banners if this runs again. entranceConfigList
     * must hold at least two entries, since entry i configures banner i, including whether it
     * auto-loops.
     */
    public void initBanners() {
        banners.clear();
        banners.add(firstBanner);
        banners.add(secondBanner);
        for (int i = 0; i < banners.size(); i++) {
            HomeSpecialAreaBannerAdapter2 adapter = new HomeSpecialAreaBannerAdapter2(activity, new ArrayList<>());
            banners.get(i)
                    .setAdapter(adapter)
                    .addBannerLifecycleObserver(activity)
                    .setIndicator(new CircleWithOvalIndicator(activity))
                    .setIndicatorSelectedColor(root.getResources().getColor(R.color.white))
                    .setIndicatorNormalColor(root.getResources().getColor(R.color.gray_d9d9d9))
                    .setIndicatorSpace((int) DimenUtils.dpToPx(3f))
                    .setIndicatorGravity(2)
                    .setLoopTime(3000)
                    .isAutoLoop(data.entranceConfigList.get(i).carousel)
                    .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, (int) DimenUtils.dpToPx(8), (int) DimenUtils.dpToPx(8)));

            adapter.setDatas(data.entranceConfigList.get(i).entranceList);
            adapter.setOnItemClickListener(HomeEightSpecialAreaViewHolder.this::onEntranceClicked);
            adapter.setCallback(()->notifyClearCallback());

            // Copies i into an effectively final local so the listener can capture it: index is 0
            // for banner1 and 1 for banner2.
            int index = i;
            banners.get(i).addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // position indexes that banner's entranceList, e.g. selecting the second page
                    // of banner2 reports entranceList.get(1) of config entry 1; no exposure is
                    // sent while the holder is not shown.
                    if (isShown()) {
                        LogUtil.debug("HomeSensorUtil", "入口模块---8----isShowSpecialArea");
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

    /**
     * Bound as the item click listener of both banner adapters in initBanners, so clicks from
     * either banner arrive here.
     */
    private void onEntranceClicked(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO dto) {
        HomeEntranceJumpUtils.requestEntryJump(activity, data, dto);
    }

    /**
     * Invoked through notifyClearCallback whenever a banner adapter fires the callback set in
     * initBanners.
     */
    public interface EightAreaClearCallback {
        void onClear();
    }
}
