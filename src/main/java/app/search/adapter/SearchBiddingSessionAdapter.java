/*
 * Lists bidding sessions as single-select tags, keeping its own item list and relying on
 * SingleSelectAdapter for the selected position and selection listener. setData replaces the items
 * and clears the suffix, and selectItem picks a session by its bidding number. A tap on an
 * unselected tag both stores the selection and notifies the listener. onBindViewHolder draws the
 * selected tag in orange bold with the suffix appended. Backgrounds come either from drawable
 * resources or from rounded fills built in code, depending on strokeStyle.
 */
package app.search.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DrawableUtils;
import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.search.SearchBiddingSessionInfo;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 竞价专场列表 */
public final class SearchBiddingSessionAdapter extends SingleSelectAdapter<SearchBiddingSessionAdapter.SessionViewHolder> {
    /**
     * Owned by the adapter and refilled by setData; getDataList returns this same instance.
     */
    public final ArrayList<SearchBiddingSessionInfo> dataList = new ArrayList<>();
    /**
     * true uses the drawable resources; false builds rounded solid backgrounds in code.
     * setStrokeStyle only stores the flag and does not rebind visible rows.
     */
    public boolean strokeStyle = true;
    /**
     * Appended after a space to the selected tag only; setData resets it to empty.
     */
    public String selectedSuffix = "";
    
    /**
     * Returns null when the selection is negative or out of range, e.g. a selection of 5 with 3
     * items.
     */
    public @Nullable SearchBiddingSessionInfo getSelectedItem() {
        if (getSelectedPosition() >= 0 && getSelectedPosition() < dataList.size()) {
            return dataList.get(getSelectedPosition());
        }
        return null;
    }
    
    /**
     * Matches on bidding number, not object identity, and the first match wins; -1 means no match.
     * Objects.equals treats two null numbers as equal.
     */
    public int indexOf(@NonNull SearchBiddingSessionInfo data) {
        for (int i = 0; i < dataList.size(); i++) {
            if (Objects.equals(dataList.get(i).getBiddingNo(), data.getBiddingNo())) {
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public void onBindViewHolder(@NonNull SessionViewHolder holder, int position) {
        TextView tagView = holder.getTagView();
        SearchBiddingSessionInfo item = dataList.get(position);
        
        // Example: the name "Session A" with the suffix "(3)" shows "Session A (3)". With the
        // empty suffix, the text keeps a trailing space.
        if (position == getSelectedPosition()) {
            tagView.setText(item.getBiddingName() + " "+ selectedSuffix);
            if(strokeStyle){
                tagView.setBackgroundResource(R.drawable.shape_12_orange_stroke);
            }else{
                tagView.setBackground(
                    DrawableUtils.roundedSolid(
                        ContextCompat.getColor(tagView.getContext(),R.color.back_orange_FFF5F1),
                        4
                    )
                );
            }
            tagView.setTextColor(ContextCompat.getColor(tagView.getContext(), R.color.orange_FF4C00));
            tagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tagView.setText(item.getBiddingName());
            // Text, colour, typeface and background are all reset here, because a reused holder
            // may still carry the selected look.
            tagView.setTextColor(ContextCompat.getColor(tagView.getContext(), R.color.text_color_gray_666666));
            tagView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if(strokeStyle){
                tagView.setBackgroundResource(R.drawable.shape_12_f5f6f8_solid);
            }else{
                tagView.setBackground(
                    DrawableUtils.roundedSolid(
                        ContextCompat.getColor(tagView.getContext(),R.color.gray_F5F6F8),
                        4
                    )
                );
            }
        }
    }
    
    @NonNull
    @Override
    public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tagView = new TextView(parent.getContext());
        // Margin-capable RecyclerView layout params carry an 8 dp right margin that spaces
        // adjacent tags. The height is a fixed 24 dp and the width wraps the name.
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DimensionUtils.dpToPxInt(24)
        );
        layoutParams.setMargins(0, 0, DimensionUtils.dpToPxInt(8), 0);
        tagView.setLayoutParams(layoutParams);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextSize(12);
        // Only horizontal padding of 7 dp is set; vertical centring comes from the gravity and the
        // fixed height.
        tagView.setPadding(
            DimensionUtils.dpToPxInt(7),
            0,
            DimensionUtils.dpToPxInt(7),
            0
        );
        
        return new SessionViewHolder(tagView);
    }
    
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public ArrayList<SearchBiddingSessionInfo> getDataList() {
        return dataList;
    }
    public void setStrokeStyle(boolean strokeStyle) {
        this.strokeStyle = strokeStyle;
    }
    
    @SuppressLint("NotifyDataSetChanged")
    public void setData(@Nullable List<SearchBiddingSessionInfo> data) {
        // Clearing the suffix first keeps a suffix from the previous data off the new selection.
        // This call triggers its own notifyDataSetChanged before the final one.
        setSelectedSuffix("");
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        LogUtil.debug("SearchBidSessionInfoAdapter","setBiddingDataList = "+getItemCount());
        notifyDataSetChanged();
    }
    public void setSelectedSuffix(String value) {
        selectedSuffix = value;
        notifyDataSetChanged();
    }
    /** 选中指定的竞价专场 */
    public void selectItem(@Nullable SearchBiddingSessionInfo biddingSessionInfo) {
        // Falls back to position 0 both for null input and when the session is not in the list, so
        // with a non-empty list the first tag becomes selected.
        if (biddingSessionInfo != null) {
            int position = indexOf(biddingSessionInfo);
            setSelectedPosition(position >= 0 ? position : 0);
        } else {
            setSelectedPosition(0);
        }
    }
    /** 竞价专场标签ViewHolder */
    public final class SessionViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagView;
        
        public SessionViewHolder(@NonNull TextView tagView) {
            super(tagView);
            this.tagView = tagView;
            
            // 设置点击监听
            tagView.setOnClickListener(v -> {
                // -1 means the holder currently has no adapter position; in that case the click is
                // only tracked.
                if (getAbsoluteAdapterPosition() == -1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                
                // The selection is stored before the listener is called. Tapping the
                // already-selected tag does nothing except track the click.
                if (getAbsoluteAdapterPosition() != getSelectedPosition()) {
                    setSelectedPosition(getAbsoluteAdapterPosition());
                    
                    // 通知选中监听器
                    Function1<Integer, Unit> listener = getOnItemSelectedListener();
                    if (listener != null) {
                        listener.invoke(getAbsoluteAdapterPosition());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        
        public TextView getTagView() {
            return tagView;
        }
    }
    
    /**
     * Empty holder object with no members.
     */
    public static final Companion Companion = new Companion();
    public static final class Companion {
        public Companion() {}
    }
}
