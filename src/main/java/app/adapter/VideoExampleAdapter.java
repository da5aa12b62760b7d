/*
 * Shows an optional single instruction card about filming the after-sales video and opens an
 * example video when tapped. The row exists only while exampleVisible is true, toggled through
 * setExampleVisible. The holder fills all static text and backgrounds once at creation, so binding
 * only attaches two click handlers. Both handlers lead to playVideo, which records an analytics
 * event with the current orderNo and then starts the player activity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.ui.activity.video.VideoPlayerAct;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONObject;

import androidx.appcompat.content.res.AppCompatResources;

import app.binding.ArrowTitleBinding;
import app.util2.DrawableUtils;
import app.util2.SensorsUtils;

public final class VideoExampleAdapter extends RecyclerView.Adapter<VideoExampleAdapter.VideoExampleCompanion.VideoExampleViewHolder> {
    public static final VideoExampleCompanion companion = new VideoExampleCompanion();
    /**
     * getItemCount turns this flag into zero or one rows.
     */
    public boolean exampleVisible = false;
    /**
     * Sent as order_no in the analytics event; setOrderNo replaces null with an empty string.
     */
    public String orderNo = "";

    @Override
    public VideoExampleAdapter.VideoExampleCompanion.VideoExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_show, parent, false);
        return new VideoExampleCompanion.VideoExampleViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return exampleVisible ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(VideoExampleAdapter.VideoExampleCompanion.VideoExampleViewHolder holder, int position) {
        // The text and the arrow open the same video, and each handler takes its context from its
        // own view in the binding.
        final ArrowTitleBinding arrowTitleBinding = holder.getBinding();
        arrowTitleBinding.exaTv.setOnClickListener(view -> onExampleTextClick(this, arrowTitleBinding, view));
        arrowTitleBinding.arrow.setOnClickListener(view -> onArrowClick(this, arrowTitleBinding, view));
    }

    @SensorsDataInstrumented
    public static final void onExampleTextClick(VideoExampleAdapter videoExampleAdapter, ArrowTitleBinding arrowTitleBinding, View view) {
        Context context = arrowTitleBinding.exaTv.getContext();
        videoExampleAdapter.playVideo(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onArrowClick(VideoExampleAdapter videoExampleAdapter, ArrowTitleBinding arrowTitleBinding, View view) {
        Context context = arrowTitleBinding.arrow.getContext();
        videoExampleAdapter.playVideo(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setExampleVisible(boolean visible) {
        this.exampleVisible = visible;
        // A full refresh is used because the item count itself changes between 0 and 1.
        notifyDataSetChanged();
    }

    public final void playVideo(Context context) {
        try {
            // JSONObject.put declares the checked JSONException, and the catch passes any
            // throwable on unchanged through rethrow, so callers need no throws clause. The event
            // is tracked before the launch, so a failure there also stops the video from opening.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("order_no", this.orderNo);
            SensorsUtils.trackEventWithProperties("B2B_APP_View_Example_click", jSONObject);
            VideoPlayerAct.launcher.start(context, "https://video.example/static/example.mp4");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void setOrderNo(String order) {
        this.orderNo = order == null ? "" : order;
    }

    public static final class VideoExampleCompanion {
        public VideoExampleCompanion() {
        }

        /**
         * Built once per holder: the background, icon, highlighted title and fixed texts are set
         * here, leaving onBindViewHolder only the click handlers.
         */
        public static final class VideoExampleViewHolder extends RecyclerView.ViewHolder {
            public final ArrowTitleBinding binding;

            public final ArrowTitleBinding getBinding() {
                return this.binding;
            }

            public VideoExampleViewHolder(View itemView) {
                super(itemView);
                ArrowTitleBinding bind = ArrowTitleBinding.bind(itemView);
                bind.containerLayout.setBackground(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.shape_8_white_solid));
                // The back view gets a top-to-bottom gradient from a light orange to white.
                bind.backView.setBackground(DrawableUtils.gradientCorners(new int[]{ContextCompat.getColor(itemView.getContext(), R.color.orange_FFFAECE1), ContextCompat.getColor(itemView.getContext(), R.color.white)}, 8, GradientDrawable.Orientation.TOP_BOTTOM, 5));
                bind.im.setImageResource(R.mipmap.video_exa_icon);
                SpannableString spannableString = new SpannableString("请拍摄" + "拆箱-验货-封袋" + "全程视频");
                // The span runs from 3, the length of "请拍摄", to 3 + 8 = 11, so only the middle
                // segment is colored.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.orange_FF4C00)), 3, ("请拍摄" + "拆箱-验货-封袋").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                bind.title.setText(spannableString);
                bind.exaTv.setText("查看示例");
                bind.arrow.setImageResource(R.mipmap.arrow_orange_next_one);
                bind.contentTv.setText("售后举证不规范将导致售后失败，请规范拍摄。");
                this.binding = bind;
            }
        }
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves this method as
        // it is. The RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) th;
    }
}
