/*
 * Builds a special-area card with three banners, each fed by one entry of data.entranceConfigList
 * in order. The base constructor inflates the layout and calls bindChildViews to find the three
 * Banner views. Only afterwards does this constructor call setupBanners, which puts them in the
 * banners list and gives each an adapter, an indicator and a page listener. A page change reports
 * an exposure for the entrance shown, but only while the holder is marked shown. Taps go through
 * HomeEntranceJumpUtils, and an adapter's finish callback is passed on to the TimerStopListener
 * set through setListener.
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

import app.adapter.HomeSpecialAreaBannerAdapter;

import app.util2.DimenUtils;
import app.util2.LogUtil;

public class FourSpecialAreaViewHolder extends SpecialAreaViewHolder {

    /**
     * This field is initialized only after the base constructor returns, so it is still null while
     * bindChildViews runs; setupBanners clears and refills it with the three banners.
     */
    public List<Banner> banners = new ArrayList<>();

    public Banner bannerOne;
    public Banner bannerTwo;
    public Banner bannerThree;
    /**
     * This listener is optional; notifyStop does nothing while it is null.
     */
    public TimerStopListener listener;

    public FourSpecialAreaViewHolder(MainActivity activity, HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO data) {
        super(activity, data);
        setupBanners();
    }

    public void setupBanners() {
        banners.clear();
        banners.add(bannerOne);
        banners.add(bannerTwo);
        banners.add(bannerThree);
        // Index i pairs banner i with data.entranceConfigList.get(i), so data needs at least three
        // config entries or get throws IndexOutOfBoundsException.
        for (int index = 0; index < banners.size(); index++) {
            HomeSpecialAreaBannerAdapter adapter = new HomeSpecialAreaBannerAdapter(activity, new ArrayList<>());
            adapter.setDescriptionVisible(true);
            adapter.setBorderEnabled(false);
            // Auto-looping follows the matching config's carousel flag, and when looping is on,
            // pages advance every 3000 ms.
            banners.get(index).setAdapter(adapter)
                    .addBannerLifecycleObserver(activity)
                    .setIndicator(new CircleWithOvalIndicator(activity))
                    .setIndicatorSelectedColor(root.getResources().getColor(R.color.white))
                    .setIndicatorNormalColor(root.getResources().getColor(R.color.gray_d9d9d9))
                    .setIndicatorSpace((int) DimenUtils.dpToPx(3))
                    .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                    .setLoopTime(3 * 1000L)
                    .isAutoLoop(data.entranceConfigList.get(index).carousel)
                    .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, (int) DimenUtils.dpToPx(8)));
            adapter.setDatas(data.entranceConfigList.get(index).entranceList);

            adapter.setTitleTopMargin(4);
            adapter.setDescriptionTopMargin(7);

            adapter.setOnEntranceClickListener(entranceListDTO -> {
                onItemClick(entranceListDTO);
            });

            adapter.setFinishListener(() -> {
                notifyStop();
            });

            // The index is copied into an effectively final local so the anonymous listener can
            // capture the value for this pass.
            int finalIndex = index;
            banners.get(index).addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Exposure is reported only while the base class's shown flag is set, and
                    // position indexes the same entranceList that was handed to this banner's
                    // adapter.
                    if (isShown()) {
                        LogUtil.debug("HomeSensorUtil", "入口模块---4----isShowSpecialArea");
                        HomeSensorUtil.trackEntranceExposure(data,finalIndex, data.entranceConfigList.get(finalIndex).entranceList.get(position));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }
    }

    public final void notifyStop() {
        if (listener == null) {
            return;
        }
        listener.onStop();
    }

    @Override
    public void releaseTimers() {
        // The cached state of each adapter is released; the instanceof check skips any banner
        // whose adapter is of another type.
        if (!banners.isEmpty()) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAdapter() instanceof HomeSpecialAreaBannerAdapter) {
                    ((HomeSpecialAreaBannerAdapter) banners.get(i).getAdapter()).releaseCache();
                }
            }
            LogUtil.debug("HomeFourSpecialAreaViewHolder", "HomeFourSpecialAreaViewHolderclearTimer");
        }
    }

    @Override
    public void bindChildViews() {
        // This runs from the base constructor, before this class's field initializers. The three
        // banner fields have no initializers, so the values stored here survive.
        bannerOne = root.findViewById(R.id.banner1);
        bannerTwo = root.findViewById(R.id.banner2);
        bannerThree = root.findViewById(R.id.banner3);

        bannerOne.setIntercept(false);
        bannerTwo.setIntercept(false);
        bannerThree.setIntercept(false);
    }

    private void onItemClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entranceListDTO) {
        HomeEntranceJumpUtils.requestEntryJump(activity, data, entranceListDTO);
    }

    public void setListener(TimerStopListener listener) {
        this.listener = listener;
    }

    public interface TimerStopListener {
        void onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_special_area_four_layout;
    }

}
