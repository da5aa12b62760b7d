/*
 * Supplies the entry cards of a home special-area banner. For each entrance item it loads the
 * background image with Glide, fills the title and description, and hides the timer and animation
 * views. A tap on a card passes its item to the OnEntryClickListener set through
 * setOnEntryClickListener, then records the click for analytics.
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

import java.util.List;

import app.util2.ImageScaler;
import home.special.SpecialAreaViewHolder2;

public class HomeSpecialAreaAdapter
        extends BannerAdapter<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO, SpecialAreaViewHolder2> {
    public OnEntryClickListener listener;

    public HomeSpecialAreaAdapter(Context context,
                                  List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.
                                          EntranceListDTO> list) {
        super(list);
    }

    @Override
    public SpecialAreaViewHolder2 onCreateHolder(ViewGroup parent, int position) {
        return new SpecialAreaViewHolder2(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_special_area_common_layout4, parent, false));
    }

    @Override
    public void onBindView(SpecialAreaViewHolder2 holder,
                           HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entranceListDTO,
                           int position, int size) {
        // The image passes through transform options that ImageScaler builds with 8.0 before it is
        // placed in the holder's image view.
        Glide.with(holder.image).load(entranceListDTO.backgroundImageUrl)
                .apply(ImageScaler.scaling.buildTransformOptions(8.0F))
                .into(holder.image);
        // INVISIBLE rather than GONE keeps the title's space, so cards with and without a title
        // keep the same layout.
        if (entranceListDTO.titleShow) {
            holder.topTitleText.setVisibility(View.VISIBLE);
        } else {
            holder.topTitleText.setVisibility(View.INVISIBLE);
        }
        // 默认不展示
        holder.timer.setVisibility(View.GONE);
        holder.lottieView.setVisibility(View.GONE);


        holder.topTitleText.setText(entranceListDTO.name);
        holder.secondTitleText.setText(entranceListDTO.description);
        // The description text is set but left invisible on every bind, so it keeps its space in
        // the layout.
        holder.secondTitleText.setVisibility(View.INVISIBLE);
        // The listener is set on every bind so that a reused holder reports the item it now shows.
        holder.layout.setOnClickListener(v -> onEntryClick(entranceListDTO,v));
    }
    @SensorsDataInstrumented
    private void onEntryClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entranceListDTO,View view) {
        // With no listener set, the tap is only tracked.
        if (listener != null) {
            listener.onEntryClick(entranceListDTO);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnEntryClickListener(OnEntryClickListener listener) {
        this.listener = listener;
    }

    public interface OnEntryClickListener {
        void onEntryClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entranceListDTO);
    }
}
