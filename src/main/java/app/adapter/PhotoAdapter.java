/*
 * Shows a horizontal strip of photo tiles: camera photos first, then local photos, then one add
 * tile while the total stays below maxCount. Data comes in through the chainable setCameraPhotos
 * and setLocalPhotos. attachRecyclerView installs the adapter with a horizontal layout manager and
 * keeps the list for scrolling. onBindViewHolder maps each position to the add tile, a camera
 * photo or a local photo, picks an image source, and styles the tip text from the camera photo's
 * status. Clicks go to onAddClick or onPhotoClick, which report through onSelectListener, and
 * selectedPosition drives the highlight, the cover and scrollToSelected.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.LocalPhoto;
import com.dh.auction.bean.PhotoForCamera;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.UploadImageBinding;
import app.util2.DrawableUtils;
import app.util2.TextUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * 照片列表Adapter
 */
public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Companion.PhotoViewHolder> {

    public static final Companion Companion = new Companion(null);
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Binds the item_photo_holder layout once and applies the styling every tile shares,
         * including 16dp corners on the image and the cover.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
            public final UploadImageBinding binding;
            public final UploadImageBinding getBinding() {
                return this.binding;
            }
            public PhotoViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                UploadImageBinding bind = UploadImageBinding.bind(itemView);
                Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
                this.binding = bind;
                // The progress view keeps its layout space but is never
                // shown by this adapter.
                bind.progressView.setVisibility(View.INVISIBLE);
                binding.backImage.setRectCornerDp(16);
                binding.coverView.setBackground(
                        DrawableUtils.roundedSolid(ContextCompat.getColor(binding.coverView.getContext(), R.color.black_halt_transparent_99), 16));

                // 提示文字放在图标下方
                ViewGroup.LayoutParams lp = binding.tipText.getLayoutParams();
                if (lp != null) {
                    Intrinsics.checkNotNullExpressionValue(lp, "layoutParams");
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lp;
                    layoutParams.topToBottom = binding.iconImage.getId();
                }
            }
        }


    }

    /**
     * Index of the tile with the orange outline and no cover, or -1 for none; it counts across
     * both photo lists, so camera photos take the first indices.
     */
    public int selectedPosition = -1;
    public final ArrayList<PhotoForCamera.Companion.Photo> cameraPhotos = new ArrayList<>();
    public final ArrayList<LocalPhoto> localPhotos = new ArrayList<>();
    /**
     * Upper bound on photos; once it is reached, the add tile disappears.
     */
    public int maxCount = 5;
    @Nullable
    public Function3<? super Integer, ? super Integer, ? super Boolean, Unit> onSelectListener;
    /**
     * Set by attachRecyclerView; until then scrollToSelected does nothing.
     */
    public RecyclerView recyclerView;

    @NotNull
    public final PhotoAdapter setCameraPhotos(@Nullable ArrayList<PhotoForCamera.Companion.Photo> cameraPhotos) {
        this.cameraPhotos.clear();
        if (cameraPhotos != null) {
            this.cameraPhotos.addAll(cameraPhotos);
        }
        this.notifyDataSetChanged();
        return this;
    }

    @NotNull
    public final PhotoAdapter setLocalPhotos(@Nullable ArrayList<LocalPhoto> localPhotos) {
        this.localPhotos.clear();
        if (localPhotos != null) {
            this.localPhotos.addAll(localPhotos);
        }
        this.notifyDataSetChanged();
        return this;
    }

    /**
     * The adapter and layout manager are set before scrollToSelected, which posts the scroll so it
     * runs after this call returns.
     */
    public final void attachRecyclerView(@NotNull RecyclerView rv) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        this.recyclerView = rv;
        if (rv != null) {
            rv.setAdapter(this);
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        scrollToSelected();
    }

    /**
     * Unlike a tile click, this path also scrolls the new index into view.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        scrollToSelected();
        this.notifyDataSetChanged();
    }

    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        this.notifyDataSetChanged();
    }

    public final void clearPhotos() {
        this.cameraPhotos.clear();
        this.localPhotos.clear();
        this.notifyDataSetChanged();
    }

    public final int getPhotoCount() {
        return this.cameraPhotos.size() + this.localPhotos.size();
    }

    @Override
    public int getItemCount() {
        // Adds the add tile only below maxCount. With maxCount 5, three photos give 4 items, the
        // last being the add tile; five or more photos give exactly the photo count.
        return getPhotoCount() + (getPhotoCount() >= maxCount ? 0 : 1);
    }

    @NotNull
    @Override
    public Companion.PhotoViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_holder, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…to_holder, parent, false)");
        return new Companion.PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull Companion.PhotoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final UploadImageBinding upBinding = holder.getBinding();

        ViewGroup.LayoutParams layoutParams = upBinding.contentLayout.getLayoutParams();
        if (layoutParams != null) {
            Intrinsics.checkNotNullExpressionValue(layoutParams, "layoutParams");
            RecyclerView.LayoutParams rvParams = (RecyclerView.LayoutParams) layoutParams;

            // The first tile gets a 15dp start margin and the others 2dp; the last item, whether
            // add tile or photo, gets a 15dp end margin so both outer edges of the strip match.
            rvParams.setMarginStart(position == 0 ? DimensionUtils.dpToPxInt(15) : DimensionUtils.dpToPxInt(2));
            rvParams.setMarginEnd(position >= getItemCount() - 1 ? DimensionUtils.dpToPxInt(15) : 0);
        }
        // The selected tile shows an orange stroke over the dark fill and no cover; other tiles
        // get the plain fill under the cover.
        upBinding.coverView.setVisibility(position == this.selectedPosition ? View.INVISIBLE : View.VISIBLE);
        upBinding.uploadBackView.setBackground(position == this.selectedPosition ? DrawableUtils.roundedStroke(ContextCompat.getColor(upBinding.uploadBackView.getContext(), R.color.orange_FF4C00), ContextCompat.getColor(upBinding.uploadBackView.getContext(), R.color.gray_272A2E), 1, 16) : DrawableUtils.roundedSolid(ContextCompat.getColor(upBinding.uploadBackView.getContext(), R.color.gray_272A2E), 16));

        // Positions past the photos are the add tile: image, corner number and cover are hidden,
        // the icon is resized to 14dp with the add image, and the method returns before any photo
        // lookup.
        if (position >= getPhotoCount()) {
            upBinding.backImage.setVisibility(View.INVISIBLE);
            upBinding.cornerNumText.setVisibility(View.GONE);
            upBinding.coverView.setVisibility(View.INVISIBLE);
            upBinding.iconImage.setVisibility(View.VISIBLE);
            upBinding.tipText.setVisibility(View.VISIBLE);
            upBinding.tipText.setText("补充图片");
            upBinding.tipText
                    .setTextColor(ContextCompat.getColor(upBinding.tipText.getContext(), R.color.text_color_gray_999999));
            upBinding.tipText.setBackgroundResource(0);
            ViewGroup.LayoutParams layoutParams2 = upBinding.iconImage.getLayoutParams();
            if (layoutParams2 != null) {
                Intrinsics.checkNotNullExpressionValue(layoutParams2, "layoutParams");
                ConstraintLayout.LayoutParams cLayoutParams = (ConstraintLayout.LayoutParams) layoutParams2;
                cLayoutParams.topMargin = DimensionUtils.dpToPxInt(13);
                cLayoutParams.width = DimensionUtils.dpToPxInt(14);
                cLayoutParams.height = DimensionUtils.dpToPxInt(14);
                Glide.with(upBinding.iconImage.getContext()).load(R.mipmap.icon_add_photo).into(upBinding.iconImage);
            }
            upBinding.contentLayout.setOnClickListener((v) -> onAddClick(this, v));
            return;
        }

        upBinding.contentLayout.setOnClickListener((v) -> onPhotoClick(position, this, v));


        LocalPhoto localPhoto = null;
        PhotoForCamera.Companion.Photo cameraPhoto = null;
        // Positions below cameraPhotos.size() index camera photos, and the rest are offset into
        // localPhotos; with 2 camera photos, position 3 is localPhotos[1].
        if (position < this.cameraPhotos.size()) {
            cameraPhoto = this.cameraPhotos.get(position);
        } else {
            localPhoto = this.localPhotos.get(position - this.cameraPhotos.size());
        }

        // Source order is the camera photo's local path, else its URL, else the local photo's
        // path.
        final String cameraLocalPath = cameraPhoto != null ? cameraPhoto.getLocalPath() : null;
        String photoUrl = cameraLocalPath == null && cameraPhoto != null ? cameraPhoto.getUrl() : cameraLocalPath;
        String imagePath = photoUrl == null && localPhoto != null ? localPhoto.getLocalPath() : photoUrl;
        // A fixed image-processing query is appended only when the chosen path is the camera
        // photo's URL, so local files load without it.
        if (!TextUtil.isBlankOrNullString(imagePath) && Intrinsics.areEqual(imagePath, cameraPhoto != null ? cameraPhoto.getUrl() : null)) {
            imagePath = imagePath + "?x-oss-process=image/quality,q_10";
        }

        // A blank path loads an empty string and hides the image, leaving only the tile
        // background.
        Glide.with(upBinding.backImage.getContext()).load(TextUtil.isBlankOrNullString(imagePath) ? "" : imagePath).into(upBinding.backImage);
        upBinding.backImage.setVisibility(TextUtil.isBlankOrNullString(imagePath) ? View.INVISIBLE : View.VISIBLE);
        // The tag records whether the tip is normal or defected, and the colour, background and
        // icon code below reads it. Local photos and status 3 hide both icon and tip, status 2 or
        // 4 shows both with one of two fixed texts, and any other or null status shows an empty
        // tip.
        if (localPhoto != null) {

            upBinding.iconImage.setVisibility(View.INVISIBLE);
            upBinding.tipText.setVisibility(View.INVISIBLE);
            upBinding.tipText.setTag("normal");
            upBinding.tipText.setText("");
        } else if (cameraPhoto != null && cameraPhoto.getStatus() != null && cameraPhoto.getStatus() == 3) {
            upBinding.iconImage.setVisibility(View.INVISIBLE);
            upBinding.tipText.setVisibility(View.INVISIBLE);
            upBinding.tipText.setTag("normal");
            upBinding.tipText.setText("");
        } else if (cameraPhoto != null && cameraPhoto.getStatus() != null && (cameraPhoto.getStatus() == 2 || cameraPhoto.getStatus() == 4)) {
            upBinding.iconImage.setVisibility(View.VISIBLE);
            upBinding.tipText.setVisibility(View.VISIBLE);
            upBinding.tipText.setTag("defected");
            upBinding.tipText.setText(cameraPhoto.getStatus() == 2 ? "上传失败" : "图片违规");
        } else {
            upBinding.iconImage.setVisibility(View.INVISIBLE);
            upBinding.tipText.setVisibility(View.VISIBLE);
            upBinding.tipText.setTag("normal");
            upBinding.tipText.setText("");
        }

        // Normal tips are white on the selected tile and gray elsewhere, over a translucent
        // top-rounded band; defected tips are orange on a transparent band.
        upBinding.tipText.setTextColor(ContextCompat.getColor(upBinding.tipText.getContext(), Intrinsics.areEqual("normal", upBinding.tipText.getTag()) ? position == this.selectedPosition ? R.color.white : R.color.text_color_gray_999999 : R.color.orange_FF4C00));
        upBinding.tipText.setBackground(DrawableUtils.topRoundedSolid(ContextCompat.getColor(upBinding.tipText.getContext(), Intrinsics.areEqual("normal", upBinding.tipText.getTag()) ? R.color.black_halt_transparent_99 : R.color.transparent), 16));
        ViewGroup.LayoutParams layoutParams4 = upBinding.iconImage.getLayoutParams();
        if (layoutParams4 != null) {
            Intrinsics.checkNotNullExpressionValue(layoutParams4, "layoutParams");
            ConstraintLayout.LayoutParams cLayoutParams = (ConstraintLayout.LayoutParams) layoutParams4;
            // Only defected tiles resize the icon to 16dp and load the failure image; normal tiles
            // leave the icon hidden.
            if (!Intrinsics.areEqual("normal", upBinding.tipText.getTag())) {
                cLayoutParams.topMargin = DimensionUtils.dpToPxInt(13);
                cLayoutParams.width = DimensionUtils.dpToPxInt(16);
                cLayoutParams.height = DimensionUtils.dpToPxInt(16);
                Glide.with(upBinding.iconImage.getContext()).load(R.mipmap.pic_upload_failed_icon).into(upBinding.iconImage);
            }
        }

        upBinding.cornerNumText.setVisibility(View.GONE);
    }

    @SensorsDataInstrumented
    public static final void onAddClick(PhotoAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Function3 listener = adapter.onSelectListener;
        if (listener != null) {
            listener.invoke(2, -1, Boolean.valueOf(false));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onPhotoClick(int position, PhotoAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Clicking the selected tile reports selected as false without redrawing. Clicking another
        // tile sets the field directly, without scrolling, reports true, then redraws so the old
        // and new tiles swap styling.
        final boolean selected = position != adapter.selectedPosition;
        if (position == adapter.selectedPosition) {
            Function3 listener = adapter.onSelectListener;
            if (listener != null) {
                listener.invoke(1, position, Boolean.valueOf(selected));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        adapter.selectedPosition = position;
        Function3 listener = adapter.onSelectListener;
        if (listener != null) {
            listener.invoke(1, position, Boolean.valueOf(selected));
        }
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setOnSelectListener(@Nullable Function3<? super Integer, ? super Integer, ? super Boolean, Unit> listener) {
        this.onSelectListener = listener;
    }

    public final void scrollToSelected() {
        final RecyclerView rv = this.recyclerView;
        if (rv != null) {
            // Posting runs the scroll on a later turn of the view's message queue, after the
            // current call and its notifyDataSetChanged return.
            rv.post(() -> scrollSelectedIntoView(PhotoAdapter.this, rv));
        }
    }

    public static final void scrollSelectedIntoView(PhotoAdapter adapter, RecyclerView rv) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(rv, "$this_apply");
        // Ignores -1 and indices past the end, for example after clearPhotos shrinks the list,
        // since the check uses the item count at run time.
        if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.getItemCount()) {
            rv.smoothScrollToPosition(adapter.selectedPosition);
        }
    }
}
