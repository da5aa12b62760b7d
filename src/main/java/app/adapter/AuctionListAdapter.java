/*
 * Feeds a RecyclerView with auction goods cards, plus an optional survey row and an optional
 * bottom footer, and builds the price, rank and bid-button content of each card. Lists come in
 * through replaceItems and appendItems, which stamp each item's reference-price flag and read
 * state; updateGoodsInfo patches one item from a JSON event and refreshes only its row. When a
 * filter is selected and at least 20 items are loaded, adapter position 20 is the survey row, so
 * binding maps later positions back by subtracting one and change notifications add one. The
 * auction status taken from goodsInfo decides what each card shows. Bid and card clicks pass
 * through the throttled bid listener and then the action listener; the survey row loads on the
 * disk executor and is shown on the main thread.
 */
package app.adapter;

import survey2.BehaviorRecord;
import survey2.BehaviorRepository;
import survey2.ExperimentSwitch;
import survey2.PageKeys;
import survey2.SurveyDialogUtils;
import survey2.SurveyParams;
import survey2.SurveyType;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.bean.total.DeviceListBean;
import com.dh.auction.survey.AppDatabase;
import com.dh.auction.view.OvalButton;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.ClickFilter;
import app.util2.DateUtil;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import app.binding.ImageTextItemBinding;

import app.holder.BottomLoadViewHolder;

/**
 * Items sit in the public items list. The adapter positions it reports put the survey row at
 * position 20 and the footer last, so use the mapping in getItemViewType and onBindViewHolder when
 * converting between adapter positions and list indices.
 */
public class AuctionListAdapter extends BaseAuctionDeviceAdapter {


    /**
     * The live backing list. getItems hands out this same instance, so outside changes to it skip
     * notification.
     */
    public final List<DeviceDetailData> items = new ArrayList<>();
    public boolean showBottom = false;
    /**
     * Set back to 1 by replaceItems. appendItems leaves it as it is, so callers advance it
     * themselves.
     */
    public long currentPage = 1L;

    public boolean firstItemMargin = false;
    /**
     * Called first on bid and card clicks, and only when ClickFilter allows the click.
     */
    public OnBidListener bidListener;
    /**
     * Called on every bid, card and tag click after the bid listener, even when ClickFilter
     * rejected the click. Without it, read-state refreshing is skipped too.
     */
    public OnActionListener actionListener;
    public long lastUpdateTime = 0L;
    /**
     * Applied to a goods card's outer layout only when its holder is created, so changing it later
     * affects only new holders.
     */
    public int backgroundColor = 0;
    /**
     * Together with at least 20 items, this adds the survey row at adapter position 20 and shifts
     * every later goods row down by one.
     */
    public boolean hasSelectFilter = false;
    /**
     * List index of the item that carries the highlight banner. A value of -1 or anything at or
     * past the list size shows no banner.
     */
    public int highlightPosition = -1;
    /**
     * Only used by getHighlightOffset to shift the highlight index into the host list's
     * coordinates.
     */
    public int headerCount;
    /**
     * Source of the auction start and end times and of the showReferPrice flag, so it should be
     * set before items are loaded or bound.
     */
    public GoodsListData goodsInfo;

    public long lastClickTime = 0L;
    public int lastPosition;
    public String pendingQuery;
    public String lastQuery;
    /** Total goods count reported with the loaded list. */
    public long lastNumber;

    /**
     * Handles the bid button. A button bound while the auction was running (status 1) reports
     * action type 2, and any other status reports type 1. The status is the one captured at bind
     * time, not the current one.
     */
    @SensorsDataInstrumented
    private void onBidClick(int position, DeviceDetailData data, int currentStatus, View view) {
        notifyBidListener(position, data);
        notifyActionListener(currentStatus == 1 ? 2 : 1,position, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handles a tap on the card body. It always reports action type 1, which also refreshes the
     * read marker when the experiment switch is on.
     */
    @SensorsDataInstrumented
    private void onItemCardClick(int position, DeviceDetailData data, View view) {
        notifyBidListener(position, data);
        notifyActionListener(1,position, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Writes one behaviour record for the current user and the filter-list page key, with count 1
     * and the current time. The database insert runs on whatever thread calls it, and here that is
     * the disk executor from resetMarginAndRecord.
     */
    public static void recordSurveyView(UserInfo user) {
        BehaviorRecord record = new BehaviorRecord(
                String.valueOf(user.id),
                PageKeys.auctionCenterGoodsFilterList,
                1,
                System.currentTimeMillis()
        );

        AppDatabase db = AppDatabase.getDatabase(BaseApplication.getAppContext());
        db.getUserBehaviorDao().insert(record);
    }
    /**
     * Completion step of the survey view. It removes the row's bottom margin on the calling thread
     * and moves the behaviour record write to the disk executor.
     */
    public static void resetMarginAndRecord(RecyclerView.LayoutParams params, UserInfo user) {
        params.bottomMargin = 0;
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            recordSurveyView(user);
        });
    }

    /**
     * Runs on the main thread with the number of recent behaviour records for this page. With 0
     * records the container gets 10dp bottom padding and is made visible. The count is also passed
     * as sellerType, so a user with 2 recent records shows the survey with sellerType 2 and the
     * container visibility unchanged.
     */
    private void showSurveyFilter(int flag, SurveyViewHolder holder, UserInfo user, RecyclerView.LayoutParams params) {
        if (flag == 0) {
            holder.containerLayout.setPadding(0, 0, 0, (int) DimenUtils.dpToPx(10));
            holder.tiyanjiaContainer.setVisibility(View.VISIBLE);
        }
        LogUtil.debug("showTiYanJia", "container.getChildCount" +
                holder.tiyanjiaContainer.getChildCount() +
                " hasSelectFilter: " + hasSelectFilter);
        SurveyParams surveyParams = new SurveyParams();
        surveyParams.surveyType = SurveyType.SURVEY_TYPE_AUCTION_GOODS_FILTER.id;
        surveyParams.userId = String.valueOf(user.id);
        surveyParams.sellerType = flag;
        SurveyDialogUtils.showSurveyInView(
                holder.tiyanjiaContainer.getContext(),
                SurveyType.SURVEY_TYPE_AUCTION_GOODS_FILTER.name(),
                holder.tiyanjiaContainer,
                surveyParams,
                () -> resetMarginAndRecord(params, user),true);
    }

    /**
     * Runs on the disk executor because it reads the behaviour repository. With no logged-in user,
     * or an id of 0 or less, it returns without showing anything, and the container that
     * bindSurveyContainer made visible stays empty.
     */
    private void loadSurveyFilter(SurveyViewHolder holder, RecyclerView.LayoutParams params) {
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null) return;
        if (user.id <= 0) return;
        BehaviorRepository repository = new BehaviorRepository(BaseApplication.getAppContext());
        int count = repository.countRecent3Days(String.valueOf(user.id),
                PageKeys.auctionCenterGoodsFilterList);
        AppExecutors.getInstance().getMainThreadExecutor().execute(
                ()->showSurveyFilter(count, holder,user,params));

    }
    /**
     * Builds the rank tip text. A start time later than TimeUtil.getStartTime() replaces the given
     * tip with the formatted time followed by a fixed prompt. A time of 0 or less gives an empty
     * string, and any other past time returns orderTipStr unchanged. rankResult and rank are only
     * logged.
     */
    public static String buildOrderTip(long priceOrderTime, int rankResult, int rank, String orderTipStr) {

        LogUtil.debug("AuctionListAdapter", "priceOrderTime = " +
                DateUtil.formatDateTime(priceOrderTime) + " - " +
                priceOrderTime + " - rankResult = " + rankResult + " - rank = " + rank);
        long currentTime = TimeUtil.getStartTime();
        String priceOrderTimeStr;
        // Times on the current day show only hours and minutes, and other days add month and day.
        if (DateUtil.isToday(priceOrderTime)) {
            priceOrderTimeStr = DateUtil.formatTime(priceOrderTime, "HH:mm"); // 今天显示 "15:23"
        } else {
            priceOrderTimeStr = DateUtil.formatTime(priceOrderTime, "MM月dd日HH:mm");
        }
        if (priceOrderTime > currentTime) {
            orderTipStr = priceOrderTimeStr + "将提示您的出价排名，马上出价竞拍";
        } else if (priceOrderTime <= 0) {
            orderTipStr = "";
        }
        LogUtil.debug("AuctionListAdapter", "orderTipStr = " + orderTipStr);
        return orderTipStr;
    }

    /**
     * Returns a new list, so the item's own tagList is never modified. A null input becomes an
     * empty list. bargaining == 1 appends one extra tag with a fixed name and id 9999, so an item
     * with 2 tags and bargaining 1 yields 3 tags.
     */
    public static ArrayList<ScreenHomeVir.ParamsTAG> appendPriceFilterTag(ArrayList<ScreenHomeVir.ParamsTAG> tags, int bargaining) {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        ArrayList<ScreenHomeVir.ParamsTAG> list = new ArrayList<>(tags);
        if (bargaining == 1) {
            ScreenHomeVir.ParamsTAG tag = new ScreenHomeVir.ParamsTAG();
            tag.name = "可议价";
            tag.id = 9999L;
            list.add(tag);
        }
        return list;
    }

    /**
     * Decides whether the last page has been reached. The answer is false unless the body is
     * non-null with result_code "0000". A non-null hasNextPage wins outright; otherwise the page
     * count is derived from total.
     */
    public static boolean isNoMoreDataInCallBack(DeviceListBean joBody) {
        boolean isNoMoreDataInCallBack = false;
        if (joBody != null && "0000".equals(joBody.result_code)) {
            LogUtil.debug("AuctionListAdapter", "isNoMoreDataInCallBack = " + joBody.hasNextPage);
            if (joBody.hasNextPage != null) {
                return !joBody.hasNextPage;
            }
            // 30 items per page
            long totalPage = joBody.total / 30;
            // Page count is total divided by 30, rounded up. With total 61 that gives 2 full pages
            // plus a remainder of 1, so 3 pages: pageNum 3 means no more data, and pageNum 2 does
            // not. A total of 0 gives 0 pages, so any pageNum of 0 or more counts as the end.
            if (joBody.total % 30 > 0) {
                totalPage = totalPage + 1;
            }
            LogUtil.debug("AuctionListAdapter", "isNoMoreDataInCallBack = " + totalPage + " - " + joBody.total + " - " + joBody.pageNum);
            if (joBody.pageNum >= totalPage) {
                isNoMoreDataInCallBack = true;
            }
        }
        return isNoMoreDataInCallBack;
    }

    /**
     * Has the Kotlin Unit return type so it can serve as the tag click callback. It reports a tag
     * tap like a card tap, with action type 1, and returns null.
     */
    private Unit onTagSelected(int position, DeviceDetailData data, Integer id, ScreenHomeVir.ParamsTAG tag) {
        notifyBidListener(position, data);
        notifyActionListener(1, position, data);
        return null;
    }

    /**
     * Builds one spannable string in seven consecutive segments: symbol1, price1, suffix, symbol2,
     * price2, preText and the stock text. Spans are then applied by segment end offsets, and the
     * sizes and colours depend on whether the user has bid. It also shows the shipping address
     * row.
     */
    public final void bindPriceInfo(GoodsViewHolder holder, DeviceDetailData data) {
        Context context = holder.itemView.getContext();

        String symbol1 = "¥";
        String price1;
        String symbol2;
        String price2;
        String suffix;
        String preText;
        // No price is shown when both reference prices are 0 or less, or when goodsInfo does not
        // allow reference prices. In that case price2 holds the placeholder text and every other
        // segment is empty, so endIndex1 to endIndex4 are all 0.
        if ((data.referencePrice <= 0 && data.getMaxReferencePrice() <= 0) || !isShowReferPrice()) {
            price2 = "暂无起拍价 ";
            price1 = "";
            symbol1 = "";
            symbol2 = "";
            preText = "";
            suffix = "";
        } else {
            // Each price is divided by 100 and then passed through TextUtil.formatThousands. A
            // maximum price equal to the minimum, or 0 or less, shows a single price with no
            // range.
            String priceStr1 = "" + data.referencePrice / 100;
            priceStr1 = TextUtil.formatThousands(priceStr1);
            price1 = priceStr1;
            if (data.getMaxReferencePrice() > 0 &&
                    data.getMaxReferencePrice() != data.referencePrice) {
                String priceStr2 = "" + data.getMaxReferencePrice() / 100;
                priceStr2 = TextUtil.formatThousands(priceStr2);
                price2 = priceStr2;

                symbol2 = "¥";
                suffix = " ~ ";
                preText = " 起拍  ";
            } else {
                price2 = "";
                symbol2 = "";
                suffix = "";
                preText = " 起拍  ";
            }
        }

        // Offsets for "¥1,000 ~ ¥2,000" + preText + "库存 5": endIndex1=1, endIndex2=6, endIndex3=9,
        // endIndex4=10, endIndex5=15, endIndex6=20 (preText has 5 chars) and endIndex7=24. Adding
        // or reordering a segment means updating every span range below.
        String stockStr = "库存 " + data.stock;
        String priceText = symbol1 + price1 + suffix + symbol2 + price2 + preText + stockStr;

        int endIndex1 = (symbol1).length();
        int endIndex2 = (symbol1 + price1).length();
        int endIndex3 = (symbol1 + price1 + suffix).length();
        int endIndex4 = (symbol1 + price1 + suffix + symbol2).length();
        int endIndex5 = (symbol1 + price1 + suffix + symbol2 + price2).length();
        int endIndex6 = (symbol1 + price1 + suffix + symbol2 + price2 + preText).length();
        int endIndex7 = priceText.length();
        SpannableString spannableString = new SpannableString(priceText);
        // These spans apply in every case. Prices are bold, and preText and stock are 10sp gray.
        // Later spans over the same range take precedence over these.
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), endIndex5, endIndex7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字体样式
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字体样式
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), endIndex3, endIndex5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字体样式
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), endIndex5, endIndex6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), endIndex5, endIndex6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), endIndex6, endIndex7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), endIndex6, endIndex7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色

        // After a bid, both currency symbols are 14sp gray and the prices are 17sp gray. The
        // placeholder case, detected by its text, uses 13sp instead.
        if (data.bidPrice > 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), 0, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), endIndex3, endIndex4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), endIndex3, endIndex4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色

            // Only the placeholder price2 contains this text, so this check separates the no-price
            // layout from the real-price one.
            if (price2.contains("暂无")) {
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), endIndex4, endIndex5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), endIndex1, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
            } else {
                spannableString.setSpan(new AbsoluteSizeSpan(17, true), endIndex4, endIndex5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
                spannableString.setSpan(new AbsoluteSizeSpan(17, true), endIndex1, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
            }
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), endIndex4, endIndex5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), endIndex1, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色

        } else {
            // With no bid, the symbols and prices are orange, at 13sp for symbols and 17sp for
            // prices. The placeholder is 13sp gray instead.
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)), 0, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), endIndex3, endIndex4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)), endIndex3, endIndex4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色

            if (price2.contains("暂无")) {
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), endIndex4, endIndex5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), endIndex4, endIndex5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), endIndex1, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), endIndex1, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色
            } else {
                spannableString.setSpan(new AbsoluteSizeSpan(17, true), endIndex4, endIndex5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)), endIndex4, endIndex5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色
                spannableString.setSpan(new AbsoluteSizeSpan(17, true), endIndex1, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)), endIndex1, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字色
            }

        }

        holder.referencePriceText.setText(spannableString);

        // A blank shipping address hides the whole send row rather than showing an empty label.
        if (TextUtil.isBlankOrNullString(data.shippingAddress)) {
            holder.addressText.setText("");
            holder.sendLayout.setVisibility(View.GONE);
        } else {
            holder.addressText.setText(data.shippingAddress);
            holder.sendLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a JSON update to the loaded item whose merchandiseId matches. Missing or blank
     * fields are skipped, and an unknown id does nothing. Malformed JSON or bad numbers are caught
     * and printed, and in that case no row is refreshed.
     */
    public void updateGoodsInfo(String eventInfo) {
        try {
            LogUtil.debug("AuctionListAdapter", "onUpdateGoodsInfo = " + eventInfo);
            JSONObject joEventInfo = new JSONObject(eventInfo);
            // Without a usable merchandiseId there is nothing to match, so the event is ignored.
            if (!joEventInfo.has("merchandiseId") || TextUtil.isBlankOrNullString(joEventInfo.getString("merchandiseId"))) {
                return;
            }
            DeviceDetailData updateGoods = findGoodsById(joEventInfo.getString("merchandiseId"));
            if (updateGoods == null) return;
            if (joEventInfo.has("stock") && !TextUtil.isBlankOrNullString(joEventInfo.getString("stock"))) {
                updateGoods.stock = joEventInfo.getInt("stock");
            }

            if (joEventInfo.has("bidPrice") && !TextUtil.isBlankOrNullString(joEventInfo.getString("bidPrice"))) {
                updateGoods.bidPrice = joEventInfo.getLong("bidPrice");
            }

            // allBidPrice is recomputed only when skuNum arrives, and it uses bidPrice after the
            // update above. An event with bidPrice 500 and skuNum 3 gives 1500.
            if (joEventInfo.has("skuNum") && !TextUtil.isBlankOrNullString(joEventInfo.getString("skuNum"))) {
                updateGoods.skuNum = joEventInfo.getLong("skuNum");
                updateGoods.allBidPrice = updateGoods.bidPrice * updateGoods.skuNum;
            }
            // A list index of -1 means the object is no longer in items, and then no row is
            // notified.
            int index = indexOfItem(updateGoods);
            // Converts a list index to an adapter position past the survey row, so index 20
            // refreshes adapter position 21.
            if (index >= 20 && hasSelectFilter) {
                index = index + 1;
            }

            LogUtil.debug("AuctionListAdapter", "updateGoodsByDetail------position = " + index);
            if (index >= 0) {
                notifyItemChanged(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Re-anchors the bid button and the price text to whichever rows are visible, so it must run
     * after the visibilities of myPriceText, tagRecycler and bidButton are set. -1 clears a
     * constraint. The cast exception is caught if the layout parameters are not ConstraintLayout
     * ones.
     */
    public final void adjustButtonLayout(GoodsViewHolder holder){
        try {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)holder.bidButton.getLayoutParams();
            ConstraintLayout.LayoutParams referenceLp = (ConstraintLayout.LayoutParams)holder.referencePriceText.getLayoutParams();
            // When the bid-count text or the tag row is visible, the button aligns to the bottom
            // of myPriceText and the price text sits directly under the tag row with no top
            // margin.
            if(holder.myPriceText.getVisibility()==View.VISIBLE||holder.tagRecycler.getVisibility()==View.VISIBLE){
                layoutParams.bottomToBottom = holder.myPriceText.getId();
                layoutParams.topToTop = -1;
                layoutParams.topToBottom = -1;
                referenceLp.topToBottom = holder.tagRecycler.getId();
                referenceLp.topMargin = 0;
                referenceLp.bottomToBottom = -1;
            }else {
                layoutParams.bottomToBottom = -1;
                layoutParams.topToBottom = holder.skuText.getId();
                if(holder.bidButton.getVisibility()==View.GONE){
                    referenceLp.topToBottom = holder.skuText.getId();
                    referenceLp.bottomToBottom = -1;
                }else {
                    referenceLp.topToBottom = -1;
                    referenceLp.bottomToBottom = holder.bidButton.getId();
                }
            }
            // Only the button requests layout. The price text's changed parameters are picked up
            // in the same layout pass of the shared parent.
            holder.bidButton.requestLayout();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug("AuctionListAdapter", "setButtonTop = "+e.getMessage() );
        }

    }
    /**
     * Receives bid and card taps that passed ClickFilter, with the list index and the item.
     */
    public interface OnBidListener {
        void onBid(int position, DeviceDetailData data);
    }

    /**
     * type is 1 for card taps, tag taps and bid taps outside status 1, and 2 for bid taps while
     * the auction runs. position is the list index captured at bind time.
     */
    public interface OnActionListener {
        void onAction(int type, int position, DeviceDetailData data);
    }

    /**
     * Forwards the action, then for type 1 re-reads the item's read state when the experiment
     * switch is on. Without an action listener it returns before any read refresh.
     */
    public final void notifyActionListener(int type, int position, DeviceDetailData data) {
        if (actionListener == null) return;
        actionListener.onAction(type, position, data);
        if(type==1){
            try {
                if (ExperimentSwitch.isEnabled()) {
                    // The read record is looked up by the item's read id, so the marker appears
                    // once the record exists at the time of this check.
                    data.isRead = BaseAuctionDeviceAdapter.Companion.containsRecord(data.getGoodsIdForRead());
                    if(data.isRead){
                        // position here is a list index, so from index 20 on it is shifted by one
                        // past the survey row, and index 20 refreshes adapter position 21.
                        notifyItemChanged(hasSelectFilter && items.size() >= 20 && position >= 20 ? position + 1 : position);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Replaces the whole list, with null meaning empty. New items get their reference-price flag
     * from the current goodsInfo and their read marks before being added. The page is reset to 1
     * and the full list is redrawn.
     */
    public AuctionListAdapter replaceItems(List<DeviceDetailData> newItems) {
        items.clear();
        if (newItems != null) {
            markReferPrice(newItems);
            BaseAuctionDeviceAdapter.Companion.markRead(newItems);
            items.addAll(newItems);
        }
        setCurrentPage(1);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Marks a list shown on a search page.
     */
    public boolean fromSearch = false;

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    /**
     * Changes the item count and every position after 20, so the whole list is redrawn.
     */
    public void setHasSelectFilter(boolean hasSelectFilter) {
        this.hasSelectFilter = hasSelectFilter;
        notifyDataSetChanged();
    }

    public AuctionListAdapter setGoodsInfo(GoodsListData goodsInfo) {
        this.goodsInfo = goodsInfo;
        return this;
    }


    /**
     * ClickFilter.isClickAllowed gates the bid listener, so rapid repeated taps are dropped here.
     * The action listener is called by the click handlers whatever this decides.
     */
    public final void notifyBidListener(int position, DeviceDetailData data) {
        boolean isSingle = ClickFilter.isClickAllowed();
        LogUtil.debug("AuctionListAdapter", "isSingle = " + isSingle);
        if (!isSingle) return;
        if (bidListener == null) return;
        bidListener.onBid(position, data);
    }

    /**
     * Setting the same value again skips the full refresh. The footer still appears only when
     * there are more than 3 items.
     */
    public void setShowBottom(boolean showBottom) {
        if (showBottom == this.showBottom) return;
        this.showBottom = showBottom;
        refreshList();
    }

    public void setFirstItemMargin(boolean firstItemMargin) {
        this.firstItemMargin = firstItemMargin;
    }
    /**
     * With the experiment switch off, the row collapses and drops any survey views so a recycled
     * holder shows nothing. With it on, the survey is loaded only into an empty container while a
     * filter is selected, so rebinding a row that already holds the survey starts no new load.
     */
    public final void bindSurveyContainer(SurveyViewHolder holder) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.containerLayout.getLayoutParams();
        if (!ExperimentSwitch.isEnabled()) {
            params.bottomMargin = 0;
            holder.containerLayout.setVisibility(View.GONE);
            holder.tiyanjiaContainer.removeAllViews();
            return;
        }
        LogUtil.debug("showTiYanJia", "showTiYanJia" + holder.tiyanjiaContainer.getChildCount());
        if (holder.tiyanjiaContainer.getChildCount() < 1 && hasSelectFilter) {
            holder.containerLayout.setVisibility(View.VISIBLE);
            AppExecutors.getInstance().getDiskExecutor().execute(
                    ()->loadSurveyFilter(holder, params));
        }
    }
    /**
     * The value is passed through DimenUtils.dpToPx before it becomes the top margin, so callers
     * give dp. A null view is ignored.
     */
    public final void setTopMargin(TextView view, int px) {
        if (view == null) return;
        ConstraintLayout.LayoutParams referenceLp = (ConstraintLayout.LayoutParams)view.getLayoutParams();
        referenceLp.topMargin = (int)DimenUtils.dpToPx(px);

    }

    /**
     * Copies the current isShowReferPrice result into each item, so items loaded before goodsInfo
     * is set keep false. Null or empty lists are skipped.
     */
    public final void markReferPrice(List<DeviceDetailData> newItems) {
        if (newItems == null || newItems.size() == 0) return;
        for (DeviceDetailData item : newItems) {
            item.isShowTheReferPrice = isShowReferPrice();
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public AuctionListAdapter setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public long getCurrentPage() {
        return currentPage;
    }

    /**
     * The footer counts only when showBottom is on and more than 3 items are loaded: 1 in that
     * case, otherwise 0.
     */
    public final int getBottomCount() {
        return (showBottom && items.size() > 3)? 1 : 0;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<DeviceDetailData> getItems() {
        return items;
    }

    public long getItemSize() {
        return items.size();
    }

    /**
     * Adds a page to the end. Null or empty input changes nothing and skips the refresh, and
     * currentPage is not changed here.
     */
    public AuctionListAdapter appendItems(List<DeviceDetailData> newItems) {
        if (newItems == null || newItems.size() == 0) return this;
        markReferPrice(newItems);
        BaseAuctionDeviceAdapter.Companion.markRead(newItems);
        items.addAll(newItems);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Items plus the footer plus the survey row. With 25 items, a selected filter and showBottom
     * on, this gives 25 + 1 + 1 = 27.
     */
    @Override
    public int getItemCount() {
        int bottomCount =getBottomCount();
        int surveyCount = (hasSelectFilter && items.size()>=20) ? 1 : 0 ;
        return items.size() + bottomCount + surveyCount;
    }
    /**
     * Type 1 is the footer, 2 is the survey row and 0 is a goods card, and onCreateViewHolder uses
     * the same codes. The footer is checked first, so with exactly 20 items and both rows present,
     * position 20 is the survey and position 21 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        int bottomCount =getBottomCount();
        int surveyCount = (hasSelectFilter && items.size()>=20) ? 1 : 0 ;
        if (bottomCount > 0 && position == (getItemCount() - 1)) {
            return 1;
        } else if (surveyCount > 0 && position == 20) {
            return 2;
        }
        return 0;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.debug("onBindViewHolder", "position: " + position + "--item:"
                + getItemCount() + "---data:" + items.size());
        // From here on, position is turned into a list index and every captured value uses that
        // index.
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            // Adapter position 21 maps to list index 20. Position 20 itself is the survey holder
            // and never reaches this branch.
            if (items.size() >= 20 && hasSelectFilter && position > 20) {
                position = position - 1;
            }

            DeviceDetailData item = items.get(position);
            if (item == null) return;
            // Only the item at highlightPosition shows the banner, with one text for index 0 and
            // another for any later index. All other rows hide it, so recycled holders don't keep
            // it.
            if (highlightPosition >= 0 && items.size() > highlightPosition) {
                if (highlightPosition == position) {
                    goodsHolder.nullSurveyLayout.root.setVisibility(View.VISIBLE);
                    if (highlightPosition == 0) {
                        goodsHolder.nullSurveyLayout.tv.setText(" 暂无相关商品，为您推荐以下商品");
                    } else {
                        goodsHolder.nullSurveyLayout.tv.setText(" 您可能还感兴趣的相似商品");
                    }
                } else {
                    goodsHolder.nullSurveyLayout.root.setVisibility(View.GONE);
                }
            } else {
                goodsHolder.nullSurveyLayout.root.setVisibility(View.GONE);
            }
            // Read items get the read background and the read icon, and unread ones reset both, so
            // recycled holders never keep a stale state.
            if(item.isRead){
                goodsHolder.mainLayout.setBackground(goodsHolder.readBackground);
                goodsHolder.readIcon.setVisibility(View.VISIBLE);
            }else {
                goodsHolder.mainLayout.setBackground(goodsHolder.unreadBackground);
                goodsHolder.readIcon.setVisibility(View.GONE);
            }

            // A new tag adapter and layout manager are created on every bind. The tag list
            // includes the extra bargaining tag from appendPriceFilterTag.
            TagAdapter2 tagAdapter = new TagAdapter2();
            ArrayList<ScreenHomeVir.ParamsTAG> tagList = appendPriceFilterTag(item.tagList, item.bargaining);

            if(!tagList.isEmpty()){
                goodsHolder.tagRecycler.setVisibility(View.VISIBLE);
                tagAdapter.setTags(tagList);
                goodsHolder.tagRecycler.setLayoutManager(new LinearLayoutManager(goodsHolder.tagRecycler.getContext(), RecyclerView.HORIZONTAL, false));
                goodsHolder.tagRecycler.setAdapter(tagAdapter);

                // The tag callback captures the list index, not the adapter position.
                int finalPosition = position;
                tagAdapter.setOnTagClick((newFilter, tag) -> onTagSelected(finalPosition, item, newFilter, tag));
            }else {
                goodsHolder.tagRecycler.setVisibility(View.GONE);
            }

            // The split result is indexed at 0 for the model line and at 1 for the sku line, so it
            // must have at least two elements.
            String[] skuStrArray = TextUtil.splitStorageAndColor(item.skuDesc);
            String evaluationLevel = "";
            // evaluationLevel builds a prefix for the model text: the fineness text when it is
            // longer than 2 chars, a fixed filler otherwise, plus another fixed filler when the
            // evaluation level is shown.
            if (item.showFineness) {
                goodsHolder.newLevelText.setVisibility(View.VISIBLE);
                goodsHolder.newLevelText.setText(item.fineness);
                if (item.fineness != null && item.fineness.length() > 2) {
                    evaluationLevel = evaluationLevel + item.fineness;
                } else {
                    evaluationLevel = evaluationLevel + "AAA1";
                }
            } else {
                goodsHolder.newLevelText.setVisibility(View.GONE);
            }

            // The level badge shows either as text on a background or, when getRomanLevelUnitIcon
            // returns a non-zero resource, as that icon. INVISIBLE keeps the text badge's space
            // while the icon is shown.
            if (item.showEvaluationLevel) {
                evaluationLevel = evaluationLevel + "AA1.";
                goodsHolder.levelText.setText(item.evaluationLevel);
                int iconUnit = DeviceDetailQaAdapter.getRomanLevelUnitIcon(item.evaluationLevel, false);
                if (iconUnit == 0) {//正常显示
                    goodsHolder.levelText.setVisibility(View.VISIBLE);
                    goodsHolder.levelBack.setVisibility(View.VISIBLE);
                    goodsHolder.romanLayout.setVisibility(View.GONE);
                } else {
                    goodsHolder.levelText.setVisibility(View.INVISIBLE);
                    goodsHolder.levelBack.setVisibility(View.INVISIBLE);
                    goodsHolder.romanLayout.setVisibility(View.VISIBLE);
                    goodsHolder.levelRomanIcon.setImageResource(iconUnit);
                }
            } else {
                goodsHolder.levelText.setVisibility(View.GONE);
                goodsHolder.levelBack.setVisibility(View.GONE);
                goodsHolder.romanLayout.setVisibility(View.GONE);
            }
            // The prefix is drawn transparent at 15sp, so it takes up width in modelInfoText
            // without being visible, and the model name and first sku part follow it.
            String modelName = item.model + skuStrArray[0];
            String modelNameStr = evaluationLevel + modelName;
            SpannableString modelNameSS = new SpannableString(modelNameStr);

            modelNameSS.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(goodsHolder.modelInfoText.getContext(), R.color.transparent))
                    , 0, evaluationLevel.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // 字色

            modelNameSS.setSpan(
                    new AbsoluteSizeSpan(15, true)
                    , 0, evaluationLevel.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //字号

            goodsHolder.modelInfoText.setText(modelNameSS);
            // 0 preview, 1 running, 2 ended, all computed from goodsInfo at bind time.
            int status = getAuctionStatus();


            // The rank tip is computed for every item but shown below only after a bid by a
            // logged-in user, outside preview.
            String orderTipStr = buildOrderTip(item.rankStartTime, item.rankResult, item.rank, item.rankInfo);
            goodsHolder.auctionOrderTipText.setText(orderTipStr);

            String sku = item.getSkuContentStrWithBatteryHeath(skuStrArray[1]);
            String combined = TextUtil.joinWithSeparator(sku, item.optionSearchOptionShowList);
            goodsHolder.skuText.setText(combined);
            if(TextUtil.isBlankOrNullString(combined)){
                goodsHolder.skuText.setVisibility(View.GONE);
            }else {
                goodsHolder.skuText.setVisibility(View.VISIBLE);
            }
            goodsHolder.myPriceText.setText(item.getBidCountStr(goodsHolder.myPriceText.getContext()));
            // The bid count shows only outside preview, after a bid, with a logged-in user.
            if (status != 0 && item.bidPrice > 0 && BaseApplication.getCurrentUser() != null) {
                goodsHolder.myPriceText.setVisibility(View.VISIBLE);
            } else {
                goodsHolder.myPriceText.setVisibility(View.GONE);
            }
            // The rank tip row is hidden first and shown again only by the branch below.
            goodsHolder.priceOrderLayout.setVisibility(View.GONE);
            bindPriceInfo(goodsHolder, item);

            UserInfo user = BaseApplication.getCurrentUser();
            // Counts only the item's own tags, not the added bargaining tag. Every branch below
            // sets the same price top margin: 0 with tags, 2dp without.
            int tagListSize = item.tagList != null ? item.tagList.size() : 0;

            if (status == 0) {

                if (tagListSize > 0) {
                    setTopMargin(goodsHolder.referencePriceText, 0);
                } else {
                    setTopMargin(goodsHolder.referencePriceText, 2);
                }
            } else {
                if (item.bidPrice > 0 && user != null) {
                    if (tagListSize > 0) {
                        setTopMargin(goodsHolder.referencePriceText, 0);
                    } else {
                        setTopMargin(goodsHolder.referencePriceText, 2);
                    }

                    // A non-blank tip gets the gray background and text when it contains either
                    // fixed phrase, and the orange style otherwise.
                    if (!TextUtil.isBlankOrNullString(orderTipStr)) {
                        goodsHolder.priceOrderLayout.setVisibility(View.VISIBLE);
                        if (orderTipStr.contains("暂无排名") || orderTipStr.contains("您的出价未能进入前三")) {
                            goodsHolder.priceOrderLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(
                                    goodsHolder.priceOrderLayout.getContext(),R.mipmap.auction_price_order_gray_background));
                            goodsHolder.auctionOrderTipText.setTextColor(goodsHolder.auctionOrderTipText.getContext().getResources().getColor(R.color.text_color_gray_999999));
                        } else {
                            goodsHolder.priceOrderLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(
                                    goodsHolder.priceOrderLayout.getContext(),R.mipmap.auction_price_background));
                            goodsHolder.auctionOrderTipText.setTextColor(goodsHolder.auctionOrderTipText.getContext().getResources().getColor(R.color.orange_FE7400));
                        }
                    }
                } else {
                    if (tagListSize > 0) {
                        setTopMargin(goodsHolder.referencePriceText, 0);
                    } else {
                        setTopMargin(goodsHolder.referencePriceText, 2);
                    }
                }
            }

            // The bid button shows only while the auction runs. A logged-in user with a bid gets
            // the outlined change style, and anyone else gets the orange bold bid style.
            if (status == 1) {
                if (item.bidPrice > 0 && user != null) {
                    goodsHolder.bidButton.setText("修改出价");
                    goodsHolder.bidButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            goodsHolder.bidButton.getContext(),R.drawable.shape_corner_stroke_50_gray_ccc)
                    );
                    goodsHolder.bidButton.setTextColor(goodsHolder.bidButton.getContext().getResources().getColor(R.color.black_131415));
                    goodsHolder.bidButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    goodsHolder.bidButton.setText("出价");
                    goodsHolder.bidButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            goodsHolder.bidButton.getContext(),R.drawable.shape_50_solid_orange_gradient)
                    );
                    goodsHolder.bidButton.setTextColor(goodsHolder.bidButton.getContext().getResources().getColor(R.color.white));
                    goodsHolder.bidButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                goodsHolder.bidButton.setVisibility(View.VISIBLE);
            } else {
                goodsHolder.bidButton.setVisibility(View.GONE);
            }
            // Must follow every visibility change above, because it reads those visibilities to
            // pick the constraints.
            adjustButtonLayout(goodsHolder);
            // Both click handlers capture the list index and the status as they were at this bind.
            int finalPosition = position;
            int finalStatus = status;
            goodsHolder.bidButton.setOnClickListener(view->{
                onBidClick( finalPosition,  item, finalStatus, view);
            });
            goodsHolder.mainLayout.setOnClickListener(view->
                onItemCardClick( finalPosition,  item,view));
            // Only list index 0 gets a 5dp top margin, and only when firstItemMargin is set. Every
            // other row resets the margin to 0 for recycled holders.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) goodsHolder.mainLayout.getLayoutParams();
            if(position==0&&firstItemMargin){
                lp.topMargin =(int)DimenUtils.dpToPx(5);
            }else {
                lp.topMargin =0;
            }
        } else if (holder instanceof SurveyViewHolder) {
            // 绑定问卷布局
            bindSurveyContainer((SurveyViewHolder) holder);
        } else if (holder instanceof BottomLoadViewHolder) {

        }
    }

    /**
     * View types: 0 goods card, 1 footer with its progress bar hidden and not animating, and any
     * other value the survey container.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_devices_list_recycler_auction, parent, false);
            GoodsViewHolder holder = new GoodsViewHolder(view);
            holder.outLayout.setBackgroundColor(backgroundColor);
            return holder;
        } else if (viewType == 1) {
            View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false);
            BottomLoadViewHolder holder = new BottomLoadViewHolder(footView);
            holder.progressBar.setAnimating(false);
            holder.progressBar.setVisibility(View.GONE);
            holder.reboundImage.setVisibility(View.GONE);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.home_survey_container_layout, parent, false);
        return new SurveyViewHolder(view);
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public String toExposureJson() {
        // Returns an empty string, not "[]", when no items are loaded. Otherwise it builds one
        // object per item in list order. On a JSONException the array built so far is returned.
        if (items.size() == 0) return "";
        JSONArray jaRecommendedItemInfo = new JSONArray();
        try {
            JSONObject joRecommendedInfo;
            for (DeviceDetailData goodsInfo : items) {
                joRecommendedInfo = new JSONObject();
                joRecommendedInfo.put("biddingNo", goodsInfo.biddingNo);
                joRecommendedInfo.put("subjectId", goodsInfo.id);
                joRecommendedInfo.put("merchandiseId", goodsInfo.merchandiseId);
                joRecommendedInfo.put("experimentId",goodsInfo.experimentId);
                joRecommendedInfo.put("predictId",goodsInfo.predictId);
                joRecommendedInfo.put( "goodsId", goodsInfo.goodsId);
                joRecommendedInfo.put( "filter", goodsInfo.filter);
                joRecommendedInfo.put( "filterOption", goodsInfo.filterOption);
                joRecommendedInfo.put( "recommendItemInfo", goodsInfo.recommendItemInfo);
                jaRecommendedItemInfo.put(joRecommendedInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String recommendedItemInfo = jaRecommendedItemInfo.toString();
        LogUtil.debug("AuctionListAdapter", "arrayStr = " + recommendedItemInfo);
        return recommendedItemInfo;
    }

    /**
     * Matches by the string form of merchandiseId and returns the first match. A blank id, or no
     * match, gives null.
     */
    public final DeviceDetailData findGoodsById(String merchandiseId) {
        DeviceDetailData result = null;
        for (DeviceDetailData goods : items) {
            if (!TextUtil.isBlankOrNullString(merchandiseId) && !TextUtil.isBlankOrNullString("" + goods.merchandiseId) && merchandiseId.equals("" + goods.merchandiseId)) {
                result = goods;
                break;
            }
        }
        return result;
    }

    /**
     * Compares by reference, so only the exact object from items is found and an equal copy gives
     * -1.
     */
    public final int indexOfItem(DeviceDetailData updateGoods) {
        int result = -1;
        if (null == updateGoods) return result;
        for (int i = 0; i < items.size(); i++) {
            if (updateGoods == items.get(i)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Returns -1 for a blank id, an empty list, or when countMatchingDevices does not report
     * exactly one match. Duplicate ids therefore give -1 instead of the first index.
     */
    public int findPositionById(String mId) {
        LogUtil.debug("AuctionListAdapter", "mId = " + mId);
        if (TextUtil.isBlankOrNullString(mId) || items.size() == 0) return -1;
        if (BaseAuctionDeviceAdapter.Companion.countMatchingDevices(items, mId) != 1) return -1;
        String idStr;
        for (int i = 0; i < items.size(); i++) {
            idStr = "" + items.get(i).merchandiseId;
            if (!TextUtil.isBlankOrNullString(idStr)) {
                if (idStr.equals(mId)) {
                    LogUtil.debug("AuctionListAdapter", "idStr = " + idStr + " _ mId = " + mId + " - i = " + i);
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * goodsInfo null gives 0. A blank start or end time gives 2.
     */
    public int getAuctionStatus() {
        //0-预展，1-拍卖中，2-已结束
        if (goodsInfo == null) return 0;
        if(TextUtil.isBlankOrNullString(goodsInfo.gmtStart)||TextUtil.isBlankOrNullString(goodsInfo.gmtExpire)) return 2;
        long currentTime = TimeUtil.getStartTime();
        long startTime = DateUtil.parseMillis(goodsInfo.gmtStart);
        long endTime = DateUtil.parseMillis(goodsInfo.gmtExpire);
        LogUtil.debug("AuctionListAdapter", "getCurrentStatus - startTime = " +
                startTime + " - currentTime = " + currentTime + " - endTime = " + endTime);

        LogUtil.debug("AuctionListAdapter", "getCurrentStatus - startTime = " + DateUtil.formatTime(startTime, "MM月dd日HH:mm"));
        LogUtil.debug("AuctionListAdapter", "getCurrentStatus - currentTime = " + DateUtil.formatTime(currentTime, "MM月dd日HH:mm"));
        LogUtil.debug("AuctionListAdapter", "getCurrentStatus - endTime = " + DateUtil.formatTime(endTime, "MM月dd日HH:mm"));

        int currentStatus = 0;
        // With start 10:00, end 12:00 and TimeUtil.getStartTime() at 11:00 the result is 1; at
        // 12:00 or later it is 2, and before 10:00 it stays 0.
        if (currentTime >= startTime) {
            if (currentTime < endTime) {
                currentStatus = 1;
            } else {
                currentStatus = 2;
            }
        }
        LogUtil.debug("AuctionListAdapter", "currentStatus = " + currentStatus);
        return currentStatus;
    }

    public AuctionListAdapter setHighlightPosition(int position) {
        this.highlightPosition = position;
        return this;
    }

    public int getHighlightPosition() {
        return highlightPosition;
    }

    /**
     * With no highlight this is just headerCount. Otherwise highlightPosition 4 with 1 header
     * gives 5.
     */
    public int getHighlightOffset() {
        return highlightPosition < 0 ? headerCount : (highlightPosition + headerCount);
    }

    /**
     * True only when goodsInfo is set and its showReferPrice is 1.
     */
    public final boolean isShowReferPrice() {
        return goodsInfo != null && goodsInfo.showReferPrice == 1;
    }

    /**
     * Returns null at or past the end of the list.
     */
    public DeviceDetailData getItem(int position) {
        if (position >= items.size()) return null;
        return items.get(position);
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }
    public void refreshList() {
        notifyDataSetChanged();
    }

    /**
     * Holds the goods card views. Read and unread backgrounds are built once per holder and
     * swapped during binding.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout priceOrderLayout;
        public ImageView priceOrderIcon;
        public TextView auctionOrderTipText;
        public ConstraintLayout outLayout;
        public OvalButton bidButton;
        public TextView levelBack;
        public TextView modelInfoText, myPriceText, levelText;
        public RecyclerView tagRecycler;
        public Drawable readBackground;
        public Drawable unreadBackground;
        public ConstraintLayout mainLayout,sendLayout,romanLayout;
        public TextView addressText, skuText, newLevelText;
        public ImageTextItemBinding nullSurveyLayout;
        public TextView referencePriceText;
        public ImageView levelRomanIcon;
        public ImageView readIcon;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            // The read background is a light fill and the unread one is white (-1), both built by
            // DrawableUtils.roundedSolid with 8. The card starts with the unread one.
            readBackground = DrawableUtils.roundedSolid(Color.parseColor("#FFEDF0F5"),8);
            unreadBackground = DrawableUtils.roundedSolid(-1,8);
            bidButton = itemView.findViewById(R.id.bit_bt);
            mainLayout = itemView.findViewById(R.id.main_layout);
            levelBack = itemView.findViewById(R.id.level_back);
            levelText = itemView.findViewById(R.id.level);
            modelInfoText = itemView.findViewById(R.id.model_info);
            myPriceText = itemView.findViewById(R.id.my_price);
            referencePriceText = itemView.findViewById(R.id.reference_tv);
            priceOrderLayout = itemView.findViewById(R.id.id_price_order_layout);
            priceOrderIcon = itemView.findViewById(R.id.id_price_order_icon);
            auctionOrderTipText = itemView.findViewById(R.id.id_auction_order_tip_text);
            romanLayout = itemView.findViewById(R.id.roman_data_back);
            levelRomanIcon = itemView.findViewById(R.id.level_roman);
            skuText = itemView.findViewById(R.id.sku_tv);
            newLevelText = itemView.findViewById(R.id.id_new_level);
            tagRecycler = itemView.findViewById(R.id.tag_rv);
            outLayout = itemView.findViewById(R.id.out_layout);
            readIcon= itemView.findViewById(R.id.read_im);
            addressText= itemView.findViewById(R.id.address_tv);
            sendLayout=itemView.findViewById(R.id.send_lt);
            // Binds the empty-result banner inside the card and clears its background. Its
            // visibility is set on every bind.
            nullSurveyLayout = ImageTextItemBinding.bind(itemView.findViewById(R.id.i_null_lt));
            nullSurveyLayout.root.setBackgroundResource(R.color.transparent);
            mainLayout.setBackground(unreadBackground);
            romanLayout.setBackgroundResource(R.drawable.shape_4_solid_orange);
            levelBack.setBackgroundResource(R.drawable.shape_4_solid_orange);
        }
    }
    /**
     * Holds the survey row: containerLayout is shown or collapsed, and tiyanjiaContainer receives
     * the survey views and is checked for children before loading again.
     */
    public static class SurveyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout tiyanjiaContainer;
        public ConstraintLayout containerLayout;

        public SurveyViewHolder(@NonNull View itemView) {
            super(itemView);
            tiyanjiaContainer = itemView.findViewById(R.id.tiyanjia_container);
            containerLayout = itemView.findViewById(R.id.container_layout);
        }
    }
}
