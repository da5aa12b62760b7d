/*
 * Lists cloud videos as selectable thumbnails, followed by an add tile while fewer than nine are
 * shown. One three-argument listener reports events as an action code, a position and a video. The
 * add tile sends 0 with a null video, tapping a thumbnail sends 1, and check state sends 2 on
 * every bind and, through CheckChangeListener, on every toggle. Selection is kept in each video's
 * checked flag: setVideos, uncheckAll and the toggles write it, and getCheckedVideos,
 * hasCheckedVideo and getCheckedIdsJson read it.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.video.UploadedVideo2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.MediaAddBinding;
import app.binding.VideoItemBinding;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.adapter.AmsBaseVideoAdapter.Companion.MediaAddViewHolder;
import app.adapter.AmsBaseVideoAdapter.Companion.VideoViewHolder;

public final class CloudVideoAdapter extends AmsBaseVideoAdapter {

  public static final Companion companion = new Companion(null);

  public final ArrayList<UploadedVideo2> dataList = new ArrayList<>();
  /**
   * May be null; every call site checks it before invoking.
   */
  public Function3<? super Integer, ? super Integer, ? super UploadedVideo2, Unit> listener;
  /**
   * Title shown on the add tile; it can be replaced before binding.
   */
  public String emptyTitle = "录制视频";

  /**
   * 获取当前选中的视频列表
   */
  public final List<UploadedVideo2> getCheckedVideos() {
    List<UploadedVideo2> result = new ArrayList<>();
    // Keeps list order, so the checked videos and their JSON ids follow display order.
    for (UploadedVideo2 it : this.dataList) {
      if (it.isChecked()) {
        result.add(it);
      }
    }
    return result;
  }

  /**
   * 当前是否有选中的视频
   */
  public final boolean hasCheckedVideo() {
    boolean checked = false;
    Iterator<UploadedVideo2> iterator = this.dataList.iterator();
    while (iterator.hasNext()) {
      if (iterator.next().isChecked()) {
        checked = true;
        break;
      }
    }
    return checked;
  }

  /**
   * 选中的视频Json
   */
  public final JSONArray getCheckedIdsJson() {
    List<UploadedVideo2> it = getCheckedVideos();
    JSONArray jsonArray = new JSONArray();
    for (UploadedVideo2 next : it) {
      try {
        // A failing put is logged and skipped rather than stopping the remaining ids.
        jsonArray.put(next.getId());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return jsonArray;
  }

  public final void setVideos(List<UploadedVideo2> list, boolean isSelected) {
    // Marks the caller's own video objects as checked before copying them, so the change is also
    // visible through the passed list.
    if (isSelected && list != null) {
      Iterator<UploadedVideo2> iterator = list.iterator();
      while (iterator.hasNext()) {
        iterator.next().setChecked(true);
      }
    }
    // clearData does not refresh; the single refresh below covers both the clear and the add.
    clearData();
    if (list != null) {
      this.dataList.addAll(list);
    }
    notifyDataSetChanged();
  }

  public final void uncheckAll() {
    for (UploadedVideo2 it : dataList) {
      it.setChecked(false);
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Only video positions bind a thumbnail. Any other position falls through to the add-tile
    // branch when its holder is a MediaAddViewHolder.
    if (position < this.dataList.size() && holder instanceof VideoViewHolder) {
      UploadedVideo2 video = this.dataList.get(position);
      Intrinsics.checkNotNullExpressionValue(video, "this.dataList[position]");
      UploadedVideo2 data = video;
      VideoViewHolder videoHolder = (VideoViewHolder) holder;
      VideoItemBinding binding = (videoHolder.getBinding());
      binding.containerLayout.setOnClickListener(v -> onVideoClick(this, position, data, v));
      // A null picture URL is replaced with an empty string; both the placeholder and the error
      // image use the default video icon.
      Glide.with(binding.videoPreImage.getContext())
          .load((data.getPictureUrl() != null) ? data.getPictureUrl() : "")
          .placeholder(R.mipmap.video_default_icon)
          .error(R.mipmap.video_default_icon)
          .into(binding.videoPreImage);
      binding.checkView.setVisibility(View.VISIBLE);
      // Restores the stored state before attaching a new CheckChangeListener tied to this row's
      // video and position.
      binding.checkView.setIsChecked(data.isChecked());
      Function3<? super Integer, ? super Integer, ? super UploadedVideo2, Unit> listener = this.listener;
      if (listener != null) {
        // Reports code 2 on each bind, so the refresh that follows a toggle reports every bound
        // row again.
        listener.invoke(2, position, data);
      }
      binding.checkView.setOnCheckedChangeListener(new CheckChangeListener(data, this, position));
      binding.videoTimeLayout.setVisibility(View.VISIBLE);
      binding.timeText.setText(data.getDurationShowStr());
    } else if (holder instanceof MediaAddViewHolder) {
      MediaAddViewHolder addHolder = (MediaAddViewHolder) holder;
      MediaAddBinding binding = addHolder.getBinding();
      binding.idMediaCountText.setText(emptyTitle);
      // The limit text matches the nine-item cap in getItemCount.
      binding.idMediaCountMaxText.setText("最多9个");
      binding.mediaAddContainer.setOnClickListener(v -> onAddClick(this, position, v));
    }
  }

  @SensorsDataInstrumented
  public static void onAddClick(CloudVideoAdapter adapter, int position, View v) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Function3<? super Integer, ? super Integer, ? super UploadedVideo2, Unit> listener = adapter.listener;
    if (listener != null) {
      // Code 0 with no video asks the listener to add media.
      listener.invoke(0, position, null);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  public static void onVideoClick(CloudVideoAdapter adapter, int position, UploadedVideo2 data,
      View v) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(data, "$data");
    // Code 1 carries the tapped video and its position.
    Function3<? super Integer, ? super Integer, ? super UploadedVideo2, Unit> listener = adapter.listener;
    if (listener != null) {

      listener.invoke(1, position, data);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public final void clearData() {
    this.dataList.clear();
  }

  @SuppressWarnings("unchecked")
  public final Function3<Integer, Integer, UploadedVideo2, Unit> getListener() {
    // Narrows the wildcard type for CheckChangeListener; the cast is unchecked and is not verified
    // at run time.
    return (Function3<Integer, Integer, UploadedVideo2, Unit>) this.listener;
  }

  @Override
  public int getItemCount() {
    // Example: four videos give five items, with the add tile at position 4. Nine or more give
    // exactly as many items and no add tile.
    if (dataList.size() >= 9) {
      return dataList.size();
    }
    return dataList.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // Type 1 marks the add tile and type 0 a video.
    return (position >= dataList.size()) ? 1 : 0;
  }

  public final void setListener(
      Function3<? super Integer, ? super Integer, ? super UploadedVideo2, Unit> listener) {
    this.listener = listener;
  }

  /**
   * Holds no members; the constructor that takes a DefaultConstructorMarker only delegates to the
   * no-argument one.
   */
  public static final class Companion {

    public Companion() {

    }

    public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
