/*
 * Renders a style-7 area as five banners using HomeSpecialAreaAdapter, one per entry of
 * data.entranceConfigList, so that list needs at least five entries. Banner fields come from
 * bindChildViews and must be bound before initBanners runs. Page changes report entrance exposure
 * while the holder is shown, and clicks go to HomeEntranceJumpUtils. It registers no stop
 * callback, and its releaseTimers does nothing.
 */
package home.special;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.bean.HomeSpecialAreaBean;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HomeSpecialAreaAdapter;

import app.util2.DimenUtils;
import app.util2.LogUtil;

public class SpecialAreaSevenHolder extends SpecialAreaViewHolder {


    /**
     * Assigned in bindChildViews from ids banner1 to banner5.
     */
    public Banner bannerFirst,bannerSecond,bannerThird,bannerFourth,bannerFifth;

    /**
     * Index i matches index i of data.entranceConfigList.
     */
    public List<Banner> banners=new ArrayList<>();


    public SpecialAreaSevenHolder(MainActivity activity, HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO item) {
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
        banners.add(bannerFifth);


        for (int i=0;i<banners.size();i++){
            HomeSpecialAreaAdapter adapter=new HomeSpecialAreaAdapter(activity,new ArrayList<>());
            // No indicator or loop time is set here, so the banner library's defaults apply;
            // auto-play follows the entry's carousel flag.
            banners.get(i).setAdapter(adapter)
                    .addBannerLifecycleObserver(activity)
                    .isAutoLoop(data.entranceConfigList.get(i).carousel)
                    .setIndicatorMargins(new IndicatorConfig.Margins(0,0,(int) DimenUtils.dpToPx(8.0F),(int)DimenUtils.dpToPx(8.0F)));
            adapter.setDatas(data.entranceConfigList.get(i).entranceList);
            adapter.setOnEntryClickListener(this::onEntranceClick);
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
                        LogUtil.debug("HomeSensorUtil","入口模块---7----isShowSpecialArea");
                        HomeSensorUtil.trackEntranceExposure(data,_i,data.entranceConfigList.get(_i).entranceList.get(position));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Jump requests carry the whole area data plus the clicked entrance.
     */
    private void onEntranceClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO item){
        HomeEntranceJumpUtils.requestEntryJump(activity,data,item);
    }



    @Override
    public int getLayoutId() {
        return R.layout.home_special_area_seven_layout;
    }


    /**
     * Empty, so the container's stopAllHolders has no effect on this holder.
     */
    @Override
    public void releaseTimers() {
    }

    @Override
    public void bindChildViews() {

        bannerFirst = root.findViewById(R.id.banner1);
        bannerSecond = root.findViewById(R.id.banner2);
        bannerThird = root.findViewById(R.id.banner3);
        bannerFourth = root.findViewById(R.id.banner4);
        bannerFifth = root.findViewById(R.id.banner5);

        bannerFirst.setIntercept(false); // 不拦截父布局滑动事件
        bannerSecond.setIntercept(false); // 不拦截父布局滑动事件
        bannerThird.setIntercept(false); // 不拦截父布局滑动事件
        bannerFourth.setIntercept(false); // 不拦截父布局滑动事件
        bannerFifth.setIntercept(false); // 不拦截父布局滑动事件
    }
}
