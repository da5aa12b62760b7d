/*
 * Binds special-area entrance entries into banner pages, each with a background image, a title, a
 * countdown and a click action. Each holder bound is kept in holders, and releaseCache is what
 * stops those timers and frees their animation caches. Countdown expiry is reported through
 * OnBannerActionListener and entrance taps through OnEntranceClickListener, and either listener
 * may be unset.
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

import home.special.SpecialAreaViewHolder2;

import app.util2.HomeSpecialAreaCountDown;
import app.util2.ImageScaler;

import java.util.ArrayList;
import java.util.List;

public class HomeSpecialAreaBannerAdapter2 extends BannerAdapter<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO, SpecialAreaViewHolder2> {
    /**
     * Holders bound at least once, without duplicates, until releaseCache clears them.
     */
    public ArrayList<SpecialAreaViewHolder2> holders = new ArrayList<>();
    public OnBannerActionListener callback;
    public OnEntranceClickListener itemClickListener;
    public Context context;

    public HomeSpecialAreaBannerAdapter2(Context context, List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public SpecialAreaViewHolder2 onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_special_area_common_layout3, parent, false);
        return new SpecialAreaViewHolder2(view);
    }

    @Override
    public void onBindView(SpecialAreaViewHolder2 holder, HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO model, int position, int size) {
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
        Glide.with(holder.image)
                .load(model.backgroundImageUrl)
                .apply(ImageScaler.scaling.buildTransformOptions(8.0F))
                .into(holder.image);

        // INVISIBLE, rather than GONE, keeps the title's space, so the layout does not shift
        // between entries that show or hide it.
        if (model.titleShow) {
            holder.topTitleText.setVisibility(View.VISIBLE);
        } else {
            holder.topTitleText.setVisibility(View.INVISIBLE);
        }
        holder.topTitleText.setText(model.name);
        holder.secondTitleText.setText(model.description);

        holder.secondTitleText.setVisibility(View.INVISIBLE);


        // A new countdown helper is made on every bind. It styles this holder's timer and
        // animation view from the entry, and its expiry listener forwards to callback.
        HomeSpecialAreaCountDown countDownHelper = new HomeSpecialAreaCountDown();
        countDownHelper.applyCountdownStyle(model, holder.timer, holder.lottieView, false, false);
        // 过期进入回调
        countDownHelper.setListener(() -> {
            notifyCallback();
        });

        holder.layout.setOnClickListener(v -> onEntranceClicked(model, v));
    }

    @SensorsDataInstrumented
    private void onEntranceClicked(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO model, View v) {
        OnEntranceClickListener listener = itemClickListener;
        if (listener != null) {
            listener.onEntranceClick(model);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing when no callback has been set.
     */
    public final void notifyCallback() {
        if (callback == null) {
            return;
        }
        callback.onAction();
    }

    public void setOnItemClickListener(OnEntranceClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static interface OnEntranceClickListener {
        void onEntranceClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO model);
    }

    public void setCallback(OnBannerActionListener callback) {
        this.callback = callback;
    }

    /**
     * 回调给上层view处理
     */
    public static interface OnBannerActionListener {
        void onAction();
    }

    /**
     * For each held holder, cancels the timer, zeroes its interval and drops its finish listener
     * so that no expiry fires later. A failure freeing one animation cache is logged and the loop
     * goes on. The list is cleared afterwards.
     */
    public void releaseCache() {
        for (SpecialAreaViewHolder2 h : holders) {
            h.timer.cancel().setInterval(0L).setFinishListener(null);

            if (h.lottieView != null) {
                try {
                    h.lottieView.freeCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        holders.clear();
    }
}
