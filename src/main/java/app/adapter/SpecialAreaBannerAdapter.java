/*
 * Fills a home-page banner with special-area entrances. Each page shows a background image, a name
 * and a description, whose visibility follows a per-item flag and an adapter flag respectively.
 * Each page also gets a countdown configured by HomeSpecialAreaCountDown, and when it finishes an
 * optional finish listener is called. Every bound holder is remembered, so releaseResources can
 * later cancel its timer and free its animation cache. Taps pass the entrance to an optional click
 * listener and are recorded with the analytics helper.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.HomeSpecialAreaBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import home.special.SpecialAreaViewHolder2;

import app.util2.HomeSpecialAreaCountDown;
import app.util2.ImageScaler;

public class SpecialAreaBannerAdapter extends BannerAdapter<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO, SpecialAreaViewHolder2> {

    public Context context;
    /**
     * Each holder is added once, checked with contains, and the list is emptied only by
     * releaseResources.
     */
    public ArrayList<SpecialAreaViewHolder2> boundHolders = new ArrayList<>();

    public interface OnFinishListener{
        void onFinish();
    }

    public OnFinishListener finishListener;

    /**
     * Read at bind time only. The setters do not trigger a rebind, so a change shows only on pages
     * bound afterwards.
     */
    public boolean showDetail;
    public boolean useSpecialStyle;


    public void setUseSpecialStyle(boolean use) {
        useSpecialStyle = use;
    }

    public void setFinishListener(OnFinishListener l) {
        finishListener = l;
    }

    public void setShowDetail(boolean showDetail){
        this.showDetail = showDetail;
    }

    public interface OnEntranceClickListener {
        public void onClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entrance);
    }

    public OnEntranceClickListener entranceClickListener;

    public SpecialAreaBannerAdapter(Context context, List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO> data) {
        super(data);
        this.context = context;
    }

    @Override
    public SpecialAreaViewHolder2 onCreateHolder(ViewGroup parent, int viewType) {
        SpecialAreaViewHolder2 viewHolder = new SpecialAreaViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_special_area_common_layout5, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindView(final SpecialAreaViewHolder2 holder, final HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO data, int position, int size) {
        // The contains check stops a recycled holder from being listed twice, so releaseResources
        // handles each holder once.
        if(!boundHolders.contains(holder)) {
            boundHolders.add(holder);
        }
        Glide.with(holder.image).load(data.backgroundImageUrl).apply(ImageScaler.scaling.buildTransformOptions(8.0F)).into(holder.image);
        if (data.titleShow) {
            holder.topTitleText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift
            // between items.
            holder.topTitleText.setVisibility(View.INVISIBLE);
        }

        if (showDetail) {
            holder.secondTitleText.setVisibility(View.VISIBLE);
        } else {
            holder.secondTitleText.setVisibility(View.INVISIBLE);
        }

        holder.topTitleText.setText(data.name);
        holder.secondTitleText.setText(data.description);

        // A new countdown helper is made on each bind and receives the holder's timer and
        // animation view, the special-style flag, and false.
        HomeSpecialAreaCountDown countDown = new HomeSpecialAreaCountDown();
        countDown.applyCountdownStyle(data, holder.timer, holder.lottieView, useSpecialStyle, false);
        // Countdown finishes from every page go to the same finish listener.
        countDown.setListener(() -> {
            notifyFinish();
        });

        holder.layout.setOnClickListener(v -> {
            onEntranceClicked(data, v);
        });
    }

    @SensorsDataInstrumented
    private void onEntranceClicked(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO data, View v) {
        if (entranceClickListener != null) {
            entranceClickListener.onClick(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void releaseResources() {
        // Stops each timer, sets its interval to 0 and drops its finish listener, then frees the
        // animation cache if one is present. A failure freeing one cache is printed and the loop
        // continues.
        for (SpecialAreaViewHolder2 holder : boundHolders) {
            holder.timer.cancel().setInterval(0L).setFinishListener(null);
            if (holder.lottieView != null) {
                try {
                    holder.lottieView.freeCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Clearing the list means holders bound afterwards are tracked again from scratch.
        boundHolders.clear();
    }

    public final void notifyFinish(){
        // Does nothing when no listener is set.
        if (finishListener == null) {
            return;
        }
        finishListener.onFinish();
    }

    public void setEntranceClickListener(OnEntranceClickListener listener) {
        entranceClickListener = listener;
    }
}
