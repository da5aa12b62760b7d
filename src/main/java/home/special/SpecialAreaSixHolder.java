/*
 * Renders a style-6 area as four banners, each fed from the matching entry of
 * data.entranceConfigList, which must hold at least four entries. Each banner gets a
 * HomeSpecialAreaBannerAdapter set to bottom style, with the description hidden and no border.
 * Banner fields come from bindChildViews and must be bound before initBanners. Adapter finish
 * events go to the stop listener the container sets, page changes report exposure while the holder
 * is shown, and releaseTimers asks each adapter to release its cache.
 */
package home.special;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.bean.HomeSpecialAreaBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HomeSpecialAreaBannerAdapter;

import app.util2.LogUtil;

public class SpecialAreaSixHolder extends SpecialAreaViewHolder {

    /**
     * Assigned in bindChildViews from ids banner1 to banner4.
     */
    public Banner bannerFirst,bannerSecond,bannerThird,bannerFourth;

    /**
     * Index i matches index i of data.entranceConfigList.
     */
    public List<Banner> banners=new ArrayList<>();
    /**
     * Set by SpecialAreaContainer to its notifyListener; while null, finish events are dropped.
     */
    public OnStopListener stopListener;

    public SpecialAreaSixHolder(MainActivity activity, HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO item) {
        super(activity, item);
        initBanners();
    }

    public void initBanners(){
        // Clearing first keeps a repeat call from adding the banners twice.
        banners.clear();
        banners.add(bannerFirst);
        banners.add(bannerSecond);
        banners.add(bannerThird);
        banners.add(bannerFourth);


        for (int i=0;i<banners.size();i++){
            HomeSpecialAreaBannerAdapter adapter=new HomeSpecialAreaBannerAdapter(activity,new ArrayList<>());
            adapter.setBottomStyle(true);
            adapter.setDescriptionVisible(false);
            adapter.setBorderEnabled(false);
            // Only the adapter is set on these banners: no lifecycle observer, indicator or
            // auto-loop setting is applied here, unlike styles 1, 2 and 7.
            banners.get(i).setAdapter(adapter);
            adapter.setTitleTopMargin(8);
            adapter.setDatas(data.entranceConfigList.get(i).entranceList);
            adapter.setOnEntranceClickListener(this::onEntranceClick);

            // Each adapter's finish event is forwarded, so any of the four banners can trigger a
            // container update.
            adapter.setFinishListener(new HomeSpecialAreaBannerAdapter.OnFinishListener() {
                @Override
                public void onFinish() {
                    notifyStopListener();
                }
            });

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
                        LogUtil.debug("HomeSensorUtil","入口模块---6----isShowSpecialArea");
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
        return R.layout.home_special_area_six_layout;
    }

    @Override
    public void releaseTimers() {
        // Banners whose adapter is another type, or null, are skipped.
        if(!banners.isEmpty()) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAdapter() instanceof HomeSpecialAreaBannerAdapter){
                    ((HomeSpecialAreaBannerAdapter)banners.get(i).getAdapter()).releaseCache();
                }
            }
            LogUtil.debug("HomeSixSpecialAreaViewHolder", "HomeSixSpecialAreaViewHolderclearTimer");
        }
    }

    @Override
    public void bindChildViews() {
        bannerFirst = root.findViewById(R.id.banner1);
        bannerSecond = root.findViewById(R.id.banner2);
        bannerThird = root.findViewById(R.id.banner3);
        bannerFourth = root.findViewById(R.id.banner4);

        bannerFirst.setIntercept(false); // 不拦截父布局滑动事件
        bannerSecond.setIntercept(false); // 不拦截父布局滑动事件
        bannerThird.setIntercept(false); // 不拦截父布局滑动事件
        bannerFourth.setIntercept(false); // 不拦截父布局滑动事件
    }

    /**
     * Jump requests carry the whole area data plus the clicked entrance.
     */
    private void onEntranceClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO item) {
        HomeEntranceJumpUtils.requestEntryJump(activity,data,item);
    }

    public interface OnStopListener {
        void onStop();
    }

    public void setOnStopListener(OnStopListener listener) {
        stopListener = listener;
    }

}
