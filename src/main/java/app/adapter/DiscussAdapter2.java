/*
 * Feeds a RecyclerView with bargaining records held in discussList. Status-1 rows are drawn
 * through TwoThemeDiscussHolder with a checkbox and a live countdown, status-2 rows through
 * DiscussHolder with a final result icon, and one load-more footer row follows the records.
 * Hosting code wires the outside widgets (check-all box, confirm and cancel buttons, count text,
 * footer layout) and two listeners through chainable setters, then supplies data with
 * setDiscussList or addDiscussList. Selection state is split across each bean's isCheck flag,
 * mIsInSelectMode and mSelectList: once check-all is on, mSelectList records only the beans the
 * user later unchecks, and counts are derived from mTotal minus that list. Row taps, timer expiry
 * and footer refreshes go out as numeric action codes through doAction, and submitted selections
 * go out through doSelect.
 */
package app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.BottomLoadViewHolder;
import app.valdenor.DiscussTracker;
import app.util2.DateUtil;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.ActivityRemind;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.view.CustomOtfFontTextView;
import com.dh.auction.view.TimerTickerViewNoMargin;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;
import app.util2.TextUtil;

public class DiscussAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holders whose countdown may be running. Each holder is registered once in bindTwoThemeItem,
     * and recycleTimers cancels them all before the list is replaced or extended.
     */
    public final List<BaseDiscussHolder> mTimerHolderList = new ArrayList<>();
    /**
     * Bottom bar owned by the host screen. updateFooterVisibility shows it only when the first
     * record has status 1, and clearData hides it.
     */
    public ConstraintLayout footerLayout;
    public final List<AuctionDiscussListBean.DiscussBean> discussList = new ArrayList<>();
    /**
     * Makes status-1 rows use view type 4 instead of 3. onBindViewHolder binds status-1 rows only
     * while this is true.
     */
    public boolean isTwoTheme = true;
    public DiscussActionListener mListener;
    /**
     * Read only when the footer row is bound; together with the record count it decides whether
     * the footer takes any height.
     */
    public boolean mIsLoadMore = false;
    /**
     * Server-side total set by setTotalCount. In select-all mode the checked count is this value
     * minus mSelectList.size(), so it has to include rows that are not loaded yet.
     */
    public long mTotal = 0;
    /**
     * True while check-all is on. It switches mSelectList from being cleared on every toggle to
     * acting as a list of exclusions.
     */
    public boolean mIsInSelectMode = false;
    /**
     * In select mode, holds the beans the user unchecked after check-all. Outside select mode,
     * recordDeselect and removeFromSelection clear it on every toggle.
     */
    public final List<AuctionDiscussListBean.DiscussBean> mSelectList = new ArrayList<>();
    public TextView mHadSelectText;
    public CheckBox mCheckAllBox;
    public Button mConfirmButton;
    public Button mCancelButton;

    public SelectionListener selectionChecked;

    /**
     * Reports the end of a row's countdown as action 3, passing the bean whose timer ran out.
     */
    private void onTimerFinished(AuctionDiscussListBean.DiscussBean discussBean) {
        doAction(3, discussBean);
    }

    @SensorsDataInstrumented
    private void onItemCheckedChanged(AuctionDiscussListBean.DiscussBean discussBean, TwoThemeDiscussHolder holder, CompoundButton compoundButton, boolean isChecked) {
        // Only user taps get past this check. setChecked calls made during binding or by
        // setAllChecked leave the button unpressed, so they change no selection state and send no
        // tracking event.
        if (!compoundButton.isPressed()) return;
        // Any toggle first closes this row's subsidy tip and clears its showTip flag, so a later
        // rebind keeps the tip closed.
        setRemindShowTip(discussBean.operationConfig, false);
        holder.acContentGroup.setVisibility(View.INVISIBLE);
        setItemChecked(discussBean, isChecked);
        // Repaints the row at once, using the isCheck value that setItemChecked just wrote, rather
        // than waiting for a rebind.
        updateItemBackground(discussBean, holder.innerLayout, holder.lineOne);
    }

    @SensorsDataInstrumented
    private void onRemarkToggleClick(TwoThemeDiscussHolder holder, AuctionDiscussListBean.DiscussBean discussBean, View view) {
        // A tap on the inner card closes an open tip. When the tip is already closed, the tap is
        // passed on to the listener as action 0.
        if (holder.acContentGroup.getVisibility() == View.VISIBLE) {
            setRemindShowTip(discussBean.operationConfig, false);
            holder.acContentGroup.setVisibility(View.INVISIBLE);
        } else {
            doAction(0, discussBean);
        }
    }

    @SensorsDataInstrumented
    private void onDismissTipClick(AuctionDiscussListBean.DiscussBean discussBean, TwoThemeDiscussHolder holder, View view) {
        setRemindShowTip(discussBean.operationConfig, false);
        holder.acContentGroup.setVisibility(View.INVISIBLE);
    }

    @SensorsDataInstrumented
    private void onCopyMerchandiseClick(AuctionDiscussListBean.DiscussBean discussBean, TwoThemeDiscussHolder holder, View view) {
        setRemindShowTip(discussBean.operationConfig, false);
        holder.acContentGroup.setVisibility(View.INVISIBLE);
        // Concatenating with an empty string gives the text form of the id before it is copied.
        TextUtil.copyToClipboard(discussBean.merchandiseId + "", view.getContext());
    }

    @SensorsDataInstrumented
    private void onShowTipFromContent(AuctionDiscussListBean.DiscussBean discussBean, TwoThemeDiscussHolder holder, View view) {
        // The showTip flag is kept on the bean's ActivityRemind so dismissAllTips can find it and
        // close it later. The group is shown directly because no rebind is requested.
        setRemindShowTip(discussBean.operationConfig, true);
        holder.acContentGroup.setVisibility(View.VISIBLE);
    }

    @SensorsDataInstrumented
    private void onShowTipFromButton(AuctionDiscussListBean.DiscussBean discussBean, TwoThemeDiscussHolder holder, View view) {
        setRemindShowTip(discussBean.operationConfig, true);
        holder.acContentGroup.setVisibility(View.VISIBLE);
    }

    @SensorsDataInstrumented
    private void onShowDealTipFromContent(AuctionDiscussListBean.DiscussBean discussBean, DiscussHolder holder, View view) {
        // Same behavior as the two-theme tip handlers, for status-2 rows held by DiscussHolder.
        setRemindShowTip(discussBean.operationConfig, true);
        holder.acContentGroup.setVisibility(View.VISIBLE);
    }

    @SensorsDataInstrumented
    private void onShowDealTipFromButton(AuctionDiscussListBean.DiscussBean discussBean, DiscussHolder holder, View view) {
        setRemindShowTip(discussBean.operationConfig, true);
        holder.acContentGroup.setVisibility(View.VISIBLE);
    }

    @SensorsDataInstrumented
    private void onToggleDealTip(DiscussHolder holder, AuctionDiscussListBean.DiscussBean discussBean, View view) {
        // Mirrors onRemarkToggleClick for status-2 rows, where the whole item layout is the tap
        // target.
        if (holder.acContentGroup.getVisibility() == View.VISIBLE) {
            setRemindShowTip(discussBean.operationConfig, false);
            holder.acContentGroup.setVisibility(View.INVISIBLE);
        } else {
            doAction(0, discussBean);
        }
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // Confirm and cancel both submit the current selection; they differ only in the isConfirm
        // flag that reaches SelectionListener.
        submitSelection(true);
    }

    @SensorsDataInstrumented
    private void onCheckAllChanged(CompoundButton compoundButton, boolean isChecked) {
        LogUtil.debug("AuctionDiscussAdapter", "compoundButton = " + compoundButton.isPressed() + " - " + isChecked);
        // Ignores programmatic changes, such as resetSelection or getCheckedCount setting the box,
        // so only a user tap enters or leaves select mode.
        if (!compoundButton.isPressed()) return;
        // Select mode is entered or left before every row is checked. setSelectMode empties
        // mSelectList, so the exclusion list starts empty.
        setSelectMode(isChecked);
        setAllChecked(isChecked);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        submitSelection(false);
    }

    public long getCheckedCount() {
        long count = 0;
        // In select mode the count is derived, not counted. Example: with mTotal 50 and two rows
        // unchecked after check-all, mSelectList holds 2 beans and the result is 48.
        if (mIsInSelectMode) {
            int size = mSelectList.size();
            count = mTotal - size;
        } else {
            // Outside select mode only loaded rows can be checked, so the isCheck flags in
            // discussList are counted, skipping null entries.
            for (AuctionDiscussListBean.DiscussBean bean : discussList) {
                if (null == bean) continue;
                if (bean.isCheck) count++;
            }
        }
        // When every record is checked, the check-all box is turned on in code. The box is not
        // pressed, so onCheckAllChanged ignores the change. Example: mTotal 3 with all three
        // loaded rows checked by hand gives count 3 and a checked box.
        if (count > 0 && count == mTotal) {
            LogUtil.debug("AuctionDiscussAdapter", "set checked ture = " + count + " - mTotal = " + mTotal);
            mCheckAllBox.setChecked(true);
        }
        LogUtil.debug("AuctionDiscussAdapter", "count = " + count);
        return count;
    }


    public int getDiscussCount() {
        int size = discussList.size();
        LogUtil.debug("AuctionDiscussAdapter", "size = " + size);
        return size;
    }

    public AuctionDiscussListBean.DiscussBean getDiscussAt(int index) {
        // Returns null for any index outside 0 to size-1 instead of throwing.
        if (index < 0 || index >= discussList.size()) return null;
        return discussList.get(index);
    }

    public final String getBargainingProportion(AuctionDiscussListBean.DiscussBean discussBean) {
        if (null == discussBean) return "";
        // Example: a bargainingProportion of 5 gives "下调5%". A null bean gives an empty string.
        String item = "下调" + discussBean.bargainingProportion + "%";
        LogUtil.debug("AuctionDiscussAdapter", "bargainingProportion = " + discussBean.bargainingProportion);
        return item;
    }

    public final boolean isValidBidAction() {
        // Without a logged-in user the seller type stays 1, so the result is true only when a
        // current user has sellerType 2. bindTwoThemeItem uses this to drop the first row's top
        // gap.
        int sellerType = 1;
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (null != userInfo) {
            sellerType = userInfo.sellerType;
        }
        return sellerType == 2;
    }

    /**
     * Copies the IMEI text for status-1 rows. Status-2 rows use onCopyDealImeiClick, which does
     * the same thing.
     */
    public static void onCopyImeiClick(AuctionDiscussListBean.DiscussBean discussBean, View view) {
        TextUtil.copyToClipboard(discussBean.imei + "", view.getContext());
    }

    public final void bindTwoThemeItem(RecyclerView.ViewHolder holder, AuctionDiscussListBean.DiscussBean discussBean, int position) {
        // Binds a status-1 row. A holder that is not a TwoThemeDiscussHolder is returned
        // untouched.
        if (!(holder instanceof TwoThemeDiscussHolder)) return;
        TwoThemeDiscussHolder rvHolder = (TwoThemeDiscussHolder) holder;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rvHolder.skuDetailText.getLayoutParams();
        ActivityRemind remind = discussBean.operationConfig;
        // The subsidy title, and the hidden content bubble, appear only when the bean carries a
        // remind with non-blank content. The tip starts closed on every bind, and its showTip flag
        // is reset to match.
        if (null != remind && !TextUtil.isBlankOrNullString(remind.getContent())) {
            setRemindShowTip(discussBean.operationConfig, false);
            rvHolder.acTitleGroup.setVisibility(View.VISIBLE);
            rvHolder.acContentGroup.setVisibility(View.INVISIBLE);
            String finalAcContent = "该商品满足" + discussBean.operationConfig.getOperationName() + "要求，议价成交可拿现金返现哦～";
            rvHolder.acContentText.setText(finalAcContent);
            rvHolder.acSignText.setText(discussBean.operationConfig.getContent());
            rvHolder.acSignText.setOnClickListener(view -> onShowTipFromContent(discussBean, rvHolder, view));
            rvHolder.acIconImage.setOnClickListener(view -> onShowTipFromButton(discussBean, rvHolder, view));
            // Raw pixel value, not converted from dp. It pushes the SKU text below the subsidy
            // title row.
            lp.topMargin = 4;
        } else {
            rvHolder.acTitleGroup.setVisibility(View.GONE);
            rvHolder.acContentGroup.setVisibility(View.GONE);
            lp.topMargin = 0;
        }
        ViewGroup.MarginLayoutParams arvl = (RecyclerView.LayoutParams) rvHolder.itemLayout.getLayoutParams();
        // Only the first row gets a gap: 0 for sellerType 2 users and 10dp for everyone else.
        // Every other row gets 0, which also resets a margin a recycled holder kept from an
        // earlier first-row bind.
        if (position == 0) {
            if (isValidBidAction()) {
                arvl.topMargin = 0;
            } else {
                arvl.topMargin = (int) DimenUtils.dpToPx(10);
            }
        } else {
            arvl.topMargin = 0;
        }

        // The contains check keeps a holder from being listed twice when it is rebound to another
        // position.
        if (!mTimerHolderList.contains(rvHolder)) mTimerHolderList.add(rvHolder);

        // Element 0 is appended to the model name in the title, and element 1 feeds the second
        // title line. Both are read without a length check.
        String[] skuArrGroup = TextUtil.splitStorageAndColor(discussBean.skuDesc);
        String mFinalSku = "";
        // Each visible badge adds five placeholder characters to the start of the title.
        if (discussBean.showFineness) {
            rvHolder.newLevelText.setVisibility(View.VISIBLE);
            rvHolder.newLevelText.setText(discussBean.fineness);
            mFinalSku += "AAA..";
        } else {
            rvHolder.newLevelText.setVisibility(View.GONE);
        }
        if (discussBean.showEvaluationLevel) {
            mFinalSku += "AA...";
            rvHolder.levelValueText.setText(discussBean.evaluationLevel);
            rvHolder.levelValueText.setVisibility(View.VISIBLE);
            rvHolder.levelIconText.setVisibility(View.VISIBLE);
        } else {
            rvHolder.levelValueText.setVisibility(View.GONE);
            rvHolder.levelIconText.setVisibility(View.GONE);
        }
        rvHolder.levelIconText.setBackgroundResource(R.drawable.shape_4_solid_orange);
        // Example: with fineness and evaluation level both shown, mFinalSku starts with
        // "AAA..AA..." and placeholderLength is 10. With neither shown it is 0, and the
        // transparent span covers nothing.
        int placeholderLength = mFinalSku.length();
        mFinalSku += discussBean.model + skuArrGroup[0];
        SpannableString skuSpan = new SpannableString(mFinalSku);
        // 占位字符透明显示，为成色/等级标签留出位置
        skuSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(rvHolder.skuDetailText.getContext(),
                R.color.transparent)), 0, placeholderLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rvHolder.skuDetailText.setText(skuSpan);
        String bidPriceTag = TextUtil.formatThousands(discussBean.bidPrice + "");
        String goodsLowPriceTag = TextUtil.formatThousands(discussBean.reservePrice + "");
        // The countdown is measured from TimeUtil.getStartTime(), not the device clock. A gmtEnd
        // at or before that point cancels the timer instead of starting it at zero or below.
        long currentTime = TimeUtil.getStartTime();

        long end = discussBean.gmtEnd - currentTime;
        setLabelValue(rvHolder.goodNoText, "物品编码: ", discussBean.merchandiseId);
        rvHolder.priceText.setText(bidPriceTag);
        rvHolder.lowPriceText.setText(goodsLowPriceTag);
        rvHolder.reductionRatioText.setVisibility(discussBean.bargainingProportion > 0 ? View.VISIBLE : View.GONE);
        rvHolder.reductionRatioText.setText(discussBean.bargainingProportion > 0 ? getBargainingProportion(discussBean) : "");

        if (end <= 0) {
            rvHolder.timerView.cancel();
        } else {
            // The finish listener is attached again on every bind, so the expiry report carries
            // the bean this recycled holder currently shows.
            rvHolder.timerView.startCountDown(end)
                    .setFinishListener(() -> onTimerFinished(discussBean))
                    .restart();
        }
        // In select mode, every bean that is not in the exclusion list is shown checked. This
        // includes beans added by addDiscussList after check-all was turned on.
        if (mIsInSelectMode && !isSelected(discussBean)) {
            discussBean.isCheck = true;
        }
        // This setChecked can still reach the listener left by an earlier bind of this holder.
        // That listener returns early because the box is not pressed, so no stale bean changes.
        rvHolder.selectBox.setChecked(discussBean.isCheck);

        rvHolder.selectBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onItemCheckedChanged(discussBean, rvHolder, compoundButton, isChecked);
        });
        // The inner card toggles the tip, while a tap on the outer item layout only closes it.
        rvHolder.innerLayout.setOnClickListener(view -> onRemarkToggleClick(rvHolder, discussBean, view));
        rvHolder.itemLayout.setOnClickListener(view -> onDismissTipClick(discussBean, rvHolder, view));
        rvHolder.copyTwoImage.setOnClickListener(view -> onCopyMerchandiseClick(discussBean, rvHolder, view));
        updateItemBackground(discussBean, rvHolder.innerLayout, rvHolder.lineOne);

        rvHolder.dealRefuseText.setVisibility(discussBean.showRefuseContent ? View.VISIBLE : View.GONE);

        // The divider and copy icon need a non-empty IMEI. The label shows "--" when there is
        // none.
        rvHolder.lineImei.setVisibility(!TextUtil.isEmptyOrNullString(discussBean.imei) ? View.VISIBLE : View.GONE);
        rvHolder.imeiCopyImage.setVisibility(!TextUtil.isEmptyOrNullString(discussBean.imei) ? View.VISIBLE : View.GONE);
        setLabelValue(rvHolder.imeiText, "IMEI号: ", TextUtil.isEmptyOrNullString(discussBean.imei) ? "--" : discussBean.imei);
        rvHolder.imeiCopyImage.setOnClickListener(view -> onCopyImeiClick(discussBean, view));

        // The second title line is hidden when element 1 of the split is empty, but its text is
        // still set below.
        rvHolder.skuSecondTitleText.setVisibility(!skuArrGroup[1].isEmpty() ? View.VISIBLE : View.GONE);
        highlightSeparators(rvHolder.skuSecondTitleText, skuArrGroup[1]);

        // Storage age rule: 0 or less hides both labels; above 29 is red, 6 to 29 is orange, and 1
        // to 5 is green. Examples: 30 is red, 6 is orange, 5 is green.
        if (discussBean.dayOfStorageAge <= 0) {
            rvHolder.stockText.setVisibility(View.GONE);
            rvHolder.stockRealText.setVisibility(View.GONE);
        } else {
            rvHolder.stockText.setVisibility(View.VISIBLE);
            rvHolder.stockRealText.setVisibility(View.VISIBLE);
            String stockDay = "库龄" + discussBean.dayOfStorageAge + "天";
            rvHolder.stockText.setText(stockDay);
            // Both views get the same text, but only stockRealText gets the age-dependent color
            // and background.
            rvHolder.stockRealText.setText(stockDay);
            if (discussBean.dayOfStorageAge > 29) {
                rvHolder.stockRealText.setTextColor(ContextCompat.getColor(rvHolder.stockRealText.getContext(), R.color.red_FF3232));
                rvHolder.stockRealText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(rvHolder.stockRealText.getContext(), R.color.red_F1F1F1), 4));
            } else if (discussBean.dayOfStorageAge > 5) {
                rvHolder.stockRealText.setTextColor(ContextCompat.getColor(rvHolder.stockRealText.getContext(), R.color.orange_FE7400));
                rvHolder.stockRealText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(rvHolder.stockRealText.getContext(), R.color.yellow_FFFFF9EA), 4));
            } else {
                rvHolder.stockRealText.setTextColor(ContextCompat.getColor(rvHolder.stockRealText.getContext(), R.color.green_43AC55));
                rvHolder.stockRealText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(rvHolder.stockRealText.getContext(), R.color.green_FFEEFAE4), 4));
            }
        }
    }

    /**
     * 将分隔符“|”显示为浅色
     */
    public final void highlightSeparators(TextView textView, String text) {
        // Example: for "256G|Blue" the separator at index 4 is drawn light gray and the rest of
        // the text dark gray.
        SpannableString spannable = new SpannableString(text);
        int start = 0;

        // 遍历整个字符串，找到所有的"|"字符
        while (start < text.length()) {
            // indexOf searches from start for the next separator. start++ then steps past it so
            // the same one is not found again, and -1 ends the loop.
            start = text.indexOf("|", start);
            if (start == -1) break;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.cccccc_line_color));
            spannable.setSpan(colorSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start++;
        }
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.text_color_gray_666666)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The separator spans are added again after the full-length gray span so that, being
        // attached later, they are the ones drawn for the separator characters.
        start = 0;
        while (start < text.length()) {
            start = text.indexOf("|", start);
            if (start == -1) break;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.cccccc_line_color));
            spannable.setSpan(colorSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start++;
        }
        textView.setText(spannable);
    }

    public final void updateCountView() {
        // The count comes from getCheckedCount, so refreshing the text can also tick the check-all
        // box. With no count TextView set, the text is dropped.
        long totalCheck = getCheckedCount();
        String text = "已选" + totalCheck + "个";
        if (mHadSelectText != null) {
            mHadSelectText.setText(text);
        }
    }

    public final void submitSelection(boolean isConfirm) {
        long total = getCheckedCount();
        // Nothing is sent when the list is empty or the count is zero. A bottom toast raised 38dp
        // is shown instead.
        if (discussList.size() == 0 || total == 0) {
            ToastUtils.showNormalToastAsync("您还没选择商品哦!", Gravity.BOTTOM, 0, (int) DimenUtils.dpToPx(38));
            return;
        }
        // In select mode the listener gets select 0 with mSelectList, the beans excluded from
        // select-all, because unloaded rows cannot be listed. Otherwise it gets select 1 with a
        // newly collected list of checked beans.
        if (mIsInSelectMode) {
            doSelect(isConfirm, 0, mSelectList);
        } else {
            List<AuctionDiscussListBean.DiscussBean> selectList = new ArrayList<>();
            for (AuctionDiscussListBean.DiscussBean bean : discussList) {
                if (null == bean) continue;
                if (bean.isCheck) {
                    selectList.add(bean);
                }
            }
            doSelect(isConfirm, 1, selectList);
        }
    }

    /**
     * A checked row gets an eeeeee fill with radius 8 and a darker divider; an unchecked row gets
     * the white rounded drawable. A null argument leaves the views unchanged.
     */
    public final void updateItemBackground(AuctionDiscussListBean.DiscussBean bean, ConstraintLayout itemView, View line) {
        if (null == itemView) return;
        if (null == bean) return;
        if (null == line) return;
        if (bean.isCheck) {
            itemView.setBackground(DrawableUtils.roundedSolid(itemView.getResources().getColor(R.color.gray_eeeeee), 8));
            line.setBackgroundColor(line.getResources().getColor(R.color.gray_E5E5E5));
        } else {
            itemView.setBackground(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.shape_white_around_8_solid));
            line.setBackgroundColor(line.getResources().getColor(R.color.gray_F0F0F0));
        }
    }

    public final void updateFooterVisibility() {
        // An empty list hides the footer and returns before the listener is told anything.
        if (null == footerLayout) return;
        if (discussList.size() == 0) {
            footerLayout.setVisibility(View.GONE);
            return;
        }
        AuctionDiscussListBean.DiscussBean bean = discussList.get(0);
        // Visibility follows only the first record's status. Example: if the first record has
        // status 2, the footer is hidden even when later records have status 1.
        if (bean.status == 1) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
        // The listener then gets action -1 with a newly created empty bean, not one of the listed
        // records.
        doAction(-1, new AuctionDiscussListBean.DiscussBean());
    }

    public final void setItemChecked(AuctionDiscussListBean.DiscussBean discussBean, boolean isChecked) {
        // Writes the flag, then updates the exclusion list: checking removes the bean and
        // unchecking records it. Outside select mode both branches just clear mSelectList.
        discussBean.isCheck = isChecked;
        if (isChecked) {
            removeFromSelection(discussBean);
        } else {
            recordDeselect(discussBean);
        }
        refreshCheckState(isChecked);
    }

    public final void refreshCheckState(boolean isChecked) {
        // Only unchecking turns off the check-all box. That change is made in code, so
        // onCheckAllChanged ignores it and select mode stays on.
        if (!isChecked) {
            if (mCheckAllBox != null) {
                mCheckAllBox.setChecked(isChecked);
            }
        }
        updateCountView();
        // Tracking receives the count recomputed after the change.
        DiscussTracker.trackCheckClick(getCheckedCount());
    }


    /**
     * Chainable. Passing null stores null and attaches no listener.
     */
    public DiscussAdapter2 setConfirmButton(Button confirmButton) {
        mConfirmButton = confirmButton;
        if (null == confirmButton) return this;
        confirmButton.setOnClickListener(this::onConfirmClick);
        return this;
    }

    /**
     * Chainable. Passing null stores null. Otherwise the box's listener drives select mode through
     * onCheckAllChanged.
     */
    public DiscussAdapter2 setCheckAllBox(CheckBox checkAllBox) {
        mCheckAllBox = checkAllBox;
        if (null == mCheckAllBox) return this;
        mCheckAllBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onCheckAllChanged(compoundButton, isChecked);
        });
        return this;
    }

    public DiscussAdapter2 setCancelButton(Button cancelButton) {
        mCancelButton = cancelButton;
        if (null == cancelButton) return this;
        cancelButton.setOnClickListener(this::onCancelClick);
        return this;
    }

    @Override
    public int getItemCount() {
        // The footer position is added only when there is at least one record, so an empty list
        // shows nothing, not even the footer.
        if (discussList.size() == 0) return 0;
        return discussList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        int type;
        // Positions at or past the list size are the footer, type 0. Status 1 gives 4 or 3
        // depending on isTwoTheme, status 2 gives 1, and any other status gives -1.
        if (position >= discussList.size()) {
            // 底部加载项
            type = 0;
        } else {
            AuctionDiscussListBean.DiscussBean bean = this.discussList.get(position);
            switch (bean.status) {
                case 1:
                    if (isTwoTheme) {
                        type = 4;
                    } else {
                        type = 3;
                    }
                    break;
                case 2:
                    type = 1;
                    break;
                default:
                    type = -1;
                    break;
            }
        }
        return type;
    }

    public final void doAction(int action, AuctionDiscussListBean.DiscussBean discuss) {
        // Does nothing without a listener. The codes sent here are -1 after a footer refresh, 0
        // for a tap while the tip is closed, and 3 when a countdown ends.
        if (null == mListener) return;
        LogUtil.debug("AuctionDiscussAdapter", "clickType = " + action);
        mListener.onDiscussAction(action, discuss);
    }

    public DiscussAdapter2 setDiscussList(List<AuctionDiscussListBean.DiscussBean> discussList) {
        // A null list leaves the adapter empty. Timers are cancelled and their registry cleared
        // before the rebind, so rebinding registers only current holders. Selection is then fully
        // reset, and the footer is evaluated, which sends action -1 when the list is non-empty.
        this.discussList.clear();
        if (discussList != null) {
            this.discussList.addAll(discussList);
        }
        recycleTimers();
        notifyDataSetChanged();
        clearSelectionState();
        updateFooterVisibility();
        return this;
    }

    public void setSelectMode(boolean isInSelectMode) {
        // Any mode switch, on or off, empties mSelectList.
        mIsInSelectMode = isInSelectMode;
        mSelectList.clear();
    }

    public final void doSelect(boolean isSelected, int select, List<AuctionDiscussListBean.DiscussBean> selectList) {
        // Does nothing when no SelectionListener is set.
        if (null == selectionChecked) return;
        selectionChecked.onSelectionSubmit(isSelected, select, selectList);
    }

    public void setFooterVisible(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        // Rebinds only the last position, the footer. With no records there is no footer, so
        // nothing is notified.
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the footer are ignored. The footer is 39dp and visible only while loading
        // more with more than 3 records; otherwise it gets height 0 and GONE so it takes no space.
        // Example: 3 records while loading leaves it hidden.
        if (position > discussList.size()) return;
        if (position == discussList.size()) {
            BottomLoadViewHolder rvHolder = (BottomLoadViewHolder) holder;
            ViewGroup.MarginLayoutParams arvl = (RecyclerView.LayoutParams) rvHolder.bottomLayout.getLayoutParams();
            if (mIsLoadMore && discussList.size() > 3) {
                arvl.height = (int) DimenUtils.dpToPx(39);
                rvHolder.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                arvl.height = 0;
                rvHolder.bottomLayout.setVisibility(View.GONE);
            }
            return;
        }
        AuctionDiscussListBean.DiscussBean discuss = discussList.get(position);
        // Null entries are skipped. A status other than 1 or 2 binds nothing, and status 1 binds
        // only in two-theme mode.
        if (null == discuss) return;
        switch (discuss.status) {
            case 1:
                if (isTwoTheme) {
                    bindTwoThemeItem(holder, discuss, position);
                }
                break;
            case 2:
                bindDealItem(holder, discuss, position);
                break;
        }
    }

    public final void bindDealItem(RecyclerView.ViewHolder holder, AuctionDiscussListBean.DiscussBean discussBean, int position) {
        // Binds status-2 rows. These have no checkbox, countdown or storage age, and their holder
        // is never added to the timer list.
        if (!(holder instanceof DiscussHolder)) return;
        DiscussHolder rvHolder = (DiscussHolder) holder;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rvHolder.skuDetailText.getLayoutParams();
        ActivityRemind remind = discussBean.operationConfig;
        if (null != remind && !TextUtil.isBlankOrNullString(remind.getContent())) {
            setRemindShowTip(discussBean.operationConfig, false);
            rvHolder.acTitleGroup.setVisibility(View.VISIBLE);
            rvHolder.acContentGroup.setVisibility(View.INVISIBLE);
            String finalAcContent = "该商品满足" + discussBean.operationConfig.getOperationName() + "要求，议价成交可拿现金返现哦～";
            rvHolder.acContentText.setText(finalAcContent);
            rvHolder.acSignText.setText(discussBean.operationConfig.getContent());
            rvHolder.acSignText.setOnClickListener(view -> onShowDealTipFromContent(discussBean, rvHolder, view));
            rvHolder.acIconImage.setOnClickListener(view -> onShowDealTipFromButton(discussBean, rvHolder, view));
            lp.topMargin = 4;
        } else {
            rvHolder.acTitleGroup.setVisibility(View.GONE);
            rvHolder.acContentGroup.setVisibility(View.GONE);
            lp.topMargin = 0;
        }
        ViewGroup.MarginLayoutParams arvl = (RecyclerView.LayoutParams) rvHolder.itemLayout.getLayoutParams();
        if (position == 0) {
            // Here the first row always gets a 10dp top gap, with no seller-type check.
            arvl.topMargin = (int) DimenUtils.dpToPx(10);
        } else {
            arvl.topMargin = 0;
        }
        rvHolder.itemLayout.setOnClickListener(view -> onToggleDealTip(rvHolder, discussBean, view));
        rvHolder.copyImage.setOnClickListener(view -> onCopyMerchandiseIdClick(discussBean, view));
        String[] skuArrGroup = TextUtil.splitStorageAndColor(discussBean.skuDesc);
        String mFinalSku = "";
        if (discussBean.showFineness) {
            rvHolder.newLevelText.setVisibility(View.VISIBLE);
            rvHolder.newLevelText.setText(discussBean.fineness);
            mFinalSku += "AAA..";
        } else {
            rvHolder.newLevelText.setVisibility(View.GONE);
        }
        if (discussBean.showEvaluationLevel) {
            mFinalSku += "AA...";
            rvHolder.levelValueText.setText(discussBean.evaluationLevel);
            rvHolder.levelValueText.setVisibility(View.VISIBLE);
            rvHolder.levelIconText.setVisibility(View.VISIBLE);
        } else {
            rvHolder.levelValueText.setVisibility(View.GONE);
            rvHolder.levelIconText.setVisibility(View.GONE);
        }
        rvHolder.levelIconText.setBackgroundResource(R.drawable.shape_4_solid_orange);
        int placeholderLength = mFinalSku.length();
        mFinalSku += discussBean.model + skuArrGroup[0];
        SpannableString skuSpan = new SpannableString(mFinalSku);
        // 占位字符透明显示，为成色/等级标签留出位置
        skuSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(rvHolder.skuDetailText.getContext(),
                R.color.transparent)), 0, placeholderLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rvHolder.skuDetailText.setText(skuSpan);

        String bidPriceTag = TextUtil.formatThousands(discussBean.bidPrice + "");
        String goodsLowPriceTag = TextUtil.formatThousands(discussBean.reservePrice + "");
        // The time shown comes from controllTime, formatted by DateUtil.
        String timeText = DateUtil.formatDateTime(discussBean.controllTime);
        LogUtil.debug("AuctionDiscussAdapter", "finalSku = " + mFinalSku + " - status = "
                + discussBean.status + " - result = " + discussBean.result);
        rvHolder.endTimeText.setText(timeText);
        setLabelValue(rvHolder.goodNoText, "物品编码: ", discussBean.merchandiseId);
        rvHolder.priceText.setText(bidPriceTag);
        rvHolder.lowPriceText.setText(goodsLowPriceTag);
        rvHolder.reductionRatioText.setVisibility(discussBean.bargainingProportion > 0 ? View.VISIBLE : View.GONE);
        rvHolder.reductionRatioText.setText(discussBean.bargainingProportion > 0 ? getBargainingProportion(discussBean) : "");
        // Result codes 2, 3 and 4 show the agree, reject and time-out icons. Any other code makes
        // the image INVISIBLE, which keeps its space. Setting VISIBLE first restores a recycled
        // holder that was hidden before.
        rvHolder.resultImage.setVisibility(View.VISIBLE);
        switch (discussBean.result) {
            case 2:
                rvHolder.resultImage.setImageResource(R.mipmap.discuss_result_agree_icon);
                break;
            case 3:
                rvHolder.resultImage.setImageResource(R.mipmap.discuss_result_reject_icon);
                break;
            case 4:
                rvHolder.resultImage.setImageResource(R.mipmap.discuss_result_time_out_icon);
                break;
            default:
                rvHolder.resultImage.setVisibility(View.INVISIBLE);
                break;
        }

        rvHolder.lineImei.setVisibility(!TextUtil.isEmptyOrNullString(discussBean.imei) ? View.VISIBLE : View.GONE);
        rvHolder.imeiCopyImage.setVisibility(!TextUtil.isEmptyOrNullString(discussBean.imei) ? View.VISIBLE : View.GONE);
        setLabelValue(rvHolder.imeiText, "IMEI号: ", TextUtil.isEmptyOrNullString(discussBean.imei) ? "--" : discussBean.imei);
        rvHolder.imeiCopyImage.setOnClickListener(view -> onCopyDealImeiClick(discussBean, view));

        rvHolder.skuSecondTitleText.setVisibility(!skuArrGroup[1].isEmpty() ? View.VISIBLE : View.GONE);
        highlightSeparators(rvHolder.skuSecondTitleText, skuArrGroup[1]);

    }

    @SensorsDataInstrumented
    public static void onCopyMerchandiseIdClick(AuctionDiscussListBean.DiscussBean discussBean, View view) {
        TextUtil.copyToClipboard(discussBean.merchandiseId + "", view.getContext());
    }

    @SensorsDataInstrumented
    public static void onCopyDealImeiClick(AuctionDiscussListBean.DiscussBean discussBean, View view) {
        TextUtil.copyToClipboard(discussBean.imei + "", view.getContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds a DiscussHolder and type 4 a TwoThemeDiscussHolder. Every other type,
        // including the footer's 0, inflates the bottom layout with its progress bar animation
        // off.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_discuss, parent, false);
            return new DiscussHolder(v);
        } else if (viewType == 4) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_discuss_two_theme, parent, false);
            return new TwoThemeDiscussHolder(v);
        } else {
            View loadMore = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false);
            BottomLoadViewHolder mLoadMoreVH = new BottomLoadViewHolder(loadMore);
            mLoadMoreVH.progressBar.setAnimating(false);
            return mLoadMoreVH;
        }

    }

    public DiscussAdapter2 addDiscussList(List<AuctionDiscussListBean.DiscussBean> list) {
        // Null or empty input is ignored and nothing is rebound. Selection is not reset, so in
        // select mode the new beans are drawn checked by bindTwoThemeItem.
        if (null == list || list.size() == 0) return this;
        discussList.addAll(list);
        recycleTimers();
        notifyDataSetChanged();
        return this;
    }

    public final void recordDeselect(AuctionDiscussListBean.DiscussBean discussBean) {
        // An unchecked bean is recorded as an exclusion only in select mode; outside it the list
        // is cleared.
        if (mIsInSelectMode) {
            mSelectList.add(discussBean);
        } else {
            mSelectList.clear();
        }
    }

    public final void setAllChecked(boolean isChecked) {
        // An empty list only refreshes the count text.
        if (discussList.size() == 0) {
            updateCountView();
            return;
        }
        // Sets the flag on every loaded bean and rebinds all rows. Tracking fires only when
        // checking, not when clearing.
        for (AuctionDiscussListBean.DiscussBean bean : discussList) {
            bean.isCheck = isChecked;
        }
        notifyDataSetChanged();
        updateCountView();
        if (isChecked) {
            DiscussTracker.trackSelectAllClick();
        }
    }

    public void dismissAllTips() {
        // Closes every open tip flag, skipping a null remind or a null showTip. It rebinds only if
        // at least one tip was open.
        boolean found = false;
        for (AuctionDiscussListBean.DiscussBean discussBean : this.discussList) {
            ActivityRemind remind = discussBean.operationConfig;
            if (null == remind) continue;
            Boolean showTip = remind.getShowTip();
            if (null == showTip) continue;
            if (showTip) {
                discussBean.operationConfig.setShowTip(false);
                found = true;
            }
        }
        if (found) notifyDataSetChanged();
    }

    public final void resetSelection() {
        // Order: leave select mode first so the exclusion list is empty, uncheck the box in code
        // (its listener ignores this), then clear every bean's flag.
        setSelectMode(false);
        if (null != mCheckAllBox && mCheckAllBox.isChecked()) {
            mCheckAllBox.setChecked(false);
        }
        setAllChecked(false);
    }

    public DiscussAdapter2 clearData() {
        // Notifies only when there was data. Timers are cancelled and the footer hidden; selection
        // state is left as it was.
        if (discussList.size() > 0) {
            discussList.clear();
            notifyDataSetChanged();
        }
        recycleTimers();
        if (footerLayout != null) {
            footerLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public void recycleTimers() {
        // Cancels each registered timer, skipping null holders or timer views, then empties the
        // registry so later binds start fresh.
        if (mTimerHolderList.size() == 0) return;
        for (BaseDiscussHolder vh : mTimerHolderList) {
            if (null == vh) continue;
            if (null == vh.timerView) continue;
            vh.timerView.cancel();
        }
        mTimerHolderList.clear();
    }

    public final boolean isSelected(AuctionDiscussListBean.DiscussBean discussBean) {
        // Tests membership in mSelectList. In select mode, true means the user unchecked this bean
        // after check-all.
        if (mSelectList.size() == 0) return false;
        return mSelectList.contains(discussBean);
    }

    public final void setLabelValue(TextView textView, String label, String value) {
        // The label is drawn in 999999 gray and the value in 666666 gray; RelativeSizeSpan 1.0f
        // leaves the size unchanged. Example: "IMEI号: " with "--" colors the first 7 characters as
        // the label.
        SpannableString labelSpan = new SpannableString(label + value);
        labelSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.text_color_gray_999999)), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelSpan.setSpan(new RelativeSizeSpan(1.0f), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.text_color_gray_666666)), label.length(), label.length() + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelSpan.setSpan(new RelativeSizeSpan(1.0f), label.length(), label.length() + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(labelSpan);
    }

    public final void removeFromSelection(AuctionDiscussListBean.DiscussBean discussBean) {
        // In select mode, checking a bean drops it from the exclusions, returning early when there
        // are none. Outside select mode the list is cleared.
        if (mIsInSelectMode) {
            if (mSelectList.size() == 0) return;
            mSelectList.remove(discussBean);
        } else {
            mSelectList.clear();
        }
    }

    /**
     * Fields shared by TwoThemeDiscussHolder, kept in this type so recycleTimers can reach
     * timerView. Its constructor looks up no views; the subclass assigns them.
     */
    public static abstract class BaseDiscussHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;
        public TimerTickerViewNoMargin timerView;
        public TextView levelValueText, skuDetailText, goodNoText, reductionRatioText;
        public CustomOtfFontTextView priceText, lowPriceText;
        public TextView copyTwoImage;


        public BaseDiscussHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for status-2 rows. It extends RecyclerView.ViewHolder directly, so it never enters
     * mTimerHolderList and has no countdown.
     */
    public static class DiscussHolder extends RecyclerView.ViewHolder {

        public TextView endTimeText, levelValueText, levelIconText, skuDetailText,
                goodNoText, reductionRatioText, newLevelText;
        public CustomOtfFontTextView priceText, lowPriceText;
        public ConstraintLayout itemLayout;
        public ImageView resultImage, acIconImage, acArrowImage;
        public TextView copyImage;
        public TextView acSignText, acContentText;
        public Group acTitleGroup, acContentGroup;
        public TextView imeiCopyImage, imeiText, lineImei, skuSecondTitleText;

        public DiscussHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.id_discuss_list_item_main_layout);
            endTimeText = itemView.findViewById(R.id.id_discuss_end_text);
            levelValueText = itemView.findViewById(R.id.id_auction_discuss_level_value_text);
            levelIconText = itemView.findViewById(R.id.id_auction_discuss_level_icon_text);
            skuDetailText = itemView.findViewById(R.id.id_auction_discuss_sku_detail_text);
            goodNoText = itemView.findViewById(R.id.id_good_no_text);
            priceText = itemView.findViewById(R.id.id_auction_price_content_text);
            lowPriceText = itemView.findViewById(R.id.id_goods_low_price_value_text);
            resultImage = itemView.findViewById(R.id.id_discuss_result_image);
            reductionRatioText = itemView.findViewById(R.id.id_record_reduction_ratio_text);
            copyImage = itemView.findViewById(R.id.id_discuss_copy_image);
            newLevelText = itemView.findViewById(R.id.id_new_level);
            acSignText = itemView.findViewById(R.id.ac_sign);
            acContentText = itemView.findViewById(R.id.ac_content);
            acIconImage = itemView.findViewById(R.id.ac_icon);
            acTitleGroup = itemView.findViewById(R.id.ac_title_group);
            acArrowImage = itemView.findViewById(R.id.ac_arrow);
            acContentGroup = itemView.findViewById(R.id.ac_content_group);
            imeiText = itemView.findViewById(R.id.id_imei_text);
            imeiCopyImage = itemView.findViewById(R.id.id_imei_copy_image);
            lineImei = itemView.findViewById(R.id.line_imei);
            skuSecondTitleText = itemView.findViewById(R.id.id_sku_second_title_tv);
            // Two orange colors form a left-to-right gradient behind the subsidy badge.
            // bindDealItem replaces the text set here with the remind content whenever the badge
            // is shown.
            int[] acGradientColors = new int[2];
            acGradientColors[0] = ContextCompat.getColor(acSignText.getContext(), R.color.orange_FE9D17);
            acGradientColors[1] = ContextCompat.getColor(acSignText.getContext(), R.color.orange_FF1C00);
            acSignText.setBackground(DrawableUtils.gradientCorners(acGradientColors, 4, GradientDrawable.Orientation.LEFT_RIGHT, 6));
            acSignText.setText("卖家补贴");
            acContentText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(acContentText.getContext(), R.color.orange_CCFF4C00), 4));

            // These views are forced visible once. The reduction ratio's visibility is set again
            // on every bind.
            endTimeText.setVisibility(View.VISIBLE);
            reductionRatioText.setVisibility(View.VISIBLE);
            copyImage.setVisibility(View.VISIBLE);
            reductionRatioText.setBackground(DrawableUtils.roundedSolid(itemView.getContext().getResources().getColor(R.color.yellow_FFF7F3), 8));
        }
    }

    public static class TwoThemeDiscussHolder extends BaseDiscussHolder {

        public CheckBox selectBox;
        public ConstraintLayout innerLayout;
        public View lineOne;
        public TextView levelIconText, newLevelText;
        public TextView acSignText, acContentText;
        public ImageView acIconImage, acArrowImage;
        public Group acTitleGroup, acContentGroup;
        public TextView dealRefuseText, imeiCopyImage, imeiText, lineImei, skuSecondTitleText;
        public TextView stockText, stockRealText;

        /**
         * Holder for status-1 rows. It fills the inherited fields and adds the checkbox, tip and
         * storage-age views.
         */
        public TwoThemeDiscussHolder(View itemView) {
            super(itemView);
            selectBox = itemView.findViewById(R.id.id_discuss_check_all_box);
            itemLayout = itemView.findViewById(R.id.id_all_discuss_list_item_main_layout);
            timerView = itemView.findViewById(R.id.id_all_auction_discuss_timer);
            levelValueText = itemView.findViewById(R.id.id_all_auction_discuss_level_value_text);
            levelIconText = itemView.findViewById(R.id.id_all_auction_discuss_level_icon_text);
            skuDetailText = itemView.findViewById(R.id.id_all_auction_discuss_sku_detail_text);
            goodNoText = itemView.findViewById(R.id.id_all_good_no_text);
            priceText = itemView.findViewById(R.id.id_all_auction_price_content_text);
            reductionRatioText = itemView.findViewById(R.id.id_all_reduction_ratio_text);
            lowPriceText = itemView.findViewById(R.id.id_all_goods_low_price_value_text);
            innerLayout = itemView.findViewById(R.id.id_all_discuss_list_item_inner_layout);
            lineOne = itemView.findViewById(R.id.id_all_auction_discuss_adapter_line_one);
            copyTwoImage = itemView.findViewById(R.id.id_discuss_copy_two_image);
            newLevelText = itemView.findViewById(R.id.id_new_level);
            acSignText = itemView.findViewById(R.id.ac_sign);
            acContentText = itemView.findViewById(R.id.ac_content);
            acIconImage = itemView.findViewById(R.id.ac_icon);
            acTitleGroup = itemView.findViewById(R.id.ac_title_group);
            acArrowImage = itemView.findViewById(R.id.ac_arrow);
            acContentGroup = itemView.findViewById(R.id.ac_content_group);
            dealRefuseText = itemView.findViewById(R.id.ac_deal_success_refuse_tv);
            imeiText = itemView.findViewById(R.id.id_imei_text);
            imeiCopyImage = itemView.findViewById(R.id.id_imei_copy_image);
            lineImei = itemView.findViewById(R.id.line_imei);
            skuSecondTitleText = itemView.findViewById(R.id.id_sku_second_title_tv);
            stockText = itemView.findViewById(R.id.stock_tv);
            stockRealText = itemView.findViewById(R.id.stock_tv_real);


            // The title group starts hidden. The timer is styled once and left cancelled until
            // bindTwoThemeItem starts it.
            acTitleGroup.setVisibility(View.GONE);
            timerView.setTitleColor(R.color.text_color_gray_999999);
            timerView.setTimeColor(R.color.orange_FF4C00);
            timerView.setSeparatorColor(R.color.orange_FF4C00);
            timerView.setTitle("");
            timerView.setTimePadding(0, 0, 0, 0);
            timerView.cancel();
            timerView.setBackground(DrawableUtils.roundedSolid(timerView.getContext().getResources().getColor(R.color.yellow_FFF7F3), 8));
            copyTwoImage.setVisibility(View.VISIBLE);


            int[] acGradientColors = new int[2];
            acGradientColors[0] = ContextCompat.getColor(acSignText.getContext(), R.color.orange_FE9D17);
            acGradientColors[1] = ContextCompat.getColor(acSignText.getContext(), R.color.orange_FF1C00);
            acSignText.setBackground(DrawableUtils.gradientCorners(acGradientColors, 4, GradientDrawable.Orientation.LEFT_RIGHT, 6));
            acSignText.setText("卖家补贴");
            acContentText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(acContentText.getContext(), R.color.orange_CCFF4C00), 4));

            // Starts hidden; each bind sets it from showRefuseContent.
            dealRefuseText.setVisibility(View.GONE);

            reductionRatioText.setBackground(DrawableUtils.roundedSolid(itemView.getContext().getResources().getColor(R.color.yellow_FFF7F3), 8));
        }
    }

    public final void clearSelectionState() {
        // Reached from setDiscussList; delegates everything to resetSelection.
        resetSelection();
    }

    public interface DiscussActionListener {
        /**
         * Receives the numeric action codes sent by doAction, together with the related bean.
         */
        void onDiscussAction(int action, AuctionDiscussListBean.DiscussBean discuss);
    }

    public DiscussAdapter2 setFooterLayout(ConstraintLayout footerLayout) {
        this.footerLayout = footerLayout;
        return this;
    }

    public DiscussAdapter2 setActionListener(DiscussActionListener listener) {
        mListener = listener;
        return this;
    }

    public DiscussAdapter2 setSelectedCountText(TextView selectedCountText) {
        mHadSelectText = selectedCountText;
        return this;
    }

    public DiscussAdapter2 setSelectionListener(SelectionListener selectionChecked) {
        this.selectionChecked = selectionChecked;
        return this;
    }

    public DiscussAdapter2 setTotalCount(long total) {
        // Needs to be the full record count for counts in select mode to be right.
        this.mTotal = total;
        return this;
    }

    public final void setRemindShowTip(ActivityRemind activityRemind, boolean show) {
        // A null remind is ignored, so beans without a subsidy config leave no flag to set.
        if (activityRemind == null) return;
        activityRemind.setShowTip(show);
    }

    /**
     * 提交选中结果
     **/
    public interface SelectionListener {
        /**
         * select 0 means selectList holds the exclusions from select-all; select 1 means it holds
         * the checked beans. isConfirm is true from the confirm button and false from the cancel
         * button.
         */
        void onSelectionSubmit(boolean isConfirm, int select, List<AuctionDiscussListBean.DiscussBean> selectList);
    }

}
