/*
 * Shows a list of media entries as thumbnails in a RecyclerView and reports taps to one
 * OnMediaClickListener. The entries come from either constructor and are not changed afterwards.
 * At bind time, videoMode decides whether each row loads a video snapshot with a visible play icon
 * or a reduced-quality image. A tap goes through onItemClick, which passes the position and the
 * entry's url to dispatchClick and then records the click with the analytics helper.
 */
package ams.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.view.RoundRectImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import app.util2.LogUtil;
import app.util2.TextUtil;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    /**
     * Read on every bind; changing it does not rebind rows already on screen.
     */
    public boolean videoMode = false;

    public final ArrayList<MediaItem> items = new ArrayList<>();

    public OnMediaClickListener listener;

    /**
     * Each URL fills both url and imageUrl, so the same address is used in either mode. A null
     * array leaves the adapter empty.
     */
    public MediaAdapter(String[] urls) {
        if (urls == null) {
            return;
        }

        for (String url : urls) {
            MediaItem media = new MediaItem();
            media.url = url;
            media.imageUrl = url;
            items.add(media);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        MediaItem media = items.get(position);
        // The position and entry are captured when the row is bound and handed to onItemClick on
        // tap.
        holder.image.setOnClickListener(v -> onItemClick(position, media, v));
        if (videoMode) {
            holder.playIcon.setVisibility(View.VISIBLE);
            LogUtil.debug("pictureUrl", "pictureUrl:" + media.url);
            // OSS video snapshot used as the thumbnail
            Glide.with(holder.image.getContext())
                .load(media.url +
                    "?x-oss-process=video/snapshot,t_1000,w_500,h_500,m_fast")
                .placeholder(R.mipmap.video_default_icon)
                .error(R.mipmap.video_default_icon)
                .into(holder.image);
        } else {
            // In image mode the quality suffix is appended only when imageUrl is non-blank; a
            // blank or null value goes to Glide unchanged.
            String url = media.imageUrl;
            if (!TextUtil.isBlankOrNullString(url)) {
                url += "?x-oss-process=image/quality,q_30";
            }
            // INVISIBLE rather than GONE keeps the icon's space in the row layout.
            holder.playIcon.setVisibility(View.INVISIBLE);
            Glide.with(holder.image.getContext())
                .load(url)
                .placeholder(R.mipmap.video_default_icon)
                .error(R.mipmap.video_default_icon)
                .into(holder.image);
        }
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ams_image, parent, false);
        return new MediaViewHolder(itemView);
    }

    /**
     * Copies the given entries into the adapter's own list; null leaves it empty.
     */
    public MediaAdapter(ArrayList<MediaItem> items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
    }

    @SensorsDataInstrumented
    private void onItemClick(int position, MediaItem item, View v) {
        // Only url is reported, never imageUrl, even in image mode.
        dispatchClick(position, item.url);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing until a listener has been set.
     */
    public final void dispatchClick(int position, String url) {
        if (listener == null) {
            return;
        }
        listener.onSelect(position, url);
    }

    /**
     * Returns this so the setters can be chained after construction.
     */
    public MediaAdapter setListener(OnMediaClickListener listener) {
        this.listener = listener;
        return this;
    }

    public MediaAdapter setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnMediaClickListener {
        void onSelect(int position, String url);
    }

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public RoundRectImageView image;
        public ImageView playIcon;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.id_mas_image_show);
            playIcon = itemView.findViewById(R.id.id_image_play_icon_image);
        }
    }

    /**
     * url feeds video snapshots and the click callback; imageUrl feeds image-mode thumbnails.
     */
    public static class MediaItem {
        public String url; // url video
        public String imageUrl;
    }
}
