/*
 * Binds special-area entrance entries into a banner, each page showing a background image, a title
 * and a countdown timer. Every holder that gets bound is remembered in holders so releaseHolders
 * can later stop its timer and free its animation cache in one pass. Clicks go to the optional
 * ItemClickListener and countdown completion goes to the optional Callback through invokeCallback.
 * The timer margin set by setTopMargin is applied during binding, so it affects only pages bound
 * after it is set.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.dh.auction.MainActivity;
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

public class SpecialAreaBannerAdapter2 extends
        BannerAdapter<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO, SpecialAreaViewHolder2> {
    public MainActivity activity;
    public SpecialAreaBannerAdapter2.ItemClickListener itemClickListener;
    public SpecialAreaBannerAdapter2.Callback callback;
    /**
     * Timer top margin in dp; converted to pixels on each bind.
     */
    public int topMarginDp = 0;

    /**
     * Holders stay listed until releaseHolders clears them.
     */
    public ArrayList<SpecialAreaViewHolder2> holders = new ArrayList<>();

    public SpecialAreaBannerAdapter2(MainActivity v,
                                     List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO> mData) {
        super(mData);
        activity = v;
    }

    public void setItemClickListener(SpecialAreaBannerAdapter2.ItemClickListener v) {
        itemClickListener = v;
    }

    @Override
    public SpecialAreaViewHolder2 onCreateHolder(ViewGroup parent, int viewType) {
        SpecialAreaViewHolder2 holder =
                new SpecialAreaViewHolder2(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_special_area_common_layout1, parent, false));
        return holder;
    }

    @Override
    public void onBindView(
            SpecialAreaViewHolder2 holder,
            HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO data,
            int position, int size
    ) {
        // The banner binds the same holder many times, so the check keeps each holder listed only
        // once.
        if (!holders.contains(holder)) {
            holders.add(holder);
        }

        Glide.with(holder.image).load(data.backgroundImageUrl).apply(ImageScaler.scaling.buildTransformOptions(8.0f)).into(holder.image);

        // INVISIBLE rather than GONE keeps the title's layout space, so the other views do not
        // shift.
        if (data.titleShow) {
            holder.topTitleText.setVisibility(View.VISIBLE);
        } else {
            holder.topTitleText.setVisibility(View.INVISIBLE);
        }
        holder.topTitleText.setText(data.name);
        holder.secondTitleText.setText(data.description);
        //always hide the "second title"
        holder.secondTitleText.setVisibility(View.INVISIBLE);

        //modify the top margin for timer
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams)holder.timer.getLayoutParams();
        // Converts dp to pixels with rounding: 12 dp at density 2.75 gives 33.0 + 0.5 = 33.5, cast
        // to 33.
        lp.topMargin = (int)(topMarginDp * activity.getResources().getDisplayMetrics().density + 0.5f);
        holder.timer.setLayoutParams(lp);

        // A new countdown controller is made on each bind; its finish listener forwards to the
        // adapter's callback.
        HomeSpecialAreaCountDown countDownCtrl = new HomeSpecialAreaCountDown();
        countDownCtrl.applyCountdownStyle(data, holder.timer, holder.lottieView, false, false);
        countDownCtrl.setListener(() -> { invokeCallback(); });

        // The lambda captures this bind's entry, so a recycled holder reports the entry it was
        // last bound to.
        holder.layout.setOnClickListener(v -> {
            onEntranceClick(data, v);
        });
    }

    @SensorsDataInstrumented
    private void onEntranceClick(
            HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entrance,
            View v
    ) {
        if (itemClickListener != null) {
            itemClickListener.onEntrySelected(entrance);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setTopMargin(int v) {
        topMarginDp = v;
    }

    /**
     * Exceptions from freeCache are printed and swallowed so the remaining holders are still
     * released before the list is cleared.
     */
    public void releaseHolders() {
        for (SpecialAreaViewHolder2 p : holders) {
            // Zero interval plus a null finish listener stops the timer from ticking or reporting
            // completion.
            p.timer.setInterval(0L).setFinishListener(null);
            if (p.lottieView != null) {
                try {
                    p.lottieView.freeCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        holders.clear();
    }

    public void setCallback(Callback v) {
        callback = v;
    }

    /**
     * Does nothing when no callback is set.
     */
    public final void invokeCallback() {
        if (callback == null) return;
        callback.onDone();
    }

    public interface ItemClickListener {
        void onEntrySelected(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO info);
    }
    
    public interface Callback {
        void onDone();
    }
}
