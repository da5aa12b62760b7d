/*
 * Shows picture URLs as image rows, followed by one extra bottom row when there are more than
 * three pictures. Each picture first loads a thumbnail URL into its image view. Once picWidth and
 * picHeight are known, it also requests a compressed URL sized to them. Those sizes come from
 * anchorView: setAnchorView and setItems post measurePictureSize to run after the anchor is laid
 * out, and it then rebinds all rows. Picture clicks report their position through
 * OnPictureClickListener, the bottom row reports 0, and setGroups flattens grouped URLs into the
 * same list.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.dh.auction.R;
import com.dh.auction.view.RoundRectImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flat list of URLs that are bound. When setGroups is used, it is the concatenation of groups.
     */
    public final List<String> items = new ArrayList<>();
    public final ArrayList<ArrayList<String>> groups =
            new ArrayList<>();
    public View anchorView;
    /**
     * When true and there are more than 15 items, the count is capped at 15 with no bottom row.
     */
    public boolean showLimited = false;
    public boolean showBadge = false;
    /**
     * Stays 0 until measured, and 0 means unknown: the sized second image load is skipped.
     */
    public int picWidth = 0;
    public int picHeight = 0;
    public OnPictureClickListener listener;

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public RoundRectImageView image;
        public ConstraintLayout container;
        public TextView tagText;

        /**
         * The placeholder image and the badge text and background are set once per holder; badge
         * visibility is decided on each bind.
         */
        public PictureViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.id_item_picture_image);
            container = view.findViewById(R.id.id_item_picture_main_layout);

            image.setImageResource(R.mipmap.icon_view_pager_holder);
            tagText = view.findViewById(R.id.sigh_tv);
            tagText.setText("原厂包装配件");
            tagText.setBackground(DrawableUtils.topRoundedSolid(ContextCompat.getColor(view.getContext(), R.color.black_halt_transparent_99), 8));

        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        public TextView bottomText;
        public ConstraintLayout bottomLayout;

        public BottomViewHolder(View view) {
            super(view);
            bottomLayout = view.findViewById(R.id.id_device_info_bottom_layout);
            bottomText = view.findViewById(R.id.id_device_bottom_text);

            bottomText.setText("查看更多");
        }
    }

    /**
     * Takes the anchor's full width and its height minus 162dp. For example, a 1080x2000 px anchor
     * at density 3 gives 1080x1514. It runs only via post from refreshWhenLaidOut, after the
     * anchor has been checked for null.
     */
    private void measurePictureSize() {
        int width = anchorView.getWidth();
        int height = anchorView.getHeight();

        picWidth = width;
        picHeight = height - (int) DimenUtils.dpToPx(162);
        LogUtil.debug("DeviceInfoAdapter", "initShowPicSize = " + width + " - " + height + " - " + picWidth + " - " + picHeight);
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Without an anchor, rows are rebound with no sizes. Posting defers the measurement until
     * after layout, so the width and height read are the laid-out ones.
     */
    public final void refreshWhenLaidOut() {
        if (anchorView == null) {
            if (getItemCount() > 0) {
                notifyDataSetChanged();
            }
            return;
        }

        anchorView.post(this::measurePictureSize);
    }

    /**
     * Once both sizes are positive, new items are just rebound without measuring again; otherwise
     * a measurement is scheduled.
     */
    public DeviceInfoAdapter setItems(List<String> list) {
        items.clear();
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }

        if (picWidth > 0 && picHeight > 0) {
            notifyDataSetChanged();
        } else {
            refreshWhenLaidOut();
        }

        return this;
    }

    public DeviceInfoAdapter setShowBadge(boolean b) {
        showBadge = b;
        notifyDataSetChanged();
        return this;
    }

    public void setAnchorView(View view) {
        anchorView = view;
        refreshWhenLaidOut();
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtil.debug("DeviceInfoAdapter", "position = " + position);

        // Positions past the last URL belong to the bottom row, whose click reports position 0
        // rather than its own position.
        if (position >= items.size()) {
            if (holder instanceof BottomViewHolder) {
                final BottomViewHolder bit = (BottomViewHolder) holder;
                bit.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBottomClick(v);
                    }
                });
            }
            return;
        }

        final PictureViewHolder pit = (PictureViewHolder) holder;
        // The listener captures the position at bind time.
        pit.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPictureClick(position, v);
            }
        });
        String url = items.get(position);
        LogUtil.debug("DeviceInfoAdapter", "oss params url = " + url + " - " + picWidth + " - " + picHeight + " - position = " + position);

        // The thumbnail load shows the placeholder image while it is pending.
        String minUrl = ImageListAdapter.Companion.buildThumbnailUrl(url);
        LogUtil.debug("DeviceInfoAdapter", "oss params url minUrl = " + minUrl);
        Glide.with(pit.container.getContext())
                .load(minUrl)
                .placeholder(R.mipmap.icon_view_pager_holder)
                .into(pit.image);

        // The second load runs only when the sizes are known. Its result goes to a CustomTarget
        // that logs the drawable's size; the image view keeps the thumbnail.
        if (picWidth > 0 && picHeight > 0) {
            String compressedUrl = ImageListAdapter.Companion.buildCompressedUrl(url);

            Glide.with(pit.image.getContext())
                    .load(compressedUrl)
                    .override(picWidth, picHeight)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            LogUtil.debug("DeviceInfoAdapter", "glide result = " + position + " - " + resource.getIntrinsicWidth() + " - " + resource.getIntrinsicHeight());
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }

        // The badge is shown only on the first picture, and only while showBadge is true.
        if (position == 0 && showBadge) {
            pit.tagText.setVisibility(View.VISIBLE);
        } else {
            pit.tagText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the bottom row and anything else is a picture, matching getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_device_info_bottom, parent, false);
            return new BottomViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_device_info_picture, parent, false);
            return new PictureViewHolder(view);
        }
    }

    @SensorsDataInstrumented
    private void onBottomClick(View v) {
        notifyItemClick(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPictureClick(int position, View v) {
        notifyItemClick(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void notifyItemClick(int position) {
        if (listener == null) {
            return;
        }

        listener.onItemClick(position);
    }

    public DeviceInfoAdapter setOnPictureClickListener(OnPictureClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        // Examples: 20 items with showLimited give 15 rows and no bottom row; 20 without it give
        // 21 rows; 5 give 6 rows with position 5 as the bottom; 3 give 3 rows.
        if (showLimited && items.size() > 15) {
            return 15;
        } else if (items.size() > 3) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    public List<String> getItems() {
        return items;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public ArrayList<ArrayList<String>> getGroups() {
        return groups;
    }

    /**
     * Keeps the groups and passes their concatenation in order to setItems; for example,
     * [[a,b],[c]] gives items a, b, c. Null clears both.
     */
    public DeviceInfoAdapter setGroups(ArrayList<ArrayList<String>> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        List<String> gs = new ArrayList<>();
        for (ArrayList<String> group : this.groups) {
            gs.addAll(group);
        }
        setItems(gs);
        return this;
    }

    public interface OnPictureClickListener {
        void onItemClick(int position);
    }
}
