/*
 * Renders a style-1 area as three banners, each fed by its own SpecialAreaBannerAdapter2 with the
 * entrances of the matching entranceConfigList entry, so that list needs at least three entries.
 * initBanners reads the banner fields assigned in bindChildViews and therefore needs those views
 * bound first. A page change reports entrance exposure only while the holder is shown, and clicks
 * go to HomeEntranceJumpUtils. Adapter callbacks are forwarded to the stop listener the container
 * sets, and releaseTimers asks each adapter to release its holders.
 */
package home.special;

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class SpecialAreaOneHolder extends SpecialAreaViewHolder {

    /**
     * Assigned in bindChildViews from ids banner1 to banner3.
     */
    public Banner bannerFirst,bannerSecond,bannerThird;

    /**
     * Index i here matches index i of data.entranceConfigList.
     */
    public List<Banner> banners=new ArrayList<>();
    /**
     * Set by SpecialAreaContainer to its notifyListener; while null, adapter callbacks are
     * ignored.
     */
    public OnStopListener stopListener;
    public ConstraintLayout mainLayout2;

    public SpecialAreaOneHolder(MainActivity activity, HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO item) {
        super(activity, item);
        initBanners();
    }

    public void initBanners(){
        // Clearing first keeps a repeat call from adding the banners twice.
        banners.clear();
        banners.add(bannerFirst);
        banners.add(bannerSecond);
        banners.add(bannerThird);

        for (int i=0;i<banners.size();i++){

            SpecialAreaBannerAdapter2 secondAdapter=new SpecialAreaBannerAdapter2(activity,new ArrayList<>());
            // The first banner's adapter gets a top margin value of 149 and the others get 58.
            if (i==0) {
                secondAdapter.setTopMargin(149);
            }else {
                secondAdapter.setTopMargin(58);
            }

            // Indicator at gravity 2, auto-play every 3000 ms only when the entry's carousel flag
            // is set, and the lifecycle observer ties each banner to the activity.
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
            secondAdapter.setItemClickListener(this::onEntranceClick);

            secondAdapter.setCallback(() -> notifyStopListener());

            // Effectively final copy of i, so each listener reports against its banner's own
            // config entry.
            int _i = i;
            banners.get(i).addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Exposure is skipped while the holder is not shown; the selected position
                    // indexes the entry's entranceList directly.
                    if (isShown()){
                        LogUtil.debug("HomeSensorUtil","入口模块---1----isShowSpecialArea");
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
        return R.layout.home_special_area_one_layout;
    }

    @Override
    public void releaseTimers() {
        // Banners whose adapter is not a SpecialAreaBannerAdapter2, including a null adapter, are
        // skipped.
        if(!banners.isEmpty()) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAdapter() instanceof SpecialAreaBannerAdapter2) {
                    ((SpecialAreaBannerAdapter2) banners.get(i).getAdapter()).releaseHolders();
                }
            }
            LogUtil.debug("HomeBaseSpecialAreaViewHolder", "HomeBaseSpecialAreaViewHolderclearTimer");
        }
    }

    @Override
    public void bindChildViews() {
        bannerFirst = root.findViewById(R.id.banner1);
        bannerSecond = root.findViewById(R.id.banner2);
        bannerThird = root.findViewById(R.id.banner3);

        bannerFirst.setIntercept(false); // 不拦截父布局滑动事件
        bannerSecond.setIntercept(false); // 不拦截父布局滑动事件
        bannerThird.setIntercept(false); // 不拦截父布局滑动事件

        mainLayout2 = root.findViewById(R.id.id_home_auction_main_layout);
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
