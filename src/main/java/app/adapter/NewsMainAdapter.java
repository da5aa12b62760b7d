/*
 * Builds the message center rows from one NewsTotalBean summary and binds each row with its icon,
 * title, latest text, time and unread badge. setNewsData rebuilds the rows in a fixed order, and
 * clearUnread zeroes the stored counts. prepareLoad and setClearFinished decide whether the
 * customer-service row shows the unread count from the Unicorn SDK. A tap reports the row's
 * position and its message type, not its bean.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.NewsTotalBean;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtil;
import app.util2.DrawableUtils;

/**
 * Message center list (NewsMainFragment): one row per message category of NewsTotalBean, plus the
 * customer-service row. A tap hands the row's position and message type to the listener; the
 * fragment opens the page for that type (0 transaction, 1 after-sale, 2 directly, 3 customer
 * service, 4 pool, 5 activity notices, 6 platform).
 */
public class NewsMainAdapter extends RecyclerView.Adapter<NewsMainAdapter.NewsMainViewHolder> {

    /**
     * These values are the message types and also the keys for iconOf; setNewsData adds rows in
     * the same order as their numbers.
     */
    public static final int TYPE_TRANSACTION = 0;
    public static final int TYPE_AFTER_SALE = 1;
    public static final int TYPE_DIRECTLY = 2;
    public static final int TYPE_SERVICE = 3;
    public static final int TYPE_POOL = 4;
    public static final int TYPE_ACTIVITY = 5;
    public static final int TYPE_PLATFORM = 6;

    public interface OnItemClickListener {
        void onItemClick(int tag, int messageType);
    }

    /**
     * One row: its message type and the category summary (null for the customer-service row).
     */
    public static class Row {
        /**
         * The type sets the row's icon and is the value reported on a tap; a row's position varies
         * because missing categories are skipped.
         */
        public final int messageType;
        /**
         * The bean is held by reference, not copied, so clearUnread changes the objects inside the
         * NewsTotalBean passed to setNewsData.
         */
        public final NewsTotalBean.TotalBean bean;

        public Row(int messageType, NewsTotalBean.TotalBean bean) {
            this.messageType = messageType;
            this.bean = bean;
        }
    }

    public final List<Row> rows = new ArrayList<>();
    public OnItemClickListener listener;
    /**
     * False from prepareLoad until the fragment reports that marking everything read has finished;
     * meanwhile the customer-service count is shown as read.
     */
    public boolean clearFinished = true;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the rows from the categories the server sent; a missing category gets no row. The
     * customer-service row is always there.
     */
    public void setNewsData(NewsTotalBean totalBean) {
        rows.clear();
        if (totalBean != null) {
            addRow(TYPE_TRANSACTION, totalBean.transactionBean);
            addRow(TYPE_AFTER_SALE, totalBean.afterSaleBean);
            addRow(TYPE_DIRECTLY, totalBean.directlyBean);
        }
        // This row sits between the first three categories and the last three, so its position
        // depends on which categories came back. With no transaction category but the other two,
        // it is at position 2; with a null totalBean it is the only row.
        rows.add(new Row(TYPE_SERVICE, null));
        if (totalBean != null) {
            addRow(TYPE_POOL, totalBean.poolBean);
            addRow(TYPE_ACTIVITY, totalBean.activityBean);
            addRow(TYPE_PLATFORM, totalBean.platformBean);
        }
        notifyDataSetChanged();
    }

    private void addRow(int messageType, NewsTotalBean.TotalBean bean) {
        if (bean != null) {
            rows.add(new Row(messageType, bean));
        }
    }

    /**
     * Drops every row's unread count, after the server has marked all messages read.
     */
    public void clearUnread() {
        for (Row row : rows) {
            if (row.bean != null) {
                // The customer-service row has no bean; its count is read from the SDK at bind
                // time and is not touched here.
                row.bean.unReadCount = 0;
            }
        }
        notifyDataSetChanged();
    }

    public void setClearFinished(boolean clearFinished) {
        this.clearFinished = clearFinished;
        notifyDataSetChanged();
    }

    /**
     * Called before the list is requested again.
     */
    public void prepareLoad() {
        // Nothing is refreshed here. Rows already bound keep their badge, and later binds show the
        // customer-service count as 0 until setClearFinished(true) is called.
        clearFinished = false;
    }

    @NonNull
    @Override
    public NewsMainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_main, parent, false);
        return new NewsMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsMainViewHolder holder, int position) {
        Row row = rows.get(position);
        holder.icon.setImageResource(iconOf(row.messageType));
        long unread;
        if (row.bean == null) {
            holder.title.setText("客服消息");
            holder.text.setText("");
            holder.time.setText("");
            // A negative SDK count is clamped to 0, which hides the badge.
            unread = clearFinished ? Math.max(Unicorn.getUnreadCount(), 0) : 0;
        } else {
            holder.title.setText(row.bean.title == null ? "" : row.bean.title);
            holder.text.setText(row.bean.text == null ? "" : row.bean.text);
            // A date of 0 or below is left blank; any other date goes through formatDate.
            holder.time.setText(row.bean.date <= 0 ? "" : formatDate(row.bean.date));
            unread = row.bean.unReadCount;
        }
        if (unread > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            // The badge text is capped: a count of 120 shows "99+", and a count of 99 shows "99".
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.unread.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.itemView.getContext(), R.color.orange_FF4C00), 50));
        } else {
            holder.unread.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read from the holder at tap time, while the type comes from the
                // row captured at bind time.
                listener.onItemClick(holder.getAdapterPosition(), row.messageType);
            }
        });
    }

    private static String formatDate(long date) {
        // Messages from the current year show month, day and time; messages from other years show
        // the full date without the time.
        if (DateUtil.isSameYear(date)) {
            return DateUtil.formatTime(date, "MM-dd HH:mm");
        }
        return DateUtil.formatTime(date, "yyyy-MM-dd");
    }

    private static int iconOf(int messageType) {
        switch (messageType) {
            case TYPE_TRANSACTION:
                return R.mipmap.news_type_icon_status_one;
            case TYPE_AFTER_SALE:
                return R.mipmap.news_type_icon_status_two;
            case TYPE_DIRECTLY:
                return R.mipmap.news_type_icon_status_four;
            case TYPE_SERVICE:
                return R.mipmap.news_type_icon_status_five;
            case TYPE_POOL:
                return R.mipmap.news_type_icon_status_six;
            case TYPE_ACTIVITY:
                return R.mipmap.news_type_icon_status_seven;
            // TYPE_PLATFORM and any unknown type share the platform drawable; every other type has
            // its own mipmap icon.
            default:
                return R.drawable.ic_message_platform;
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class NewsMainViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView unread;
        public final TextView title;
        public final TextView time;
        public final TextView text;

        public NewsMainViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.id_news_main_item_icon);
            unread = itemView.findViewById(R.id.id_news_main_item_unread);
            title = itemView.findViewById(R.id.id_news_main_item_title);
            time = itemView.findViewById(R.id.id_news_main_item_time);
            text = itemView.findViewById(R.id.id_news_main_item_text);
        }
    }
}
