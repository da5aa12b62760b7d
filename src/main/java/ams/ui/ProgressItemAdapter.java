/*
 * Shows one after-sales record as a vertical timeline of progress steps, each with a status label,
 * a detail line, a creation time and up to three video buttons. setItems replaces the steps and
 * refreshes the list. onBindViewHolder turns each step's record and remark codes into text through
 * getStatusTexts, which also reads diffAmount, so setDiffAmount must be called before the rows
 * bind. Position drives styling: the first row is highlighted and its point checked, and the first
 * and last rows get extra line margins. A video button passes its URL to dispatchAction for the
 * OnActionListener, and then the click is recorded by the analytics helper.
 */
package ams.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ams.ProgressItem;
import com.dh.auction.view.CheckedPointView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtil;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class ProgressItemAdapter extends RecyclerView.Adapter<ProgressItemAdapter.ProgressViewHolder> {

    /**
     * Filled only through setItems, which copies the caller's list.
     */
    public final List<ProgressItem> items = new ArrayList<>();

    public ProgressItemAdapter.OnActionListener listener;

    /**
     * Amount shown in the detail line for record "2"; zero until setDiffAmount is called.
     */
    public long diffAmount = 0;

    @Override
    public void onBindViewHolder(@NonNull ProgressViewHolder holder, int position) {
        ProgressItem item = items.get(position);
        // A null step skips the rest of binding for this row.
        if (item == null) {
            return;
        }
        // Index 0 is the status label and index 1 the detail line; both are empty strings when the
        // record code is null or not handled.
        String[] strArr = getStatusTexts(item.record, item.remark, item.orderProcessMethod, item.rejectRemark);
        holder.statusText.setText(strArr[0]);
        holder.progressText.setText(strArr[1]);
        holder.timeText.setText(DateUtil.formatDateTime(item.gmtCreated));
        LogUtil.debug("ProgressItemListAdapter",
            "sellerAppealVideoFile = " + item.sellerAppealVideoFile + " - " + position);
        // The number of comma-separated entries decides how many video buttons appear, and each
        // visible button reports its own entry.
        if (!TextUtil.isBlankOrNullString(item.sellerAppealVideoFile)) {
            // String.split drops trailing empty parts, so "a,b," yields two entries and shows two
            // buttons, while ",a" also yields two with an empty first entry.
            String[] videoStr = item.sellerAppealVideoFile.split(",");
            // Entries beyond the third get no button.
            if (videoStr.length >= 3) {
                holder.videoOneButton.setVisibility(View.VISIBLE);
                holder.videoTwoButton.setVisibility(View.VISIBLE);
                holder.videoThreeButton.setVisibility(View.VISIBLE);
                holder.videoOneButton.setOnClickListener(v -> onThreeVideoFirstClick(videoStr, v));
                holder.videoTwoButton.setOnClickListener(v -> onThreeVideoSecondClick(videoStr, v));
                holder.videoThreeButton.setOnClickListener(v -> onThreeVideoThirdClick(videoStr, v));
            } else if (videoStr.length == 2) {
                holder.videoOneButton.setVisibility(View.VISIBLE);
                holder.videoTwoButton.setVisibility(View.VISIBLE);
                holder.videoThreeButton.setVisibility(View.GONE);
                holder.videoOneButton.setOnClickListener(v -> onTwoVideoFirstClick(videoStr, v));
                holder.videoTwoButton.setOnClickListener(v -> onTwoVideoSecondClick(videoStr, v));
            } else if (videoStr.length == 1) {
                holder.videoOneButton.setVisibility(View.VISIBLE);
                holder.videoTwoButton.setVisibility(View.GONE);
                holder.videoThreeButton.setVisibility(View.GONE);
                holder.videoOneButton.setOnClickListener(v -> onOneVideoClick(videoStr, v));
            } else {
                // Reached when the string holds only commas, such as ",,", which split turns into
                // an empty array.
                holder.videoOneButton.setVisibility(View.GONE);
                holder.videoTwoButton.setVisibility(View.GONE);
                holder.videoThreeButton.setVisibility(View.GONE);
            }
        } else {
            // Every branch sets all three visibilities, so a recycled holder never keeps buttons
            // from an earlier row.
            holder.videoOneButton.setVisibility(View.GONE);
            holder.videoTwoButton.setVisibility(View.GONE);
            holder.videoThreeButton.setVisibility(View.GONE);
        }
        // The first row is the highlighted step: orange status and time, dark detail text, a
        // checked point and an 8dp top margin on the connecting line.
        if (position == 0) {
            holder.statusText.setTextColor(holder.statusText.getContext()
                .getResources()
                .getColor(R.color.orange_FF4C00));
            holder.timeText.setTextColor(holder.timeText.getContext()
                .getResources()
                .getColor(R.color.orange_FF4C00));
            holder.checkPoint.setChecked(true);
            holder.progressText.setTextColor(holder.timeText.getContext()
                .getResources()
                .getColor(R.color.black_131415));
            ConstraintLayout.LayoutParams lineParams =
                (ConstraintLayout.LayoutParams) holder.logisticsLine.getLayoutParams();
            lineParams.topMargin = (int) DimenUtils.dpToPx(8.f);
        } else {
            // Every other row is reset to gray and unchecked with no top margin, which undoes
            // first-row styling left on a recycled holder.
            holder.statusText.setTextColor(holder.statusText.getContext()
                .getResources()
                .getColor(R.color.text_color_gray_999999));
            holder.timeText.setTextColor(holder.timeText.getContext()
                .getResources()
                .getColor(R.color.text_color_gray_999999));
            holder.progressText.setTextColor(holder.timeText.getContext()
                .getResources()
                .getColor(R.color.text_color_gray_999999));
            holder.checkPoint.setChecked(false);
            ConstraintLayout.LayoutParams lineParams =
                (ConstraintLayout.LayoutParams) holder.logisticsLine.getLayoutParams();
            lineParams.topMargin = (int) DimenUtils.dpToPx(0.0f);
        }
        // The last row gets an 8dp bottom margin on the line; a one-row list gets both the top and
        // the bottom margin.
        if (position == items.size() - 1) {
            ConstraintLayout.LayoutParams lineParams =
                (ConstraintLayout.LayoutParams) holder.logisticsLine.getLayoutParams();
            lineParams.bottomMargin = (int) DimenUtils.dpToPx(8.f);
        } else {
            ConstraintLayout.LayoutParams lineParams =
                (ConstraintLayout.LayoutParams) holder.logisticsLine.getLayoutParams();
            lineParams.bottomMargin = (int) DimenUtils.dpToPx(0.0f);
        }
    }

    /**
     * Maps a record code to a two-element array of status label and detail line. For some codes
     * the remark, the process method or the reject reason also shapes the text. Record codes other
     * than the listed cases return two empty strings.
     */
    public final String[] getStatusTexts(String record, String remark, int method, String rejectRemark) {
        String[] texts = new String[2];
        texts[0] = "";
        texts[1] = "";

        if (record == null) {
            return texts;
        }

        switch (record) {
            case "1" :
                texts[0] = "已提交";
                texts[1] = "已提交，审核中";
                break;
            case "2" :
                texts[0] = "待确认";
                // diffAmount is read when this runs, so a later setDiffAmount shows only after the
                // row is bound again.
                texts[1] = "您的售后已通过，建议补差" + diffAmount + "元";
                break;
            case "5" :
                texts[0] = "售后结束";
                texts[1] = "售后结束";
                // A blank remark keeps the generic closing text set just above.
                if (TextUtil.isBlankOrNullString(remark)) {
                    texts[1] = "售后结束";
                    break;
                }
                // Remark "0" appends rejectRemark when it is non-blank. Remarks "2" and "3" share
                // one text. A remark outside "0" to "8" keeps the generic text.
                if (remark.equals("0")) {
                    if (!TextUtil.isBlankOrNullString(rejectRemark)) {
                        texts[1] = "平台不同意售后申请，售后已关闭。不同意原因:" + rejectRemark;
                    } else {
                        texts[1] = "平台不同意售后申请，售后已关闭。";
                    }
                    break;
                } else if (remark.equals("1")) {
                    texts[1] = "接受补差建议，补差退款将原路退回";
                    break;
                } else if (remark.equals("2")) {
                    texts[1] = "超时未操作，售后订单已关闭";
                    break;
                } else if (remark.equals("3")) {
                    texts[1] = "超时未操作，售后订单已关闭";
                    break;
                } else if (remark.equals("4")) {
                    texts[1] = "售后结束，已退款";
                    break;
                } else if (remark.equals("5")) {
                    texts[1] = "平台已收货，售后通过，退款将原路退回";
                    break;
                } else if (remark.equals("6")) {
                    texts[1] = "平台已收货，发现不实退货，商品已寄回且扣除保证金";
                    break;
                } else if (remark.equals("7")) {
                    texts[1] = "售后不通过，售后结束，商品已寄回。";
                    break;
                } else if ("8".equals(remark)) {
                    texts[1] = "物流已取消，超时未寄回导致售后结束，如有疑问请咨询客服";
                    break;
                }
                break;
            case "6" :
                // A non-blank remark is treated as the tracking number and takes precedence over
                // method. Otherwise the text depends on method, and any method other than 2, 5 or
                // 7 leaves the detail line empty.
                if (!TextUtil.isBlankOrNullString(remark)) {
                    texts[0] = "退货寄回";
                    texts[1] = "待平台收货，物流单号: " + remark;
                    break;
                }
                texts[0] = "待寄出";
                if (method == 2) {
                    texts[1] = "平台同意退货，请在48小时内退货并上传物流单号";
                    break;
                } else if (method == 5) {
                    texts[1] = "平台无法判断售后结果，如需继续售后，建议在48小时内退货并且上传物流单号";
                    break;
                } else if (method == 7) {
                    texts[1] = "已申请退货，请在48小时内退货并上传物流单号";
                    break;
                }
                break;
            case "7" :
            // Codes "7" and "9" share the same texts.
            case "9" :
                texts[0] = "处理中";
                texts[1] = "售后订单处理中";
                break;
            case "10" :
                texts[0] = "处理中";
                texts[1] = "商家确认中";
                break;
            case "11" :
                texts[0] = "处理中";
                texts[1] = "平台确认中";
                break;
            case "12" :
                texts[0] = "待揽收";
                // The tracking number from remark is appended only when it is present.
                if (!TextUtil.isBlankOrNullString(remark)) {
                    texts[1] = "预约成功，请等待快递员上门取件，物流单号：" + remark;
                } else {
                    texts[1] = "预约成功，请等待快递员上门取件";
                }
                break;
            case "13" :
                texts[0] = "待寄回";
                // Remark "10" selects the cancelled-logistics text; any other remark, null
                // included, gets the standard return-deadline text.
                if ("10".equals(remark)) {
                    texts[1] = "物流已取消，请尽快重新预约寄回，超时未寄回将自动结束售后";
                    break;
                }
                texts[1] = "请在收到寄回通知后的 48 小时内预约物流并寄出物品，超过期限将终止售后服务。";
                break;
            case "14" :
                texts[0] = "无理由售后驳回待确认";
                texts[1] = "请在24小时内确认是否申诉，超过期限将自动售后结束";
                break;
        }
        return texts;
    }

    @NonNull
    @Override
    public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics_info, parent, false);
        return new ProgressViewHolder(itemView);
    }

    /**
     * Clears the list before copying so the rows always match the latest list; null or empty
     * leaves no rows. notifyDataSetChanged redraws every row, and returning this lets setListener
     * be chained.
     */
    public ProgressItemAdapter setItems(List<ProgressItem> list) {
        items.clear();
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Does not refresh rows already bound; ProgressListAdapter calls it before setItems so the
     * value appears on first bind.
     */
    public void setDiffAmount(long diffAmount) {
        this.diffAmount = diffAmount;
    }

    /**
     * Each click handler forwards the entry of the split video list that matches its button, for
     * example videoStr[1] for the second of three, and then reports the click to the analytics
     * helper.
     */
    @SensorsDataInstrumented
    private void onOneVideoClick(String[] videoStr, View v) {
        dispatchAction(videoStr[0]);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTwoVideoSecondClick(String[] videoStr, View v) {
        dispatchAction(videoStr[1]);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTwoVideoFirstClick(String[] videoStr, View v) {
        dispatchAction(videoStr[0]);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onThreeVideoThirdClick(String[] videoStr, View v) {
        dispatchAction(videoStr[2]);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onThreeVideoSecondClick(String[] videoStr, View v) {
        dispatchAction(videoStr[1]);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onThreeVideoFirstClick(String[] videoStr, View v) {
        dispatchAction(videoStr[0]);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing while no listener is set.
     */
    public final void dispatchAction(String url) {
        if (listener == null) {
            return;
        }
        listener.onAction(url);
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public interface OnActionListener {
        void onAction(String url);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout root;
        public CheckedPointView checkPoint;
        public View logisticsLine;
        public TextView statusText;
        public TextView timeText;
        public TextView progressText;
        public TextView videoOneButton;
        public TextView videoTwoButton;
        public TextView videoThreeButton;

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.id_log_main_layout);
            checkPoint = itemView.findViewById(R.id.id_log_check_point);
            logisticsLine = itemView.findViewById(R.id.id_logistics_link_line);
            statusText = itemView.findViewById(R.id.id_log_status_text);
            timeText = itemView.findViewById(R.id.id_log_time_hour_text);
            progressText = itemView.findViewById(R.id.id_log_progress_two);
            videoOneButton = itemView.findViewById(R.id.id_video_one_button);
            videoTwoButton = itemView.findViewById(R.id.id_video_two_button);
            videoThreeButton = itemView.findViewById(R.id.id_video_three_button);
            // All three buttons get the same blue stroked, rounded background, built once per
            // holder.
            videoOneButton.setBackground(
                DrawableUtils.strokedRounded(itemView.getContext().getResources().getColor(R.color.blue_5098FF),
                    50,
                    1.0f));
            videoTwoButton.setBackground(
                DrawableUtils.strokedRounded(itemView.getContext().getResources().getColor(R.color.blue_5098FF),
                    50,
                    1.0f));
            videoThreeButton.setBackground(
                DrawableUtils.strokedRounded(itemView.getContext().getResources().getColor(R.color.blue_5098FF),
                    50,
                    1.0f));

            // Height is only known after layout
            root.post(this::adjustLineHeight);
        }

        /**
         * Stretches the connecting line to the row's measured height so the lines of consecutive
         * rows join; it runs once, from the post in the constructor.
         */
        private void adjustLineHeight() {
            int height = root.getHeight();
            ViewGroup.LayoutParams params = logisticsLine.getLayoutParams();
            params.height = height;
            logisticsLine.setLayoutParams(params);
            LogUtil.debug("ProgressItemListAdapter", "height line = " + height);
        }
    }
}
