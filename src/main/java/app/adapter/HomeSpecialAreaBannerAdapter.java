/*
 * Binds special-area entrance entries into banner pages, where each page shows a background image,
 * a title, an optional description and a countdown styled by HomeSpecialAreaCountDown. Layout
 * options (border, description visibility, top margins in dp, bottom style) live in adapter fields
 * that onBindView reads. Only setBottomStyle triggers a rebind, so the other setters take effect
 * on the next bind. Every bound holder is remembered in holders so that releaseCache can stop its
 * timer and free its Lottie cache. Countdown completion is forwarded to finishListener and page
 * taps to clickListener, and each tap is then reported to Sensors tracking.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.HomeSpecialAreaBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import home.special.SpecialAreaViewHolder2;

import app.util2.DimenUtils;
import app.util2.HomeSpecialAreaCountDown;
import app.util2.ImageScaler;
import app.util2.LogUtil;

public class HomeSpecialAreaBannerAdapter extends BannerAdapter<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO, SpecialAreaViewHolder2> {
    /**
     * Style options read on every bind; the two margins are in dp and are converted with the
     * screen density in onBindView.
     */
    public boolean borderEnabled;
    public boolean descriptionVisible;
    public int titleTopMargin;
    public int descriptionTopMargin;
    public interface OnEntranceClickListener {
        void onEntranceClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entranceListDTO);
    }

    public OnEntranceClickListener clickListener;
    /**
     * Each holder bound since the last releaseCache, listed once, so that releaseCache can reach
     * its timer and Lottie view.
     */
    public ArrayList<SpecialAreaViewHolder2> holders = new ArrayList<>();
    public void setDescriptionTopMargin(int descriptionTopMargin){
        this.descriptionTopMargin = descriptionTopMargin;
    }
    public void setBorderEnabled(boolean enableBorder){
        borderEnabled = enableBorder;
    }
    /**
     * Stops each tracked timer by setting its interval to 0 and dropping its finish listener,
     * frees the Lottie cache with any failure only printed, then forgets all holders; a later bind
     * registers them again.
     */
    public void releaseCache() {
        for (SpecialAreaViewHolder2 holder : holders) {
            holder.timer.setInterval(0L).setFinishListener(null);
            if (holder.lottieView != null) {
                try {
                    holder.lottieView.freeCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        holders.clear();
    }

    public HomeSpecialAreaBannerAdapter(Context context, List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO> list){
        super(list);
        this.context = context;
    }
    public boolean bottomStyle = false;
    @Override
    public void onBindView(SpecialAreaViewHolder2 holder, HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO data, int position, int size) {
        // The banner rebinds the same holder repeatedly, so the contains check keeps each holder
        // in the list only once.
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
        Glide.with(holder.image).load(data.backgroundImageUrl).apply(ImageScaler.scaling.buildTransformOptions(8.0F)).into(holder.image);
        LogUtil.debug("HomeSpecialAreaBannerAdapter2","data.backgroundImageUrl = " + data.backgroundImageUrl);

        if (data.titleShow){
            holder.topTitleText.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the title's space in the layout when titleShow is
            // false.
            holder.topTitleText.setVisibility(View.INVISIBLE);
        }

        if (descriptionVisible){
            holder.secondTitleText.setVisibility(View.VISIBLE);
        }else {
            holder.secondTitleText.setVisibility(View.INVISIBLE);
        }

        holder.topTitleText.setText(data.name);
        holder.secondTitleText.setText(data.description);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.topTitleText.getLayoutParams();
        float marginDp = titleTopMargin; // 设置您想要的 dp 外边距
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds dp to the nearest px; for example, a 10 dp margin at density 2.75 gives 27.5 +
        // 0.5 = 28.0, which truncates to 28 px.
        int marginPx = (int)(marginDp * scale + 0.5f); // 转换为 px 值

        params.topMargin = marginPx; // top外边距
        holder.topTitleText.setLayoutParams(params);

        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) holder.secondTitleText.getLayoutParams();
        float marginDp2 = descriptionTopMargin; // 设置您想要的 dp 外边距
        float scale2 = context.getResources().getDisplayMetrics().density;
        int marginPx2 = (int)(marginDp2 * scale2 + 0.5f); // 转换为 px 值
        params2.topMargin = marginPx2; // top外边距
        holder.secondTitleText.setLayoutParams(params2);

        // A fresh styler is created on each bind, and the listener set on it below is the one that
        // reports countdown completion for this page.
        HomeSpecialAreaCountDown homeSpecialAreaCountDown2 = new HomeSpecialAreaCountDown();
        // The returned drawable may be null, in which case bottom_lt keeps the background it
        // already had.
        Drawable drawable = homeSpecialAreaCountDown2.applyCountdownStyle(data, holder.timer, holder.lottieView,borderEnabled,bottomStyle);

        try {
            if (drawable != null){
                View v = holder.layout.findViewById(R.id.bottom_lt);
                v.setBackground(drawable);
                // In the non-bottom style the bottom_lt container gets a 6 dp bottom margin and
                // wraps its content width; in the bottom style its inflated layout is left as is.
                if (!bottomStyle){
                    ConstraintLayout.LayoutParams v_params = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    v_params.bottomMargin = (int)DimenUtils.dpToPx(6f);
                    v_params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.timer.setBottomStyle(bottomStyle);
        // After styling, a Lottie view that is not visible is forced to GONE so it takes no width,
        // and the timer gets padding on both sides; while the animation shows, the timer gets
        // right padding only.
        if (holder.lottieView.getVisibility() != View.VISIBLE) {
            holder.lottieView.setVisibility(View.GONE);
            if (bottomStyle){
                holder.timer.setPadding((int)DimenUtils.dpToPx(1.5f), 0, (int)DimenUtils.dpToPx(1.5f), 0);
            }else{
                holder.timer.setPadding((int)DimenUtils.dpToPx(3.9f), 0, (int)DimenUtils.dpToPx(3.9f), 0);
            }
        }else{
            if (bottomStyle){
                holder.timer.setPadding(0, 0, (int)DimenUtils.dpToPx(1.9f), 0);
            }else{
                holder.timer.setPadding(0, 0, (int)DimenUtils.dpToPx(3.9f), 0);
            }
        }
        // With no animation in the bottom style, the timer's right edge is constrained to the
        // parent's right edge.
        if (holder.lottieView.getVisibility() != View.VISIBLE && bottomStyle){
            try {
                ConstraintLayout.LayoutParams v_params = (ConstraintLayout.LayoutParams) holder.timer.getLayoutParams();
                v_params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The timer background is cleared on every bind, after the styling above has been applied.
        holder.timer.setBackground(null);
        // Completion goes through notifyFinish, which reads finishListener at call time, so a
        // listener set after binding is still used.
        homeSpecialAreaCountDown2.setListener(() -> notifyFinish());
        // data is captured per bind, so a recycled holder reports the entry it currently shows.
        holder.layout.setOnClickListener(v -> onEntranceClicked(data,v));
    }


    /**
     * Unlike the other style setters, this one rebinds all pages at once so that the new style
     * applies immediately.
     */
    public void setBottomStyle(boolean b) {
        this.bottomStyle = b;
        notifyDataSetChanged();
    }
    public OnFinishListener finishListener;
    /**
     * Does nothing when no listener has been set.
     */
    public final void notifyFinish(){
        if (finishListener == null){
            return;
        }
        finishListener.onFinish();
    }
    public interface OnFinishListener{
        void onFinish();
    }
    public void setFinishListener(OnFinishListener listener){
        finishListener = listener;
    }
    @SensorsDataInstrumented
    private void onEntranceClicked(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO data, View v) {
        if (clickListener != null){
            clickListener.onEntranceClick(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnEntranceClickListener(OnEntranceClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public SpecialAreaViewHolder2 onCreateHolder(ViewGroup parent, int viewType) {
        return new SpecialAreaViewHolder2(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_special_area_common_layout2, parent, false));
    }

    /**
     * Assigned in the constructor; onBindView reads its display density to convert the dp margins
     * to px.
     */
    public Context context;

    public void setDescriptionVisible(boolean visible){
        this.descriptionVisible = visible;
    }

    public void setTitleTopMargin(int titleTopMargin) {
        this.titleTopMargin = titleTopMargin;
    }
}
