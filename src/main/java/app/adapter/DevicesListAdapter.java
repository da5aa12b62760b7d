/*
 * Feeds a RecyclerView with device listings held in one shared list, plus two optional extra rows:
 * a survey row at adapter position 20 and a footer row at the end. setItems and appendItems fill
 * the list and refresh each entry's read flag. getItemCount and getItemViewType turn those flags
 * and the list size into a row layout. onBindViewHolder maps adapter positions back to list
 * indices and hands device rows to bindDeviceItem. Taps go through notifyItemClick to the listener
 * and may mark the entry as read. refreshGoodsByDetail patches price and stock from a JSON
 * message, and the survey row loads on a disk thread before drawing on the main thread.
 */
package app.adapter;

import app.binding.ImageTextItemBinding;
import app.holder.BottomLoadViewHolder;
import app.util2.AppExecutors;
import app.util2.ClickFilter;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

import survey2.BehaviorRecord;
import survey2.BehaviorRepository;
import survey2.ExperimentSwitch;
import survey2.PageKeys;
import survey2.SurveyDialogUtils;
import survey2.SurveyParams;
import survey2.SurveyType;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.Intent.NewDeviceDetailChange;
import com.dh.auction.bean.Intent.NewDeviceDetailChangeList;
import com.dh.auction.bean.PriceDataList;
import com.dh.auction.bean.PriceDetail;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.home.DevicesList;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.survey.AppDatabase;
import com.dh.auction.view.FlowViewGroup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every flag below changes the row count, the view types or the margins, so setters that touch row
 * structure call notifyDataSetChanged rather than a per-row notify.
 */
public class DevicesListAdapter extends DevicesAdapter {

    /**
     * When null, notifyItemClick returns at once, so taps do nothing beyond the toast and tracking
     * calls.
     */
    public ItemClickListener itemClickListener;

    /**
     * The only data source. The survey row is not stored here, so adapter positions and indices
     * into this list differ by one from position 21 onward whenever the survey row is present.
     */
    public final List<DevicesList> items = new ArrayList<>();
    /**
     * Read only in onBindViewHolder, where it decides whether the first device row gets a top
     * margin.
     */
    public boolean showFooter = false;
    /**
     * Adds the footer row, but only when the list holds more than 5 entries.
     */
    public boolean showMore = false;
    /**
     * Gives the last row, or the footer row, footerMargin of bottom space instead of the normal
     * margin.
     */
    public boolean showBottomSpace = false;
    /**
     * Converted from dp once, when the adapter is created.
     */
    public int footerMargin = (int) DimenUtils.dpToPx(500);
    /**
     * Base index that getHighlightIndex adds the highlight position to.
     */
    public int offset;
    /**
     * Together with a list of at least 20 entries, this inserts the survey row at adapter position
     * 20.
     */
    public boolean hasSelectFilter = false;

    /**
     * Starts at 1, and setItems resets it to 1. Nothing in this adapter advances it except
     * setPageNum.
     */
    public long pageNum = 1;
    /**
     * List index where a recommendation divider is shown above the row. A value of -1 or below
     * means no divider.
     */
    public int highlightPosition = -1;
    public String searchKeyword;
    /**
     * Id of the listing's first-page request; the landing screens send it with every page.
     */
    public String requestId;

    /**
     * Handles the buy button with buyMode 1. A suit that is still waiting to go on shelf only
     * shows a toast. Tracking is recorded on both paths before the method returns.
     */
    @SensorsDataInstrumented
    private void onSingleClick(DevicesList dataBean, int position, int weizhi, View view) {
        if (dataBean.isSuit && dataBean.pendingOnShelf) {
            ToastUtils.showCenterToast("上架准备中，请稍后再来！");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        notifyItemClick(1, position, weizhi, dataBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handles taps on the whole row with buyMode 0, the mode that can mark the entry as read in
     * notifyItemClick. It has the same pending-suit guard as the buy button.
     */
    @SensorsDataInstrumented
    private void onSuitClick(DevicesList dataBean, int position, int weizhi, View view) {
        if (dataBean.isSuit && dataBean.pendingOnShelf) {
            ToastUtils.showCenterToast("上架准备中，请稍后再来！");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        notifyItemClick(0, position, weizhi, dataBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dispatches on holder type: device rows get index mapping, divider, content, read style, tags
     * and margins. The survey row and the footer row only get their own layout handling.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.debug("onBindViewHolder", "position: " + position + "--item:" + getItemCount() + "---data:" + items.size());
        if (holder instanceof DeviceViewHolder) {
            DeviceViewHolder mHolder = (DeviceViewHolder) holder;
            // Positions after the survey row at index 20 are shifted by one
            int weizhi;
            // Example: with 25 entries and the filter on, position 20 is the survey row, so
            // position 21 reads items[20] and position 24 reads items[23]. Without the survey row,
            // positions map one to one.
            if (items.size() >= 20 && hasSelectFilter && (position > 20)) {
                weizhi = position - 1;
            } else {
                weizhi = position;
            }
            DevicesList dataBean = items.get(weizhi);
            // A null entry leaves the recycled holder showing whatever it was last bound to.
            if (dataBean == null) {
                return;
            }
            // The divider text differs when the highlight is at index 0, the case where the list
            // starts directly with recommendations.
            if (highlightPosition >= 0) {
                if (items.size() > highlightPosition && highlightPosition == weizhi) {
                    mHolder.nullBinding.root.setVisibility(View.VISIBLE);
                    if (highlightPosition == 0) {
                        mHolder.nullBinding.tv.setText(" 暂无相关商品，为您推荐以下商品");
                    } else {
                        mHolder.nullBinding.tv.setText(" 您可能还感兴趣的相似商品");
                    }
                } else {
                    mHolder.nullBinding.root.setVisibility(View.GONE);
                }
            } else {
                mHolder.nullBinding.root.setVisibility(View.GONE);
            }
            // Runs before the read styling, so the background chosen next is the final one for
            // this bind.
            bindDeviceItem(mHolder, weizhi, position, dataBean);
            if (dataBean.isRead) {
                mHolder.mainLayout.setBackground(mHolder.shelfBackground);
                mHolder.readImage.setVisibility(View.VISIBLE);
            } else {
                mHolder.mainLayout.setBackground(mHolder.normalBackground);
                mHolder.readImage.setVisibility(View.GONE);
            }
            // A fresh tag adapter on every bind keeps tags and their click lambda from leaking
            // between recycled rows.
            FlowTagAdapter tagAdapter = new FlowTagAdapter();
            ArrayList<ScreenHomeVir.ParamsTAG> stringList = AuctionListAdapter.appendPriceFilterTag(dataBean.tagList, 0);
            if (!stringList.isEmpty()) {
                mHolder.tagFlow.setVisibility(View.VISIBLE);
                mHolder.tagFlow.setFlowAdapter(tagAdapter);
                tagAdapter.setTags(stringList);
                mHolder.tagFlow.refresh();
                // Tapping a tag behaves like tapping the row, with buyMode 0 and the same
                // pending-suit guard. The lambda must return a value, and null is returned on both
                // paths.
                tagAdapter.setOnTagClick((id, paramsTAG) -> {
                    if (dataBean.isSuit && dataBean.pendingOnShelf) {
                        ToastUtils.showCenterToast("上架准备中，请稍后再来！");
                        return null;
                    } else {
                        notifyItemClick(0, weizhi, position, dataBean);
                    }
                    return null;
                });
            } else {
                mHolder.tagFlow.setVisibility(View.GONE);
            }
            // Margins are written straight into the shared LayoutParams of the recycled view, so
            // every branch must assign both the top and the bottom margin.
            ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) mHolder.mainLayout.getLayoutParams();
            if (!showFooter) {
                // getItemCount equals items.size only when neither a survey row nor a footer row
                // exists. Only then can the last device row be the visual end and take
                // footerMargin. Otherwise the last entry gets 0 and the rest get 6dp.
                if (getItemCount() == items.size() && weizhi == getItemCount() - 1 && showBottomSpace) {
                    marginParams.bottomMargin = footerMargin;
                } else {
                    if (weizhi == items.size() - 1) {
                        marginParams.bottomMargin = 0;
                    } else {
                        marginParams.bottomMargin = (int) DimenUtils.dpToPx(6);
                    }
                }
                // Both branches set the same bottom margin. Only the showFooter path gives the
                // first row a top margin.
                marginParams.topMargin = 0;
                return;
            }
            if (getItemCount() == items.size() && weizhi == getItemCount() - 1 && showBottomSpace) {
                marginParams.bottomMargin = footerMargin;
            } else {
                if (weizhi == items.size() - 1) {
                    marginParams.bottomMargin = 0;
                } else {
                    marginParams.bottomMargin = (int) DimenUtils.dpToPx(6);
                }
            }
            // When showFooter is set, the first entry gets 5dp of top space. setShowFooter
            // refreshes only row 0 for this reason.
            if (weizhi == 0) {
                marginParams.topMargin = (int) DimenUtils.dpToPx(5);
            } else {
                marginParams.topMargin = 0;
            }
        } else if (holder instanceof SurveyViewHolder) {
            bindSurveyContainer((SurveyViewHolder) holder);
        } else if (holder instanceof BottomLoadViewHolder) {
            // The cast to RecyclerView.LayoutParams throws if the footer's layout is attached
            // differently. Any exception is printed and the margin is left unchanged.
            try {
                if (showBottomSpace) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((BottomLoadViewHolder) holder).bottomLayout.getLayoutParams();
                    layoutParams.bottomMargin = footerMargin;
                } else {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((BottomLoadViewHolder) holder).bottomLayout.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills a device row from one entry: title with badge prefix, SKU line, price, suit discount,
     * bulk price, stock, click handlers, buy button and address. Both click handlers receive
     * weizhi as the list index and position as the adapter position.
     */
    public final void bindDeviceItem(DeviceViewHolder mHolder, int weizhi, int position, DevicesList dataBean) {
        // val becomes invisible filler text at the start of the title, and its length decides how
        // far the visible model name is pushed right.
        String val = "";
        if (dataBean.showFineness && !dataBean.isSuit) {
            mHolder.newLevelView.setVisibility(View.VISIBLE);
            mHolder.newLevelView.setText(dataBean.fineness);
            // A fineness that is null or no longer than two characters is replaced by the fixed
            // four-character filler. A longer value is used as is.
            if (dataBean.fineness == null || dataBean.fineness.length() <= 2) {
                val = "AAA1";
            } else {
                val = dataBean.fineness;
            }
        } else {
            mHolder.newLevelView.setVisibility(View.GONE);
        }
        if (dataBean.showEvaluationLevel && !dataBean.isSuit) {
            mHolder.levelView.setText(dataBean.evaluationLevel);
            int levelImage = DeviceDetailQaAdapter.getRomanLevelIcon(dataBean.evaluationLevel, false);
            // A result of 0 means no icon exists for the level. The plain text badge is shown
            // instead, and a fixed filler is appended. Otherwise the icon replaces the text, which
            // stays INVISIBLE, and the level text is appended after two dots.
            if (levelImage == 0) {
                mHolder.levelView.setVisibility(View.VISIBLE);
                mHolder.romanLayout.setVisibility(View.GONE);
                mHolder.romanImage.setVisibility(View.GONE);
                val = val + "AA..";
            } else {
                mHolder.levelView.setVisibility(View.INVISIBLE);
                mHolder.romanLayout.setVisibility(View.VISIBLE);
                mHolder.romanImage.setVisibility(View.VISIBLE);
                mHolder.romanImage.setImageResource(levelImage);
                val = val + ".." + dataBean.evaluationLevel;
            }
            // Example: showFineness false and a level with an icon, such as "II", gives val
            // "..II.".
            if (!dataBean.showFineness) {
                val = val + ".";
            }
        } else {
            mHolder.romanLayout.setVisibility(View.GONE);
            mHolder.romanImage.setVisibility(View.GONE);
            // A suit reuses levelView as a text badge and reserves matching filler in the title.
            if (dataBean.isSuit) {
                mHolder.levelView.setVisibility(View.VISIBLE);
                mHolder.levelView.setText("套装");
                val = val + "套装..";
            }else {
                mHolder.levelView.setVisibility(View.GONE);
            }
        }
        // The badge background is reset on every bind so that a recycled suit gradient never
        // remains on a single-device row.
        if (dataBean.isSuit) {
            mHolder.levelView.setBackground(DrawableUtils.gradientCorners(new int[]{Color.parseColor("#FFFF8A00"), Color.parseColor("#FFFF0000")}, 3, GradientDrawable.Orientation.LEFT_RIGHT, 5));
        } else {
            mHolder.levelView.setBackgroundResource(R.drawable.shape_4_solid_orange);
        }
        // Index 0 of the split result goes into the title and index 1 into the SKU line.
        String[] result = TextUtil.splitStorageAndColor(dataBean.skuDesc);
        String skuStr = dataBean.model + "" + result[0];
        if (dataBean.isSuit)
            skuStr += "【" + dataBean.suitCount + "件套" + "】";
        // The transparent prefix reserves room for the level badges drawn over the title
        SpannableString spanString = new SpannableString(val + skuStr);
        // The filler is coloured transparent and sized to 15dp so that it takes up badge space
        // without being visible.
        int fontColor = ContextCompat.getColor(mHolder.modelView.getContext(), R.color.transparent);
        spanString.setSpan(new ForegroundColorSpan(fontColor), 0, val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(15, true), 0, val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.modelView.setText(spanString);
        // A suit still pending on shelf hides the SKU line entirely.
        if (dataBean.isSuit) {
            if (!dataBean.pendingOnShelf) {
                mHolder.skuView.setVisibility(View.VISIBLE);
                mHolder.skuView.setText(dataBean.getSuitDeviceSkuStr(ContextCompat.getColor(mHolder.skuView.getContext(), R.color.text_color_gray_999999)));
            } else {
                mHolder.skuView.setVisibility(View.GONE);
            }
        } else {
            // The SKU line is hidden when the joined text is blank, so an empty line does not
            // leave a gap.
            String skuContentStr = TextUtil.joinWithSeparator(dataBean.getSkuContentStrWithBatteryHeath(result[1]), dataBean.optionSearchOptionShowList);
            mHolder.skuView.setText(skuContentStr);
            if (TextUtil.isBlankOrNullString(skuContentStr)) {
                mHolder.skuView.setVisibility(View.GONE);
            } else {
                mHolder.skuView.setVisibility(View.VISIBLE);
            }
        }

        // Suits price from suitPrice, single devices from singlePrice. Both values go through
        // getPriceLong.
        long price;
        if (dataBean.isSuit) {
            price = dataBean.getPriceLong(dataBean.suitPrice);
        } else {
            price = dataBean.getPriceLong(dataBean.singlePrice);
        }
        // Example: 12345 is formatted with thousands separators, and a suit adds the styled " /套"
        // suffix. A value of 0 or less shows a fixed string instead.
        if (price > 0) {
            String priceStr = TextUtil.formatThousands(price + "");
            if (!dataBean.isSuit) {
                mHolder.priceView.setText(priceStr);
            } else {
                SpannableString suitPriceStr = new SpannableString(priceStr + " /套");
                int color = ContextCompat.getColor(mHolder.priceView.getContext(), R.color.text_color_gray_999999);
                // Only the " /套" suffix is styled: grey, normal weight, 10dp. The number
                // keeps the view's own style.
                suitPriceStr.setSpan(new ForegroundColorSpan(color), priceStr.length(), (priceStr + " /套").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                suitPriceStr.setSpan(new StyleSpan(Typeface.NORMAL), priceStr.length(), (priceStr + " /套").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                suitPriceStr.setSpan(new AbsoluteSizeSpan(10, true), priceStr.length(), (priceStr + " /套").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mHolder.priceView.setText(suitPriceStr);
            }
            mHolder.rmbIcon.setVisibility(View.VISIBLE);
        } else {
            mHolder.priceView.setText(mHolder.priceView.getContext().getResources().getString(R.string.string_220));
            // INVISIBLE rather than GONE keeps the currency icon's space, so the replacement text
            // stays aligned.
            mHolder.rmbIcon.setVisibility(View.INVISIBLE);
        }

        // The price-drop label appears only for suits with a positive suitBulkPurchasesFallPrice.
        if (dataBean.isSuit) {
            long reducePrice = dataBean.getPriceLong(dataBean.suitBulkPurchasesFallPrice);
            if (reducePrice > 0) {
                mHolder.reduceView.setVisibility(View.VISIBLE);
                String reduceStr = "直降" + reducePrice + "元";
                mHolder.reduceView.setText(reduceStr);
            } else {
                mHolder.reduceView.setVisibility(View.GONE);
            }
        } else {
            mHolder.reduceView.setVisibility(View.GONE);
        }
        long bulkPurchasePrice = dataBean.getPriceLong(dataBean.bulkPurchasesPrice);
        // The bulk price shows only when it is positive and below the single price. Example:
        // single 3000 with bulk 2800 shows "¥2,800". A bulk price of 3000 or 0 hides it.
        if (bulkPurchasePrice > 0 && bulkPurchasePrice < dataBean.getPriceLong(dataBean.singlePrice)) {
            mHolder.bulkLayout.setVisibility(View.VISIBLE);
            String bulkPriceStr = "¥" + TextUtil.formatThousands(bulkPurchasePrice + "");
            mHolder.bulkValue.setText(bulkPriceStr);
        } else {
            mHolder.bulkLayout.setVisibility(View.GONE);
        }
        long stock = dataBean.stock;
        if (dataBean.isSuit)
            stock = dataBean.suitStock;
        // This condition matches the one that makes reduceView visible, so the " | " separator
        // appears only when the price-drop label sits beside the stock text.
        if (!(dataBean.isSuit && dataBean.getPriceLong(dataBean.suitBulkPurchasesFallPrice) > 0)) {
            String sellCountStr = " 库存 " + stock;
            mHolder.stockView.setText(sellCountStr);
        } else {
            String sellCountStr = " | 库存 " + stock;
            mHolder.stockView.setText(sellCountStr);
        }


        // Listeners are replaced on every bind so that each lambda captures the current entry and
        // indices, not those of an earlier occupant of the recycled holder.
        mHolder.mainLayout.setOnClickListener(v -> {
            onSuitClick(dataBean, weizhi, position, v);
        });
        mHolder.buyButton.setOnClickListener(v -> {
            onSingleClick(dataBean, weizhi, position, v);
        });
        // The buy button is shown only when the application context exists and its isSplashShown
        // flag is set.
        if (BaseApplication.getAppContext() != null && ((BaseApplication) BaseApplication.getAppContext()).isSplashShown) {
            mHolder.buyButton.setVisibility(View.VISIBLE);
        } else {
            mHolder.buyButton.setVisibility(View.GONE);
        }
        // A blank shipping address hides the whole send layout and also clears its text.
        if (TextUtil.isBlankOrNullString(dataBean.shippingAddress)) {
            mHolder.addressView.setText("");
            mHolder.sendLayout.setVisibility(View.GONE);
        } else {
            mHolder.addressView.setText(dataBean.shippingAddress);
            mHolder.sendLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gates taps with ClickFilter and a non-null listener. The listener receives the list index,
     * while notifyItemChanged receives the adapter position. The two differ by one past the survey
     * row.
     */
    public final void notifyItemClick(int buyMode, int position, int weizhi, DevicesList dataBean) {
        if (!ClickFilter.isClickAllowed() || itemClickListener == null) {
            return;
        }
        itemClickListener.onItemClick(buyMode, position, dataBean);
        // Only row taps (buyMode 0) with the experiment enabled record the device. When
        // recordDevice reports the entry as read, the row is redrawn with the read background and
        // icon. Failures are printed and ignored.
        if (buyMode == 0 && ExperimentSwitch.isEnabled()) {
            try {
                dataBean.isRead = DevicesAdapter.Companion.recordDevice(getChannelType(), dataBean);
                LogUtil.debug("DevicesListRecyclerAdapter", "dataBean.isRead = " + dataBean.isRead + " - " + getChannelType() + " - " + position);
                if (dataBean.isRead)
                    notifyItemChanged(weizhi);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns this so that calls can be chained.
     */
    public DevicesListAdapter setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * A full refresh is needed because toggling showMore can add or remove the footer row.
     */
    public void setShowMore(boolean showMore, boolean refreshSelectFlow) {
        this.showMore = showMore;
        notifyDataSetChanged();
    }

    public void setShowMoreSimple(boolean showMore) {
        setShowMore(showMore, false);
    }

    /**
     * Marks a list shown on a search page.
     */
    public boolean fromSearch = false;

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    /**
     * Row 0 is the only row whose margins depend on showFooter, so only it is redrawn.
     */
    public DevicesListAdapter setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        if (getItemCount() > 0) {
            notifyItemChanged(0);
        }
        return this;
    }

    /**
     * A full refresh is needed because the survey row at position 20 shifts every later position
     * by one.
     */
    public void setSelectFilter(boolean isSuitContainer) {
        hasSelectFilter = isSuitContainer;
        notifyDataSetChanged();
    }

    /**
     * With the experiment disabled, the row collapses and its contents are removed. With it
     * enabled, loading starts only when the container is still empty and the filter is on, so
     * rebinding an already loaded row adds no second survey.
     */
    public final void bindSurveyContainer(SurveyViewHolder holder) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.containerLayout.getLayoutParams();
        if (!ExperimentSwitch.isEnabled()) {
            params.bottomMargin = 0;
            holder.containerLayout.setPadding(0, 0, 0, 0);
            holder.tryContainer.setVisibility(View.GONE);
            holder.tryContainer.removeAllViews();
            return;
        }
        if (holder.tryContainer.getChildCount() < 1 && hasSelectFilter) {
            holder.containerLayout.setVisibility(View.VISIBLE);
            LogUtil.debug("showTiYanJia", "container.getChildCount" + holder.tryContainer.getChildCount() + " hasSelectFilter: " + hasSelectFilter);
            // Reading behaviour history touches the database, so it runs on the disk executor.
            AppExecutors.getInstance().getDiskExecutor().execute(() -> loadSurveyContainer(holder, params));
        }

    }

    /**
     * Runs off the main thread. It stops without a current user or with a user id of 0 or below,
     * and then the container stays empty.
     */
    public static void loadSurveyContainer(SurveyViewHolder holder, RecyclerView.LayoutParams params) {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null) {
            return;
        }
        if (userInfo.id <= 0) {
            return;
        }
        // Counts this user's recent entries for the fixed-goods filter page through
        // BehaviorRepository, and passes the count on as sellerType.
        final int sellerType = new BehaviorRepository(BaseApplication.getAppContext()).countRecent3Days(String.valueOf(userInfo.id), PageKeys.fixedGoodsFilterList);
        // View work must happen on the main thread, so the result is posted back before the survey
        // is shown.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            openSurveyFilter(sellerType, holder, userInfo, params);
        });

    }

    /**
     * Only a sellerType of 0 adds 10dp of bottom padding and makes the try container visible. The
     * survey view is requested for every count.
     */
    public static void openSurveyFilter(int sellerType, SurveyViewHolder holder, UserInfo userInfo, RecyclerView.LayoutParams params) {
        if (sellerType == 0) {
            holder.containerLayout.setPadding(0, 0, 0, (int) DimenUtils.dpToPx(10));
            holder.tryContainer.setVisibility(View.VISIBLE);
        }
        SurveyParams surveyParams = new SurveyParams();
        surveyParams.surveyType = SurveyType.SURVEY_TYPE_FIXED_GOODS_FILTER.id;
        surveyParams.userId = String.valueOf(userInfo.id);
        surveyParams.sellerType = sellerType;
        // The callback passed here clears the row's bottom margin and stores a behaviour record,
        // which raises the count read on later loads.
        SurveyDialogUtils.showSurveyInView(holder.tryContainer.getContext(), SurveyType.SURVEY_TYPE_FIXED_GOODS_FILTER.name(), holder.tryContainer, surveyParams, () -> {
            resetMarginAndRecord(params, userInfo);
        }, true);
    }

    /**
     * The margin is cleared at once, while the database insert is moved to the disk executor.
     */
    public static void resetMarginAndRecord(RecyclerView.LayoutParams params, UserInfo userInfo) {
        params.bottomMargin = 0;
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            insertBrowseRecord(userInfo);
        });
    }

    /**
     * Stores a record for the user on the fixed-goods filter page, stamped with the current time.
     * It runs on the disk executor, not on the main thread.
     */
    public static void insertBrowseRecord(UserInfo userInfo) {
        BehaviorRecord behaviorRecord = new BehaviorRecord(String.valueOf(userInfo.id), PageKeys.fixedGoodsFilterList, 1, System.currentTimeMillis());
        AppDatabase.getDatabase(BaseApplication.getAppContext()).getUserBehaviorDao().insert(behaviorRecord);
    }

    // 0: bottom footer, 1: device item, 2: survey container
    @Override
    public int getItemViewType(int position) {
        int dataSize = items.size();
        int surveyContainer = 0;

        // These conditions must match getItemCount. Otherwise the view types and the row count
        // disagree.
        boolean showMoreContainer = showMore && dataSize > 5;
        boolean isSuitContainer = hasSelectFilter && dataSize >= 20;
        // The footer check runs first, so the last position is always the footer whenever it
        // exists. Example: 25 entries with both rows give 27 positions: 26 is the footer, 20 is
        // the survey and the others are devices.
        if (showMoreContainer) {
            if (position == getItemCount() - 1) {
                return 0;
            }
        }
        if (isSuitContainer) {
            if (position == 20) {
                surveyContainer = 2;
                return surveyContainer;
            }
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer is built as a static label with the progress bar stopped and hidden. Any view
        // type other than 0 or 1 gets the survey layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false);
            BottomLoadViewHolder bottomLoadViewHolder = new BottomLoadViewHolder(view);
            bottomLoadViewHolder.progressBar.setRunning(false);
            bottomLoadViewHolder.progressBar.setVisibility(View.INVISIBLE);
            bottomLoadViewHolder.reboundImage.setVisibility(View.INVISIBLE);
            bottomLoadViewHolder.contentText.setVisibility(View.VISIBLE);
            return bottomLoadViewHolder;
        }
        if (viewType == 1) {
            View itemeview = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_devices_list_recycler, parent, false);
            return new DeviceViewHolder(itemeview);
        } else {
            View itemeview = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_survey_container_layout, parent, false);
            return new SurveyViewHolder(itemeview);
        }
    }

    /**
     * Replaces the whole list. A null or empty list simply clears it. New entries get their read
     * flags, and the page counter goes back to 1 before the full refresh.
     */
    public DevicesListAdapter setItems(List<DevicesList> list) {
        items.clear();
        if (list != null && list.size() > 0) {
            items.addAll(list);
            markReadState(items);
        }
        setPageNum(1L);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Applies a price and stock update from a detail screen. The message is ignored when it is
     * blank, comes from another channel or matches no entry. A missing or mistyped key throws
     * JSONException, which is printed, and nothing changes.
     */
    public void refreshGoodsByDetail(int channelType, int refreshType, String extroInfo) {
        LogUtil.debug("DevicesListRecyclerAdapter", "updateGoodsByDetail = " + extroInfo);
        if (TextUtil.isBlankOrNullString(extroInfo)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(extroInfo);
            if (channelType != jsonObject.getInt("entranceType")) {
                return;
            }

            DevicesList gitem = null;
            boolean isSuit = false;
            isSuit = jsonObject.getBoolean("isSuit");
            gitem = findItemByGoodsId(isSuit, jsonObject.getString("goodsId"));
            if (gitem == null) {
                return;
            }
            // The price is read from singlePrice even for suits, and then stored into suitPrice
            // and suitStock for a suit entry.
            String price = jsonObject.getString("singlePrice");
            int currentStock = jsonObject.getInt("stock");

            if (isSuit) {
                gitem.suitPrice = price;
                gitem.suitStock = currentStock;
            } else {
                gitem.singlePrice = price;
                gitem.stock = currentStock;
            }
            // Converts the list index to an adapter position. Example: index 22 with the filter on
            // becomes position 23, because the survey row sits at 20.
            int position = indexOfItem(gitem);
            if (position >= 20 && hasSelectFilter) {
                position = position + 1;
            }
            LogUtil.debug("DevicesListRecyclerAdapter", "updateGoodsByDetail------position = " + position);

            // A negative index falls back to a full refresh.
            if (position >= 0) {
                notifyItemChanged(position);
            } else {
                notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for a successful response that has no further page. A null or failed
     * response always counts as not last.
     */
    public static boolean isLastPage(PriceDataList priceDataList) {
        boolean isNoMoreDataInCallBack = false;
        if (priceDataList != null && priceDataList.isSuccess()) {
            if (priceDataList.getData() != null) {
                LogUtil.debug("DevicesListRecyclerAdapter", "isNoMoreDataInCallBack = " + priceDataList.getData().getHasNextPage());
            }
            // An explicit hasNextPage flag takes precedence over the page count computed from the
            // total.
            if (priceDataList.getData() != null && priceDataList.getData().getHasNextPage() != null) {
                isNoMoreDataInCallBack = !priceDataList.getData().getHasNextPage();
            } else {
                // Pages are assumed to hold 30 entries, rounded up. Example: total 65 gives 2 full
                // pages plus a remainder, so 3 pages, and pageNum 3 is the last. A missing total
                // gives 0 pages, so any non-null pageNum counts as last.
                long endNum = priceDataList.getData() != null && priceDataList.getData().getTotal() != null ? priceDataList.getData().getTotal() : 0;
                long assign = 30;
                long total = endNum / assign;
                if ((endNum % assign) > 0) {
                    total += 1;
                }
                LogUtil.debug("DevicesListRecyclerAdapter", "isNoMoreDataInCallBack = " + total + " - " + endNum + " - " + priceDataList.getPageNum());
                isNoMoreDataInCallBack = priceDataList.getPageNum() != null && priceDataList.getPageNum().intValue() >= total;
            }
        }
        return isNoMoreDataInCallBack;
    }

    /**
     * The count is the entries plus one survey row when the filter is on and at least 20 entries
     * exist, plus one footer row when showMore is set and more than 5 entries exist. Example: 25
     * entries with both give 27.
     */
    @Override
    public int getItemCount() {
        int noBottomCount = items.size();
        int NormalCount = 0;
        int bottomCount = 0;
        if (showMore && noBottomCount > 5) {
            bottomCount = 1;
        }
        if (hasSelectFilter && noBottomCount >= 20) {
            noBottomCount++;
        }
        return noBottomCount + NormalCount + bottomCount;
    }

    /**
     * buyMode is 0 for row and tag taps and 1 for the buy button. position is the list index, not
     * the adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(int buyMode, int position, DevicesList item);
    }

    /**
     * Compares by reference, so only the exact object held in the list is found. An equal copy
     * gives -1.
     */
    public final int indexOfItem(DevicesList gitem) {
        for (int i = 0; i < items.size(); i++) {
            if (gitem == items.get(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A blank id returns null. For suits, the id matches either the suit's own goodsId or the
     * goodsId of its first merchandise entry. The first matching entry in list order wins.
     */
    public final DevicesList findItemByGoodsId(boolean isSuit, String goodsId) {
        if (TextUtil.isBlankOrNullString(goodsId)) {
            return null;
        }
        for (DevicesList item : items) {
            if (isSuit) {
                boolean found = goodsId.equals(item.goodsId);
                if (found) {
                    return item;
                } else {
                    if (item.suitMerchandiseList != null && item.suitMerchandiseList.size() > 0) {
                        PriceDetail.DataBean.ConvenientData convenientData = item.suitMerchandiseList.get(0);
                        if (goodsId.equals(convenientData.goodsId)) {
                            return item;
                        }
                    }
                }
            } else {
                if (goodsId.equals(item.goodsId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * With no highlight this returns offset alone. Example: offset 30 with highlight 4 gives 34.
     */
    public int getHighlightIndex() {
        if (highlightPosition < 0) {
            return offset;
        }
        return offset + highlightPosition;
    }

    /**
     * Looks up the device row's views once and sets fixed texts and backgrounds. onBindViewHolder
     * and bindDeviceItem then only switch visibility, text and the read background.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView rmbIcon;
        public TextView priceView;
        public TextView levelView;
        public TextView stockView;
        public ImageView romanImage;
        public ConstraintLayout romanLayout;
        public TextView modelView;
        public TextView skuView;
        public ConstraintLayout mainLayout;
        public TextView reduceView;
        public TextView newLevelView;
        public ImageView readImage;
        /**
         * Per-holder drawables, swapped by onBindViewHolder according to the entry's read flag.
         */
        public Drawable shelfBackground = DrawableUtils.roundedSolid(Color.parseColor("#FFEDF0F5"), 8);
        public Drawable normalBackground = DrawableUtils.roundedSolid(Color.parseColor("#FFFFFFFF"), 8);
        public TextView buyButton;
        public ConstraintLayout bulkLayout;
        public TextView bulkValue;
        public TextView bulkTitle;
        public FlowViewGroup tagFlow;

        public ImageTextItemBinding nullBinding;

        public TextView addressView;
        public ConstraintLayout sendLayout;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.main_layout);
            levelView = itemView.findViewById(R.id.level);
            romanLayout = itemView.findViewById(R.id.roman_data_back);
            romanImage = itemView.findViewById(R.id.roman_image);
            modelView = itemView.findViewById(R.id.model);
            priceView = itemView.findViewById(R.id.price);
            stockView = itemView.findViewById(R.id.stoke);
            rmbIcon = itemView.findViewById(R.id.rmb_icon);
            skuView = itemView.findViewById(R.id.sku);
            newLevelView = itemView.findViewById(R.id.id_new_level);
            reduceView = itemView.findViewById(R.id.reduce_value);
            bulkLayout = itemView.findViewById(R.id.bulk_layout);
            bulkTitle = itemView.findViewById(R.id.bulk_title);
            bulkValue = itemView.findViewById(R.id.bulk_value);
            buyButton = itemView.findViewById(R.id.buy_bt);
            readImage = itemView.findViewById(R.id.read_im);

            addressView = itemView.findViewById(R.id.address_tv);
            sendLayout = itemView.findViewById(R.id.send_lt);

            nullBinding = ImageTextItemBinding.bind(itemView.findViewById(R.id.i_null_lt));
            nullBinding.root.setBackgroundResource(R.color.transparent);
            tagFlow = itemView.findViewById(R.id.tag_flow_rv);
            mainLayout.setBackground(normalBackground);
            rmbIcon.setVisibility(View.VISIBLE);
            // This resource background replaces normalBackground, which was set a few lines above.
            // It lasts until the first bind sets the read or normal drawable.
            mainLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(levelView.getContext(), R.drawable.shape_white_around_8_solid));
            levelView.setBackgroundResource(R.drawable.shape_4_solid_orange);
            romanLayout.setBackgroundResource(R.drawable.shape_4_solid_orange);
            stockView.setVisibility(View.VISIBLE);
            bulkLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(bulkLayout.getContext(), R.color.orange_FF4C00), 4));
            bulkValue.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(bulkValue.getContext(), R.color.white), 4));
            bulkTitle.setText("批采价");
            buyButton.setText("购买");
        }
    }


    /**
     * Holds the container the survey view is added into. Its child count tells bindSurveyContainer
     * whether loading already happened.
     */
    public static class SurveyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout tryContainer;
        public ConstraintLayout containerLayout;

        public SurveyViewHolder(@NonNull View itemView) {
            super(itemView);
            tryContainer = itemView.findViewById(R.id.tiyanjia_container);
            containerLayout = itemView.findViewById(R.id.container_layout);
        }
    }

    /**
     * Appends a page and is equivalent to appendItems with isPullDown set to false.
     */
    public DevicesListAdapter addItems(List<DevicesList> data) {
        return appendItems(data, false);
    }

    /**
     * A null or empty page changes nothing and triggers no refresh. Read flags are set before the
     * entries join the list.
     */
    public DevicesListAdapter appendItems(List<DevicesList> data, boolean isPullDown) {
        if (data == null || data.size() == 0) {
            return this;
        }
        markReadState(data);
        items.addAll(data);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Skips the refresh when the list is already empty.
     */
    public DevicesListAdapter clearItems() {
        if (items.size() == 0) {
            return this;
        }
        items.clear();
        notifyDataSetChanged();
        return this;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public DevicesListAdapter setPageNum(long pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public DevicesListAdapter setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
        return this;
    }

    public long getPageNum() {
        return pageNum;
    }

    public int getDataSize() {
        return items.size();
    }

    /**
     * Returns the live backing list. Changes made through it bypass the adapter's notify calls.
     */
    public List<DevicesList> getItems() {
        return items;
    }

    public int getHighlightPosition() {
        return highlightPosition;
    }

    /**
     * Returns null for an index past the end. A negative index still throws from List.get.
     */
    public DevicesList getItem(int position) {
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Overwrites each entry's isRead from the stored records for the current channel, keyed by
     * getGoodsIdForRead. A null list is ignored.
     */
    public final void markReadState(List<DevicesList> data) {
        if (data == null) {
            return;
        }
        for (DevicesList item : data) {
            item.isRead = DevicesAdapter.Companion.hasRecord(getChannelType(), item.getGoodsIdForRead());
        }
    }

    /**
     * Copies six identifying and recommendation fields from every entry in the list, and
     * serialises them together with the entrance type through NewDeviceDetailChangeList.putArray.
     */
    public String buildSelectedJson(int entranceType) {
        List<DevicesList> selectedData = getItems();
        List<NewDeviceDetailChange> list = new ArrayList<>();
        for (DevicesList deviceItem : selectedData) {
            NewDeviceDetailChange item = new NewDeviceDetailChange();
            item.id = deviceItem.id;
            item.goodsId = deviceItem.goodsId;
            item.experimentId = deviceItem.experimentId;
            item.filter = deviceItem.filter;
            item.filterOption = deviceItem.filterOption;
            item.recommendItemInfo = deviceItem.recommendItemInfo;

            list.add(item);
        }
        String listArrayStr = NewDeviceDetailChangeList.putArray(list, entranceType);
        LogUtil.debug("DevicesListRecyclerAdapter", "listArrayStr = " + listArrayStr);
        return listArrayStr;
    }


}
