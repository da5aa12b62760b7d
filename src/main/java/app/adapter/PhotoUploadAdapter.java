/*
 * An adapter for a grid of photos queued for upload, each with a status overlay. The photos list
 * is replaced through setPhotos or shrunk through removePhoto, and both redraw everything. Binding
 * loads the local file if its path is not blank and the remote URL otherwise. It then sets the
 * overlay from the photo's status: 1 shows no overlay, 3 shows uploading, 4 shows a rejected
 * image, and any other value, including null, shows failed with a retry button. Tapping that
 * button calls onItemClickListener with action code 1 and the photo.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.PhotoForCamera;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import app.util2.TextUtil;

import app.binding.LoadingStatusBinding;

/**
 * 准备上传的图片适配器
 */
public final class PhotoUploadAdapter extends RecyclerView.Adapter<PhotoUploadAdapter.PhotoViewHolder> {

    /**
     * Binds the layout once and sets the fixed resources: the dim cover color, the failure icon
     * and the retry button text.
     */
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final LoadingStatusBinding binding;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LoadingStatusBinding.bind(itemView);
            binding.coverView.setBackgroundResource(R.color.black_halt_transparent_99);
            binding.errorIcon.setImageResource(R.mipmap.pic_upload_failed_icon);
            binding.dealButton.setText("重新上传");
            binding.statusText.setText("上传中...");
        }

        public LoadingStatusBinding getBinding() {
            return binding;
        }
    }

    /**
     * getPhotos returns this list itself, so outside edits need a notify call to show up.
     */
    public final ArrayList<PhotoForCamera.Companion.Photo> photos = new ArrayList<>();

    public final ArrayList<PhotoForCamera.Companion.Photo> getPhotos() {
        return photos;
    }

    /**
     * A null argument leaves the adapter empty and still refreshes.
     */
    public final void setPhotos(ArrayList<PhotoForCamera.Companion.Photo> photos) {
        this.photos.clear();
        if (photos != null) {
            this.photos.addAll(photos);
        }
        notifyDataSetChanged();
    }

    /**
     * A null, negative or too-large position returns null with no refresh. Calling intValue
     * selects ArrayList.remove(int), which removes by index; passing the Integer directly would
     * call remove(Object) instead. For example, removing position 1 from three photos returns the
     * second one and leaves two.
     */
    public final PhotoForCamera.Companion.Photo removePhoto(Integer position) {
        if (position == null || position < 0 || position >= getItemCount()) {
            return null;
        }
        PhotoForCamera.Companion.Photo photo = photos.remove(position.intValue());
        notifyDataSetChanged();
        return photo;
    }

    /**
     * Takes an Integer action code and the photo; the only caller in this adapter passes 1.
     */
    public Function2<? super Integer, ? super PhotoForCamera.Companion.Photo, Unit> onItemClickListener;

    public final void setOnItemClickListener(Function2<? super Integer, ? super PhotoForCamera.Companion.Photo, Unit> l) {
        onItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_at, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        PhotoForCamera.Companion.Photo photo = photos.get(position);
        Glide.with(holder.getBinding().image.getContext())
                .load(TextUtil.isBlankOrNullString(photo.getLocalPath()) ? photo.getUrl() : photo.getLocalPath())
                .into(holder.getBinding().image);

        LoadingStatusBinding binding = holder.getBinding();
        // status is a boxed Integer, so each comparison checks for null first to avoid an unboxing
        // NullPointerException.
        Integer status = photo.getStatus();
        if (status != null && status == 1) {
            // The cover and the other overlay views are hidden, and the status text is cleared.
            binding.coverView.setVisibility(View.INVISIBLE);
            binding.errorIcon.setVisibility(View.INVISIBLE);
            binding.progressView.setVisibility(View.INVISIBLE);
            binding.statusText.setText("");
            binding.dealButton.setVisibility(View.INVISIBLE);
            binding.reloadIcon.setVisibility(View.INVISIBLE);
        } else if (status != null && status == 3) {
            //上传中
            binding.coverView.setVisibility(View.VISIBLE);
            binding.errorIcon.setVisibility(View.INVISIBLE);
            binding.progressView.setVisibility(View.VISIBLE);
            binding.statusText.setTextColor(ContextCompat.getColor(binding.statusText.getContext(), R.color.white));
            binding.statusText.setText("上传中...");
            binding.dealButton.setVisibility(View.INVISIBLE);
            binding.reloadIcon.setVisibility(View.INVISIBLE);
        } else if (status != null && status == 4) {
            //图片违规
            binding.coverView.setVisibility(View.VISIBLE);
            binding.errorIcon.setVisibility(View.VISIBLE);
            binding.progressView.setVisibility(View.INVISIBLE);
            binding.statusText.setTextColor(ContextCompat.getColor(binding.statusText.getContext(), R.color.red_FF3232));
            binding.statusText.setText("图片违规");
            binding.dealButton.setVisibility(View.INVISIBLE);
            binding.reloadIcon.setVisibility(View.INVISIBLE);
        } else {
            //默认和上传失败
            binding.coverView.setVisibility(View.VISIBLE);
            binding.errorIcon.setVisibility(View.VISIBLE);
            binding.progressView.setVisibility(View.INVISIBLE);
            binding.statusText.setTextColor(ContextCompat.getColor(binding.statusText.getContext(), R.color.red_FF3232));
            binding.statusText.setText("上传失败");
            binding.dealButton.setVisibility(View.VISIBLE);
            binding.reloadIcon.setVisibility(View.VISIBLE);
        }
        // Reattached on every bind so the lambda holds this row's photo. The button is visible
        // only in the failure branch.
        binding.dealButton.setOnClickListener(view -> onItemActionClick(this, photo, view));
    }

    /**
     * After calling the listener, the tap is passed to the analytics click tracker.
     */
    @SensorsDataInstrumented
    private static void onItemActionClick(@NonNull PhotoUploadAdapter _this,
                                          @NonNull PhotoForCamera.Companion.Photo data, View view) {
        Function2<? super Integer, ? super PhotoForCamera.Companion.Photo, Unit> l = _this.onItemClickListener;
        if (l != null) {
            l.invoke(1, data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
