/*
 * Handles a check-box toggle for one cloud video row. The new Boolean state is stored on the
 * video, the whole CloudVideoAdapter is refreshed, and the adapter's listener, if set, receives
 * action code 2 with the row position and the video.
 */
package app.adapter;

import com.dh.auction.bean.video.UploadedVideo2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import app.util2.LogUtil;

public final class CheckChangeListener extends Lambda implements Function1 {

  public final UploadedVideo2 video;
  public final CloudVideoAdapter adapter;
  public final int position;

  public final void applyChecked(boolean checked) {
    LogUtil.debug("AmsCloudVideoAdapter", "checkView = " + checked);
    video.setChecked(checked);
    adapter.notifyDataSetChanged();
    Function3<Integer, Integer, UploadedVideo2, Unit> listener = adapter.getListener();
    if (listener != null) {
      listener.invoke(2, position, video);
    }
  }

  public CheckChangeListener(UploadedVideo2 video, CloudVideoAdapter adapter, int position) {
    super(1);
    this.video = video;
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public Object invoke(Object p1) {
    // Unboxes the argument, so it must be a non-null Boolean.
    applyChecked(((Boolean) p1));
    return Unit.INSTANCE;
  }
}
