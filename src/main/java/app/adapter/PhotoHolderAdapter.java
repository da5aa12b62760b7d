/*
 * Drives a horizontal strip of photo slots in which each slot is a holder from the camera screen's
 * shared pending photo record, and the selection is kept on that record rather than in the
 * adapter. Every read goes through CameraNewAc.Companion.getPendingPhoto(), so the list, its size
 * and the selected index are re-read on each call and fall back to empty or zero when no record
 * exists. Clicks and selectNext change the stored index, then refresh every row with
 * notifyDataSetChanged. onBindViewHolder draws each slot from its photos and their upload
 * statuses. setRecyclerView attaches the adapter, installs a horizontal layout and scrolls to the
 * selection.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.UploadImageBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dh.auction.R;
import com.dh.auction.bean.PhotoForCamera;
import com.dh.auction.ui.camera.CameraNewAc;
import com.dh.auction.ui.order.DimensionUtils;
import com.dh.auction.view.RoundRectImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public final class PhotoHolderAdapter extends RecyclerView.Adapter<PhotoHolderAdapter.Companion.PhotoHolderViewHolder> {
    /**
     * Shared instance of the nested holder class container; it carries no state of its own.
     */
    public static final Companion companion = new Companion();

    /**
     * Called with the constant 1, the clicked position and whether the selection changed; it fires
     * on every item click but not from selectNext.
     */
    public Function3<? super Integer, ? super Integer, ? super Boolean, Unit> onSelectListener;

    /**
     * Set through setRecyclerView; scrollToSelected needs it and does nothing while it is null.
     */
    public RecyclerView recyclerView;

    @SensorsDataInstrumented
    public static final void onItemClick(int position, PhotoHolderAdapter adapter, View view) {
        // True only when the click lands on a different slot; tapping the already selected slot
        // still notifies the listener, with false.
        boolean changed = false;

        if (position != adapter.getSelectedIndex()) {
            changed = true;
        }
        // Re-tapping the selected slot skips the redraw because nothing visible changes.
        if (position == adapter.getSelectedIndex()) {
            Function3<? super Integer, ? super Integer, ? super Boolean, Unit> listener = adapter.onSelectListener;
            if (listener != null) {
                listener.invoke(1, position, changed);
            }
        } else {
            // The index is stored before the listener runs, so the listener already sees the new
            // selection through getSelectedIndex or getCurrentHolder.
            adapter.selectPosition(position);
            Function3<? super Integer, ? super Integer, ? super Boolean, Unit> listener = adapter.onSelectListener;
            if (listener != null) {
                listener.invoke(1, position, changed);
            }
            // A full refresh is needed because both the old and the new selected rows must redraw
            // their borders.
            adapter.notifyDataSetChanged();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final PhotoForCamera.Companion.PhotoHolder getCurrentHolder() {
        // Returns null when the stored index is at or past the end, for example index 3 with three
        // holders.
        if (getDataList().size() > getSelectedIndex()) {
            return getDataList().get(getSelectedIndex());
        }
        return null;
    }

    public final ArrayList<PhotoForCamera.Companion.PhotoHolder> getDataList() {
        ArrayList<PhotoForCamera.Companion.PhotoHolder> list;
        PhotoForCamera pendingPhoto = CameraNewAc.Companion.getPendingPhoto();
        // With a record present this returns its live list, so changes made through it reach the
        // shared record; otherwise it returns a new empty list each time, which holds nothing
        // between calls.
        return (pendingPhoto == null || (list = pendingPhoto.getList()) == null) ? new ArrayList<>() : list;
    }

    public final int getDataSize() {
        ArrayList<PhotoForCamera.Companion.PhotoHolder> list;
        PhotoForCamera pendingPhoto = CameraNewAc.Companion.getPendingPhoto();
        if (pendingPhoto == null || (list = pendingPhoto.getList()) == null) {
            return 0;
        }
        return list.size();
    }

    public final int getSelectedIndex() {
        Integer selectIndex;
        PhotoForCamera pendingPhoto = CameraNewAc.Companion.getPendingPhoto();
        // Index 0 is the default when there is no record or no stored index.
        if (pendingPhoto == null || (selectIndex = pendingPhoto.getSelectIndex()) == null) {
            return 0;
        }
        return selectIndex.intValue();
    }

    public final void selectPosition(int position) {
        // Only stores the index; callers redraw and scroll themselves, and without a record the
        // call is ignored.
        PhotoForCamera pendingPhoto = CameraNewAc.Companion.getPendingPhoto();
        if (pendingPhoto != null) {
            pendingPhoto.setSelectIndex(Integer.valueOf(position));
        }
    }

    public static final void smoothScrollTo(RecyclerView recyclerView, PhotoHolderAdapter adapter) {
        recyclerView.smoothScrollToPosition(adapter.getSelectedIndex());
    }

    /**
     * Counts holders whose picture list is null or empty, and returns 0 when there is no record or
     * list.
     */
    public final int countEmptyHolders() {
        int count = 0;
        PhotoForCamera pendingPhoto = CameraNewAc.Companion.getPendingPhoto();
        if (pendingPhoto != null) {
            ArrayList<PhotoForCamera.Companion.PhotoHolder> list = pendingPhoto.getList();
            if (list != null) {
                for (PhotoForCamera.Companion.PhotoHolder holder : list) {
                    Collection<PhotoForCamera.Companion.Photo> pictureUrlList = holder.getPictureUrlList();
                    if (pictureUrlList == null || pictureUrlList.isEmpty()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public final int getCurrentHolderType() {
        PhotoForCamera.Companion.PhotoHolder currentHolder = getCurrentHolder();
        Integer type = currentHolder != null ? currentHolder.getType() : null;
        // Returns 0 both when there is no current holder and when its type is null.
        return type != null ? type.intValue() : 0;
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    /**
     * Finds the first empty holder after the selection, wrapping around to the start; the selected
     * slot itself is never returned. With five holders, selection 3 and empty slots 1 and 4 the
     * result is 4; with empty slots 1 and 3 it is 1; with none it is -1.
     */
    public final int getNextPosition() {
        int nextPosition = -1;
        int selectedIndex = getSelectedIndex();
        // Skipped when the selection is the last item, since nothing follows it.
        if (selectedIndex < getItemCount() - 1) {
            int itemCount = getItemCount();
            for (int index = selectedIndex + 1; index < itemCount; index++) {
                Collection<PhotoForCamera.Companion.Photo> pictureUrlList = getDataList().get(index).getPictureUrlList();
                if (pictureUrlList == null || pictureUrlList.isEmpty()) {
                    nextPosition = index;
                    break;
                }
            }
        }
        // nothing empty after the selection, so search from the start up to it
        if (nextPosition < 0 && selectedIndex < getItemCount()) {
            for (int index = 0; index < selectedIndex; index++) {
                Collection<PhotoForCamera.Companion.Photo> pictureUrlList = getDataList().get(index).getPictureUrlList();
                if (pictureUrlList == null || pictureUrlList.isEmpty()) {
                    nextPosition = index;
                    break;
                }
            }
        }
        LogUtil.debug("PhotoHolderAdapter", "getNextPosition = " + nextPosition);
        return nextPosition;
    }

    /**
     * Integer percentage of holders that have at least one photo, truncated. For example, 2 filled
     * out of 3 gives 200 / 3 = 66.
     */
    public final int getUploadProgress() {
        int size;
        PhotoForCamera pendingPhoto = CameraNewAc.Companion.getPendingPhoto();
        int finishSize = 0;
        ArrayList<PhotoForCamera.Companion.PhotoHolder> holders;
        if (pendingPhoto != null && (holders = pendingPhoto.getList()) != null) {
            size = holders.size();
        } else {
            size = 0;
        }
        // The early return for an empty or missing list also keeps the division below from
        // dividing by zero.
        if (size == 0) {
            return 0;
        }
        PhotoForCamera currentPhoto = CameraNewAc.Companion.getPendingPhoto();
        if (currentPhoto != null) {
            ArrayList<PhotoForCamera.Companion.PhotoHolder> list = currentPhoto.getList();
            if (list != null) {
                for (PhotoForCamera.Companion.PhotoHolder holder : list) {
                    Collection<PhotoForCamera.Companion.Photo> pictureUrlList = holder.getPictureUrlList();
                    if (!(pictureUrlList == null || pictureUrlList.isEmpty())) {
                        finishSize++;
                    }
                }
            }
        }
        int progress = (finishSize * 100) / size;
        LogUtil.debug("PhotoHolderAdapter", "finishSize = " + finishSize + " - " + size + " - " + progress);
        return progress;
    }

    /**
     * Returns true when no record or list exists, because there is then no empty holder to find.
     */
    public final boolean isAllFilled() {
        PhotoForCamera pendingPhoto = CameraNewAc.Companion.getPendingPhoto();
        if (pendingPhoto != null) {
            ArrayList<PhotoForCamera.Companion.PhotoHolder> list = pendingPhoto.getList();
            if (list != null) {
                for (PhotoForCamera.Companion.PhotoHolder holder : list) {
                    Collection<PhotoForCamera.Companion.Photo> pictureUrlList = holder.getPictureUrlList();
                    if (pictureUrlList == null || pictureUrlList.isEmpty()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * False when there is no current holder, so callers cannot tell "no holder" apart from "holder
     * has photos".
     */
    public final boolean isCurrentEmpty() {
        PhotoForCamera.Companion.PhotoHolder currentHolder = getCurrentHolder();
        if (currentHolder != null) {
            Collection<PhotoForCamera.Companion.Photo> pictureUrlList = currentHolder.getPictureUrlList();
            if (pictureUrlList == null || pictureUrlList.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(Companion.PhotoHolderViewHolder holder, int position) {
        UploadImageBinding binding = holder.getBinding();
        // The first row gets a 15dp start margin and the others 2dp; the last row gets a 15dp end
        // margin, giving padding at both ends of the strip. A single row gets both.
        ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
        if (layoutParams != null) {
            RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) layoutParams;
            itemParams.setMarginStart(position == 0 ? DimensionUtils.dpToPxInt(15) : DimensionUtils.dpToPxInt(2));
            itemParams.setMarginEnd(position >= getItemCount() - 1 ? DimensionUtils.dpToPxInt(15) : 0);
        }
        // Only the selected row uses the stroked background with the orange colour; other rows get
        // a plain gray fill with the same 16 radius.
        if (position == getSelectedIndex()) {
            Context context = binding.uploadBackView.getContext();
            int color = ContextCompat.getColor(context, R.color.orange_FF4C00);
            binding.uploadBackView.setBackground(DrawableUtils.roundedStroke(color, ContextCompat.getColor(context, R.color.gray_272A2E), 1, 16));
        } else {
            Context context = binding.uploadBackView.getContext();
            binding.uploadBackView.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(context, R.color.gray_272A2E), 16));
        }
        // The listener captures the position from bind time. Every change made in this adapter
        // calls notifyDataSetChanged, which rebinds all rows and renews the captured positions.
        binding.contentLayout.setOnClickListener(view -> onItemClick(position, this, view));
        PhotoForCamera.Companion.PhotoHolder photoHolder = getDataList().get(position);
        ArrayList<PhotoForCamera.Companion.Photo> pictureUrlList = photoHolder.getPictureUrlList();

        int photoCount;
        // photoCount later drives the text colours and the corner badge.
        if (pictureUrlList != null) {
            photoCount = pictureUrlList.size();
        } else {
            photoCount = 0;
        }
        RoundRectImageView backImage = binding.backImage;
        Collection<PhotoForCamera.Companion.Photo> pictures = photoHolder.getPictureUrlList();
        int imageVisibility;
        // Loading an empty string into Glide replaces any image left in the recycled view. The
        // image is then made INVISIBLE, so it keeps its space in the layout.
        if (pictures == null || pictures.isEmpty()) {
            Glide.with(backImage.getContext()).load("").into(backImage);
            imageVisibility = 4;
        } else {
            RequestManager requestManager = Glide.with(backImage.getContext());
            ArrayList<PhotoForCamera.Companion.Photo> photos = photoHolder.getPictureUrlList();
            PhotoForCamera.Companion.Photo photo = photos != null ? photos.get(0) : null;
            // A local file path is preferred. When it is blank, the remote URL is used, with an
            // image-processing query for a reduced-quality copy appended only if the URL itself is
            // not blank.
            boolean noLocalPath = TextUtil.isBlankOrNullString(photo != null ? photo.getLocalPath() : null);
            String imagePath;
            if (noLocalPath) {
                String url = photo != null ? photo.getUrl() : null;
                imagePath = url + (!TextUtil.isBlankOrNullString(url) ? "?x-oss-process=image/quality,q_10" : "");
            } else {
                imagePath = photo != null ? photo.getLocalPath() : null;
            }
            requestManager.load(imagePath).into(backImage);
            imageVisibility = 0;
        }
        backImage.setVisibility(imageVisibility);
        PhotoForCamera.Companion photoCompanion = PhotoForCamera.Companion;
        // Photos are counted by status code. Any photo with status 3 wins and shows only the title
        // without an icon. Otherwise any status-2 or status-4 photo shows the cover, the icon and
        // an error tip. Otherwise the title is shown with the icon.
        int uploadStatusCount = photoCompanion.uploadStatusCount(photoHolder.getPictureUrlList(), 3);
        int failedCount = photoCompanion.uploadStatusCount(photoHolder.getPictureUrlList(), 2);
        int violationCount = photoCompanion.uploadStatusCount(photoHolder.getPictureUrlList(), 4);
        if (uploadStatusCount > 0) {
            binding.coverView.setVisibility(View.INVISIBLE);
            binding.progressView.setVisibility(View.INVISIBLE);
            binding.iconImage.setVisibility(View.INVISIBLE);
            binding.tipText.setVisibility(View.VISIBLE);
            // The tag marks the row as normal or defective; the colour, background, constraint and
            // icon steps below read it, so it must be set first in every branch.
            binding.tipText.setTag("normal");
            binding.tipText.setText(photoHolder.getTitleName());
        } else if (failedCount > 0 || violationCount > 0) {
            binding.coverView.setVisibility(View.VISIBLE);
            binding.progressView.setVisibility(View.INVISIBLE);
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.tipText.setVisibility(View.VISIBLE);
            binding.tipText.setTag("defected");
            // Failures take priority over violations. A count prefix is used only when more than
            // one photo is affected; for example, two failures give "2张上传失败" and one gives "上传失败".
            binding.tipText.setText(failedCount > 1 ? failedCount + "张上传失败" : failedCount > 0 ? "上传失败" : violationCount > 1 ? violationCount + "张图片违规" : "图片违规");
        } else {
            binding.coverView.setVisibility(View.INVISIBLE);
            binding.progressView.setVisibility(View.INVISIBLE);
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.tipText.setVisibility(View.VISIBLE);
            binding.tipText.setTag("normal");
            binding.tipText.setText(photoHolder.getTitleName());
        }
        TextView tipText = binding.tipText;
        Context tipContext = tipText.getContext();
        // Defective rows get orange text. Normal rows get gray when they are neither selected nor
        // holding photos, and white otherwise.
        tipText.setTextColor(ContextCompat.getColor(tipContext, !"normal".equals(tipText.getTag()) ? R.color.orange_FF4C00 : position != getSelectedIndex() && photoCount <= 0 ? R.color.text_color_gray_999999 : R.color.white));
        // A dark translucent pill sits behind the text only for normal rows that have photos, so
        // the title stays readable over the thumbnail.
        tipText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(tipText.getContext(), photoCount > 0 && "normal".equals(tipText.getTag()) ? R.color.black_halt_transparent_99 : R.color.transparent), 16));
        ViewGroup.LayoutParams tipParams = tipText.getLayoutParams();
        if (tipParams != null) {
            ((ConstraintLayout.LayoutParams) tipParams).topToTop = !"normal".equals(tipText.getTag()) ? binding.iconImage.getId() : -1;
        }
        ImageView iconImage = binding.iconImage;
        ViewGroup.LayoutParams iconLayoutParams = iconImage.getLayoutParams();
        if (iconLayoutParams != null) {
            ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) iconLayoutParams;
            StringBuilder builder = new StringBuilder();
            builder.append("iconImage = ");
            builder.append(binding.iconImage.getVisibility() == View.VISIBLE);
            builder.append(" - ");
            builder.append(binding.tipText.getTag());
            builder.append(" - ");
            builder.append(photoHolder.getType());
            builder.append(" - ");
            Collection<PhotoForCamera.Companion.Photo> logPictures = photoHolder.getPictureUrlList();
            builder.append(logPictures == null || logPictures.isEmpty());
            LogUtil.debug("PhotoHolderAdapter", builder.toString());
            // Layout params are rewritten in every branch because recycled views keep whatever
            // size and margin the previous binding left.
            if (!"normal".equals(binding.tipText.getTag())) {
                iconParams.topMargin = DimensionUtils.dpToPxInt(13);
                iconParams.width = DimensionUtils.dpToPxInt(16);
                iconParams.height = DimensionUtils.dpToPxInt(16);
                Glide.with(iconImage.getContext()).load(R.mipmap.pic_upload_failed_icon).into(iconImage);
            } else {
                Integer type = photoHolder.getType();
                // Type-2 holders use a small 14dp add-photo icon while empty, and clear it once
                // filled by loading resource 0.
                if (type != null && type.intValue() == 2) {
                    iconParams.topMargin = DimensionUtils.dpToPxInt(13);
                    iconParams.width = DimensionUtils.dpToPxInt(14);
                    iconParams.height = DimensionUtils.dpToPxInt(14);
                    Collection<PhotoForCamera.Companion.Photo> typePictures = photoHolder.getPictureUrlList();
                    if (typePictures == null || typePictures.isEmpty()) {
                        Glide.with(iconImage.getContext()).load(R.mipmap.icon_add_photo).into(iconImage);
                    } else {
                        Glide.with(iconImage.getContext()).load(0).into(iconImage);
                    }
                } else {
                    Collection<PhotoForCamera.Companion.Photo> typePictures = photoHolder.getPictureUrlList();
                    if (typePictures == null || typePictures.isEmpty()) {
                        Integer holderType = photoHolder.getType();
                        // An empty type-4 holder shows the same small add icon; other empty types
                        // show the holder's own icon from its URL.
                        if (holderType != null && holderType.intValue() == 4) {
                            iconParams.topMargin = DimensionUtils.dpToPxInt(13);
                            iconParams.width = DimensionUtils.dpToPxInt(14);
                            iconParams.height = DimensionUtils.dpToPxInt(14);
                            Glide.with(iconImage.getContext()).load(R.mipmap.icon_add_photo).into(iconImage);
                        } else {
                            iconParams.topMargin = DimensionUtils.dpToPxInt(6);
                            // The holder's own icon spans the width, 38dp high.
                            iconParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            iconParams.height = DimensionUtils.dpToPxInt(38);
                            Glide.with(iconImage.getContext()).load(photoHolder.getIconUrl()).into(iconImage);
                        }
                    } else {
                        // Filled holders of other types keep the wide layout but clear the icon.
                        iconParams.topMargin = DimensionUtils.dpToPxInt(6);
                        iconParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        iconParams.height = DimensionUtils.dpToPxInt(38);
                        Glide.with(iconImage.getContext()).load(0).into(iconImage);
                    }
                }
            }
        }
        TextView cornerNumText = binding.cornerNumText;
        cornerNumText.setText(String.valueOf(photoCount));
        // The badge shows only with two or more photos; a single photo is already visible as the
        // thumbnail.
        cornerNumText.setVisibility(photoCount < 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public Companion.PhotoHolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches item views itself, so inflate must not attach to the parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_holder, parent, false);
        return new Companion.PhotoHolderViewHolder(itemView);
    }

    /**
     * Removes only from the currently selected holder. It relies on the photo's equality and does
     * nothing when the photo is null or not in that list.
     */
    public final void removePhoto(PhotoForCamera.Companion.Photo photo) {
        if (photo == null) {
            return;
        }
        PhotoForCamera.Companion.PhotoHolder currentHolder = getCurrentHolder();
        if (currentHolder != null) {
            ArrayList<PhotoForCamera.Companion.Photo> pictureUrlList = currentHolder.getPictureUrlList();
            if (pictureUrlList != null && pictureUrlList.contains(photo)) {
                pictureUrlList.remove(photo);
                notifyDataSetChanged();
            }
        }
    }

    public final void scrollToSelected() {
        RecyclerView attachedView = this.recyclerView;
        if (attachedView != null) {
            // Posting defers the scroll until after pending layout and updates, and the selected
            // index is read when the posted task runs, not when it is queued.
            attachedView.post(() -> smoothScrollTo(attachedView, this));
        }
    }

    public final void setOnSelectListener(Function3<? super Integer, ? super Integer, ? super Boolean, Unit> listener) {
        this.onSelectListener = listener;
    }

    /**
     * Passing null clears the reference, and the scroll call that follows then does nothing.
     */
    public final void setRecyclerView(RecyclerView rv) {
        this.recyclerView = rv;
        if (rv != null) {
            rv.setAdapter(this);
            // Replaces any layout manager already on the view with a horizontal, non-reversed
            // linear one.
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        scrollToSelected();
    }

    public final int selectNext() {
        // On -1 nothing changes and -1 is returned. The second getNextPosition call returns the
        // same value because nothing changes between the two calls.
        int nextPosition = getNextPosition();
        if (nextPosition >= 0) {
            selectPosition(getNextPosition());
            scrollToSelected();
            // The onSelectListener is not notified here, unlike a click.
            notifyDataSetChanged();
        }
        return nextPosition;
    }

    /**
     * Only groups the view holder; the class has no fields.
     */
    public static final class Companion {
        public Companion() {
        }

        public static final class PhotoHolderViewHolder extends RecyclerView.ViewHolder {
            /**
             * Created once per inflated item and reused for every later binding of that view.
             */
            public final UploadImageBinding binding;

            public PhotoHolderViewHolder(View itemView) {
                super(itemView);
                UploadImageBinding bind = UploadImageBinding.bind(itemView);
                // Per-view setup that binding never changes: the progress view stays hidden, and
                // the image and cover get the same 16dp rounding as the row backgrounds.
                bind.progressView.setVisibility(View.INVISIBLE);
                bind.backImage.setRectCornerDp(16);
                View coverView = bind.coverView;
                coverView.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(coverView.getContext(), R.color.black_halt_transparent_99), 16));
                this.binding = bind;
            }

            public final UploadImageBinding getBinding() {
                return this.binding;
            }
        }
    }
}
