/*
 * Renders a style-2 area as two banners, each with its own SpecialAreaBannerAdapter2 fed from the
 * matching entry of data.entranceConfigList, which must hold at least two entries. Banner fields
 * come from bindChildViews and must be bound before initBanners. The banner setup matches style 1,
 * except that both banners get a top margin of 58. Adapter callbacks go to the stop listener the
 * container sets, page changes report exposure while the holder is shown, and releaseTimers asks
 * each adapter to release its holders.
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

import app.adapter.SpecialAreaBannerAdapter2;

import app.util2.DimenUtils;
import app.util2.LogUtil;

public class SpecialAreaTwoHolder extends SpecialAreaViewHolder {

    /**
     * Assigned in bindChildViews from ids banner1 and banner2.
     */
    public Banner bannerFirst,bannerSecond;

    /**
     * Index i matches index i of data.entranceConfigList.
     */
    public List<Banner> banners=new ArrayList<>();
    /**
     * Set by SpecialAreaContainer to its notifyListener; while null, adapter callbacks are
     * dropped.
     */
    public OnStopListener stopListener;


    public SpecialAreaTwoHolder(MainActivity activity, HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO item) {
        super(activity, item);
        initBanners();
    }

    public void initBanners(){
        // Clearing first keeps a repeat call from adding the banners twice.
        banners.clear();
        banners.add(bannerFirst);
        banners.add(bannerSecond);

        for (int i=0;i<banners.size();i++){

            SpecialAreaBannerAdapter2 secondAdapter=new SpecialAreaBannerAdapter2(activity,new ArrayList<>());
            // Indicator at gravity 2, with auto-play every 3000 ms only when the entry's carousel
            // flag is set.
            banners.get(i).setAdapter(secondAdapter)
                    .addBannerLifecycleObserver(activity)
                    .setIndicator(new CircleWithOvalIndicator(activity))
                    .setIndicatorSelectedColor(root.getResources().getColor(R.color.white))
                    .setIndicatorNormalColor(root.getResources().getColor(R.color.gray_d9d9d9))
                    .setIndicatorSpace((int) DimenUtils.dpToPx(3.0F))
                    .setIndicatorGravity(2)
                    .setLoopTime(3000L)
                    .isAutoLoop(data.entranceConfigList.get(i).carousel)
                    .setIndicatorMargins(new IndicatorConfig.Margins(0,0,(int)DimenUtils.dpToPx(8.0F),(int)DimenUtils.dpToPx(8.0F)));
            secondAdapter.setDatas(data.entranceConfigList.get(i).entranceList);
            // Both banners use 58, the value style 1 gives its second and third banners.
            secondAdapter.setTopMargin(58);
            secondAdapter.setItemClickListener(this::onEntranceClick);

            secondAdapter.setCallback(() -> notifyStopListener());

            // Effectively final copy of i for the listener.
            int _i = i;
            banners.get(i).addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Exposure only while shown; the selected position indexes the entry's
                    // entranceList directly.
                    if (isShown()){
                        LogUtil.debug("HomeSensorUtil","入口模块---2----isShowSpecialArea");
                        HomeSensorUtil.trackEntranceExposure(data,_i,data.entranceConfigList.get(_i).entranceList.get(position));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }


    }

    public final void notifyStopListener() {
        if (stopListener==null) return;
        stopListener.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_special_area_two_layout;
    }

    @Override
    public void releaseTimers() {
        // Banners whose adapter is another type, or null, are skipped.
        if(!banners.isEmpty()) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAdapter() instanceof SpecialAreaBannerAdapter2) {
                    ((SpecialAreaBannerAdapter2) banners.get(i).getAdapter()).releaseHolders();
                }
            }
            LogUtil.debug("HomeTwoSpecialAreaViewHolder", "HomeTwoSpecialAreaViewHolderclearTimer");
        }
    }

    @Override
    public void bindChildViews() {
        bannerFirst = root.findViewById(R.id.banner1);
        bannerSecond = root.findViewById(R.id.banner2);

        bannerFirst.setIntercept(false); // 不拦截父布局滑动事件
        bannerSecond.setIntercept(false); // 不拦截父布局滑动事件
    }

    /**
     * Jump requests carry the whole area data plus the clicked entrance.
     */
    private void onEntranceClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO item){
        HomeEntranceJumpUtils.requestEntryJump(activity,data,item);
    }

    public interface OnStopListener {
        void onStop();
    }

    public void setOnStopListener(OnStopListener listener) {
        stopListener = listener;
    }

}
