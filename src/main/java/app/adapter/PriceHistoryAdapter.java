/*
 * Lists bid history entries, each row showing the time, the total amount in orange and the
 * quantity in orange beside the unit price. By default at most the first three entries are
 * displayed, and showAll lifts that cap. setHistory replaces the entries, while addHistory appends
 * non-empty lists. Both methods, like showAll, return the adapter for chaining. Each row's avatar
 * is taken from the current user when its holder is created.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AuctionPriceHistory;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtil;
import app.util2.TextUtil;

public class PriceHistoryAdapter extends RecyclerView.Adapter<PriceHistoryAdapter.PriceHistoryViewHolder> {

    /**
     * Backing list for the rows; getHistory returns this same live list.
     */
    public final List<AuctionPriceHistory> history = new ArrayList<>();
    public boolean limitToThree = true;

    public PriceHistoryAdapter showAll() {
        limitToThree = false;
        return this;
    }

    /**
     * A null or empty list changes nothing and triggers no refresh.
     */
    public PriceHistoryAdapter addHistory(List<AuctionPriceHistory> histories) {
        if (histories != null) {
            if (histories.size() != 0) {
                history.addAll(histories);
                notifyDataSetChanged();
            }
        }
        return this;
    }

    /**
     * Always clears and refreshes; a null list leaves the adapter empty.
     */
    public PriceHistoryAdapter setHistory(List<AuctionPriceHistory> histories) {
        history.clear();
        if (histories != null) {
            history.addAll(histories);
        }
        notifyDataSetChanged();
        return this;
    }

    @Override
    public PriceHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_detail_prince, parent, false);
        return new PriceHistoryViewHolder(viewItem);
    }

    @Override
    public int getItemCount() {
        // With the cap on, 5 entries show 3 rows and 2 entries show 2; with showAll, all entries
        // show.
        return history.size() > 3 && limitToThree ? 3 : history.size();
    }

    @Override
    public void onBindViewHolder(PriceHistoryViewHolder holder, int position) {

        AuctionPriceHistory priceHistory = history.get(position);
        holder.timeView.setText(DateUtil.formatDateTime(priceHistory.gmtCreated));

        String alireadyShe = "¥" + TextUtil.formatThousands("" + priceHistory.getAllBidPrice());
        String alireadyAll = "合计 " + alireadyShe;
        SpannableString spannableString = new SpannableString(alireadyAll);
        // Index 3 is the length of "合计 " (two characters and a space), so the span colors
        // everything after it, the ¥ sign and the formatted amount.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.priceView.getContext(), R.color.orange_FF4C00)), 3, 3 + alireadyShe.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceView.setText(spannableString);

        String num = priceHistory.num + "";
        String price = priceHistory.bidPrice + "";

        String firstStr = num + "";
        String alreadyStr = " 件, ¥" + price + "/件";
        String showPrice = "出价 " + firstStr + alreadyStr;

        SpannableString spannableString2 = new SpannableString(showPrice);
        // "出价 " is also three characters long, so the span covers just the quantity digits.
        // Example: num 5 gives "出价 5 件, ¥…/件" with only "5" in orange.
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.countView.getContext(), R.color.orange_FF4C00)), 3, 3 + firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.countView.setText(spannableString2);
    }

    public static class PriceHistoryViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatarView;
        public TextView timeView;
        public TextView priceView;
        public TextView countView;

        public PriceHistoryViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.id_price_history_user_icon);
            timeView = itemView.findViewById(R.id.id_price_user_get_time);
            priceView = itemView.findViewById(R.id.id_prince_history_value);
            countView = itemView.findViewById(R.id.num_text);

            // Uses the logged-in user's avatar, or the default icon when there is none; since this
            // runs at holder creation, a holder keeps the avatar it got then.
            UserInfo userInfo = BaseApplication.getCurrentUser();
            if (userInfo == null) {
                avatarView.setImageResource(R.mipmap.ic_launcher_default_icon);
            } else {
                Glide.with(itemView.getContext())
                        .load(userInfo.avatar)
                        .placeholder(R.mipmap.ic_launcher_default_icon)
                        .into(avatarView);
            }
        }
    }

    public List<AuctionPriceHistory> getHistory() {
        return history;
    }
}
