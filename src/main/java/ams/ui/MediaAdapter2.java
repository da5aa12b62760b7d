/*
 * Shows upload media of one kind, video or image, plus a trailing "add" cell while the count is
 * below that mode's cap: 3 videos or 8 images. View type 1 is the add cell and type 0 is a media
 * cell. Taps are turned into `MediaAction` values and passed through `dispatchAction` to a single
 * `OnMediaActionListener`, which does the actual adding, deleting and re-uploading. The adapter
 * only displays each `UploadPath`'s state. `setMediaList` keeps the caller's list object itself,
 * so the caller's later edits are what the adapter reads, and the caller must notify after making
 * them.
 */
package ams.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.ams.UploadPath;
import com.dh.auction.view.AnnularProgressBar;
import com.dh.auction.view.RoundRectImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.TextUtil;

public class MediaAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After `setMediaList` this is the caller's own list object, not a copy.
     */
    public List<UploadPath> mediaList = new ArrayList<>();
    public MediaMode mode;
    /**
     * Holds the most recently created add-cell holder; it is replaced each time a type-1 holder is
     * created.
     */
    public AddMediaViewHolder addHolder;
    public OnMediaActionListener actionListener;

    public MediaAdapter2(MediaMode mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // Examples: VIDEO with 2 items gives 3 rows (2 media plus add), and with 3 items gives 3
        // rows with no add cell; IMAGE with 8 items gives 8 rows. A null mode falls through and
        // counts one extra row.
        if (mode == MediaMode.VIDEO) {
            if (mediaList.size() >= 3) {
                return mediaList.size();
            } else {
                return mediaList.size() + 1;
            }
        } else if (mode == MediaMode.IMAGE) {
            if (mediaList.size() >= 8) {
                return mediaList.size();
            } else {
                return mediaList.size() + 1;
            }
        }
        return mediaList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mode == MediaMode.VIDEO) {
            // The add cell is only ever the last row, and only while under the cap. For example,
            // IMAGE with 5 items gives a count of 6, and position 5 returns type 1.
            if (mediaList.size() < 3 && position == getItemCount() - 1) {
                return 1;
            }
        } else if (mode == MediaMode.IMAGE) {
            if (mediaList.size() < 8 && position == getItemCount() - 1) {
                return 1;
            }
        }
        return 0;
    }

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public RoundRectImageView image;
        public ImageView deleteIcon;
        public AnnularProgressBar progress;
        public ConstraintLayout cover;
        public ImageView playIcon;
        public ImageView failIcon;
        public TextView failTipText;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.id_mas_media_show);
            deleteIcon = itemView.findViewById(R.id.id_media_delete_icon);
            progress = itemView.findViewById(R.id.id_ams_media_add_progress);
            cover = itemView.findViewById(R.id.id_ams_media_cover_layout);
            playIcon = itemView.findViewById(R.id.id_media_play_icon_image);
            failIcon = itemView.findViewById(R.id.id_upload_fail_icon_image);
            failTipText = itemView.findViewById(R.id.id_upload_fail_tip_text);
        }
    }

    public static final class AddMediaViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public ImageView icon;
        public TextView countText, maxCountText;

        public AddMediaViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.id_mas_media_add_layout);
            icon = itemView.findViewById(R.id.id_media_video_icon);
            countText = itemView.findViewById(R.id.id_media_count_text);
            maxCountText = itemView.findViewById(R.id.id_media_count_max_text);
        }
    }

    public enum MediaAction {
        SHOW,
        DELETE,
        ADD,
        UPLOAD_AGAIN;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static MediaAction[] all() {
            return new MediaAction[]{SHOW, DELETE, ADD, UPLOAD_AGAIN};
        }
    }

    /**
     * With no listener set, taps are dropped without effect apart from click tracking.
     */
    public final void dispatchAction(int position, UploadPath currentFile, MediaAction action) {
        if (actionListener == null) {
            return;
        }
        actionListener.onMediaAction(position, currentFile, action);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ams_media_add, parent, false);
            this.addHolder = new AddMediaViewHolder(v);
            return addHolder;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ams_media, parent, false);
        return new MediaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // At the cap the last row is a media holder, so the `instanceof` test sends it to the
        // media branch instead of the add branch.
        if (position == getItemCount() - 1 && holder instanceof AddMediaViewHolder) {
            AddMediaViewHolder addViewHolder = (AddMediaViewHolder) holder;
            addViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClick(position, v);
                }
            });
            if (mode == MediaMode.VIDEO) {
                addViewHolder.icon.setImageResource(R.mipmap.icon_video_add);
                // While the add cell is shown, `getItemCount() - 1` equals `mediaList.size()`; for
                // example, 2 videos read "2/3".
                addViewHolder.countText.setText(getItemCount() - 1 + "/3");
                addViewHolder.maxCountText.setText("(最多3个)");
                if (getItemCount() > 3) {
                    addViewHolder.layout.setVisibility(View.GONE);
                    addViewHolder.layout.requestLayout();
                } else {
                    addViewHolder.layout.setVisibility(View.VISIBLE);
                }
            } else if (mode == MediaMode.IMAGE) {
                addViewHolder.icon.setImageResource(R.mipmap.icon_media_photo_add);
                addViewHolder.countText.setText(getItemCount() - 1 + "/8");
                addViewHolder.maxCountText.setText("(最多8张)");
                if (getItemCount() > 8) {
                    addViewHolder.layout.setVisibility(View.GONE);
                } else {
                    addViewHolder.layout.setVisibility(View.VISIBLE);
                }
            }

        } else {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            // Each handler captures its bind-time position but reads `mediaList` at tap time.
            // Edits to the list must be followed by a notify so that positions still match the
            // items.
            mediaViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowClick(position, v);
                }
            });
            mediaViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteClick(position, v);
                }
            });
            mediaViewHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUploadAgainClick(position, v);
                }
            });

            // A blank upload path means the item has not finished uploading. The overlay then
            // shows either the failure markers, when `isFailed` is set, or the progress ring. A
            // non-blank path hides the overlay and the progress ring.
            if (TextUtil.isBlankOrNullString(mediaList.get(position).uploadPath)) {
                mediaViewHolder.cover.setVisibility(View.VISIBLE);
                if (mediaList.get(position).isFailed) {
                    //失败的状态
                    mediaViewHolder.failIcon.setVisibility(View.VISIBLE);
                    mediaViewHolder.failTipText.setVisibility(View.VISIBLE);
                    mediaViewHolder.progress.setVisibility(View.INVISIBLE);
                } else {
                    mediaViewHolder.failTipText.setVisibility(View.INVISIBLE);
                    mediaViewHolder.failIcon.setVisibility(View.INVISIBLE);
                    mediaViewHolder.progress.setVisibility(View.VISIBLE);
                }
            } else {
                mediaViewHolder.cover.setVisibility(View.INVISIBLE);
                mediaViewHolder.progress.setVisibility(View.INVISIBLE);

            }

            // Video cells always show the default video icon plus a play marker. Image cells load
            // `localUri` and use the same icon as placeholder and error image.
            if (mode == MediaMode.VIDEO) {
                mediaViewHolder.playIcon.setVisibility(View.VISIBLE);
                Glide.with(mediaViewHolder.image.getContext())
                        .load(R.mipmap.video_default_icon)
                        .placeholder(R.mipmap.video_default_icon)
                        .error(R.mipmap.video_default_icon)
                        .into(mediaViewHolder.image);
            } else if (mode == MediaMode.IMAGE) {
                mediaViewHolder.playIcon.setVisibility(View.INVISIBLE);
                Glide.with(mediaViewHolder.image.getContext())
                        .load(mediaList.get(position).localUri)
                        .placeholder(R.mipmap.video_default_icon)
                        .error(R.mipmap.video_default_icon)
                        .into(mediaViewHolder.image);
            }
        }
    }

    @SensorsDataInstrumented
    private void onAddClick(int position, View v) {
        // `ADD` always passes a null file, so the listener must rely on the action and position
        // alone.
        dispatchAction(position, null, MediaAction.ADD);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShowClick(int position, View v) {
        dispatchAction(position, mediaList.get(position), MediaAction.SHOW);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(int position, View v) {
        dispatchAction(position, mediaList.get(position), MediaAction.DELETE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onUploadAgainClick(int position, View v) {
        // Tapping the overlay asks for a re-upload only when the item has failed; while an upload
        // is in progress the tap is only tracked.
        if (mediaList.get(position).isFailed) {
            dispatchAction(position, mediaList.get(position), MediaAction.UPLOAD_AGAIN);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public enum MediaMode {
        VIDEO,
        IMAGE;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static MediaMode[] all() {
            return new MediaMode[]{VIDEO, IMAGE};
        }
    }

    public interface OnMediaActionListener {
        void onMediaAction(int position, UploadPath currentFile, MediaAction action);
    }

    public MediaAdapter2 setActionListener(OnMediaActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    @SuppressLint("NotifyDataSetChanged")
    public MediaAdapter2 setMediaList(List<UploadPath> list) {
        // A null list is ignored: the previous list stays in place and no rebind is triggered.
        if (list == null) {
            return this;
        }
        this.mediaList = list;
        notifyDataSetChanged();
        return this;
    }

    public List<UploadPath> getMediaList() {
        return mediaList;
    }

}
