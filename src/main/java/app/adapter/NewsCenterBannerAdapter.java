/*
 * Binds news items to a banner carousel. Each page shows a title and a summary converted from HTML
 * to plain text with its line breaks removed. Once the summary has been laid out, the adapter
 * checks whether the text was cut off and shows or hides the check-more area to match. Tapping a
 * page sends its position and item to an optional listener with type 0 and records the click with
 * the analytics helper.
 */
package app.adapter;

import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.NewsTotalBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.util2.LogUtil;

public class NewsCenterBannerAdapter extends BannerAdapter<NewsTotalBean.NewsCenterBannerBean, NewsCenterBannerAdapter.BannerViewHolder> {

    /**
     * Set through setOnItemClickListener and may stay null.
     */
    public OnBannerItemClickListener bannerClickListener;

    public NewsCenterBannerAdapter(List<NewsTotalBean.NewsCenterBannerBean> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerViewHolder holder, NewsTotalBean.NewsCenterBannerBean data, final int position, int size) {

        // A null holder or item leaves the page unchanged.
        if (holder == null || data == null) {
            return;
        }
        holder.titleText.setText(data.firstTitle);

        // A null summary becomes an empty string, so fromHtml always receives text.
        String content = data.contentSummary == null ? "" : data.contentSummary;

        Spanned spanned = Html.fromHtml(content);
        // Removing newlines joins the text into one run, so "a\nb" is shown as "ab".
        String outputStr = spanned.toString().replaceAll("\n", "");
        holder.contentText.setText(outputStr);

        // Posted because the TextView has no Layout until it is measured, and isEllipsized reports
        // false for a null layout.
        holder.contentText.post(()->{
            updateMoreVisibility(holder);
        });
        // Position and data are captured at bind time.
        holder.rootLayout.setOnClickListener(v-> {
            onBannerItemClicked(position, data, v);
        });

    }

    @SensorsDataInstrumented
    private void onBannerItemClicked(int position, NewsTotalBean.NewsCenterBannerBean data, View v) {
        notifyItemClick(position, data, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 文本是否被截断
     */
    public final boolean isEllipsized(TextView textView){
        if(textView==null) return false;

        Layout layout = textView.getLayout();
        if(layout==null)return false;

        int lines = layout.getLineCount();

        try {
            // Only the ellipsis count of line index 1 is read, so truncation is detected only when
            // it happens on the second line. Any exception from the lookup is printed and treated
            // as not truncated.
            int ellipsisCount = layout.getEllipsisCount(1);

            LogUtil.debug("NewsCenterBannerAdapter",
                    "lines = "
                            + lines
                            + " - "
                            + ellipsisCount);

            if(ellipsisCount>0){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void updateMoreVisibility(BannerViewHolder holder) {
        // Uses GONE rather than INVISIBLE, so the area gives up its space when the text fits.
        if (isEllipsized(holder.contentText)) {
            holder.checkMoreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkMoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
          View view = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.item_news_center_banner, parent, false);
          return new BannerViewHolder(view);
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        bannerClickListener = listener;
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position, NewsTotalBean.NewsCenterBannerBean data, int type);
    }

    /**
     * Clicks are ignored when no listener has been set.
     */
    public final void notifyItemClick(int position, NewsTotalBean.NewsCenterBannerBean data, int type) {
        if (bannerClickListener == null) {
            return;
        }
        bannerClickListener.onItemClick(position, data, type);
    }

    /**
     * Finds each view once when the page layout is inflated.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout rootLayout;
        public ConstraintLayout innerLayout;
        public TextView titleText;
        public TextView contentText;
        public ConstraintLayout checkMoreLayout;
        public View checkMoreView;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.id_news_center_banner_item_main_layout);
            innerLayout = itemView.findViewById(R.id.id_news_center_banner_inner_layout);
            titleText = itemView.findViewById(R.id.id_news_center_banner_title_text);
            contentText = itemView.findViewById(R.id.id_news_center_banner_content_text);
            checkMoreLayout = itemView.findViewById(R.id.id_center_banner_check_more_layout);
            checkMoreView = itemView.findViewById(R.id.id_center_check_more_view);
        }
    }
}
