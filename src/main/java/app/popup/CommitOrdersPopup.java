/*
 * Drives an order-confirmation popup that fills the whole window and slides in from the bottom,
 * showing the product header, stock line, totals, address block and a credit-limit tip. createView
 * looks up every view and keeps it in public fields; the subclass supplies the item count, total
 * price, reduction and detail-list visibility. bindPriceDetail fills the header and the
 * marginFlag/tagsFlag pair. setServiceFee, setLeaseValue and the address setters each store their
 * input and then repaint their own section. Taps on the address, margin icon and re-adjust text
 * reach the listener as action codes 0, 1, 4 and 5.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dh.auction.R;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.DeliveryTimeInfo;
import com.dh.auction.bean.PriceDetail;
import com.dh.auction.bean.ServiceFee;

import app.adapter.PriceDetailAdapter;
import app.binding.OrderConfirmBinding;
import app.util2.ColoredClickableSpan;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;

public abstract class CommitOrdersPopup extends BasePopWindow {


    /**
     * View binding over the same inflated view as the findViewById fields; only the detail list,
     * scroll view, merge-price text, number input and content layout are reached through it.
     */
    public OrderConfirmBinding binding;   // ✅ ViewBinding

    /**
     * Attached to detailRecycler once, in initList.
     */
    public final PriceDetailAdapter adapter = new PriceDetailAdapter();

    public ConstraintLayout mainLayout;
    public NestedScrollView contentScrollView;
    public ConstraintLayout innerLayout;
    public TextView levelText;
    public TextView finenessText;
    public TextView deviceNameText;
    public TextView stockText;
    public TextView priceValueText;
    public TextView totalValueText;
    public TextView buyButton;
    public ImageView cancelImage;

    public ConstraintLayout blackLayout;
    public ImageView addressConfirmTipImage;  //地址确认提示弹窗
    public ConstraintLayout addressLayout;
    public TextView addressChangeButton;  //更改地址按钮
    public TextView addressText;
    public TextView nameAndPhoneText;   //姓名以及手机号
    public ImageView addressIconImage;   //选择地址的图标
    public TextView deliveryTimeText;  //配送时间

    public ConstraintLayout withoutAddressLayout;  //无收货地址的弹窗
    public TextView withoutAddressText;  //无收货地址下面的文本   无收货地址，点击立即填写

    public ConstraintLayout gearChangeLayout;
    public TextView marginNeedValueText;   //档位变更弹窗的金额要求文本
    public ImageView marginNeedIconImage; //档位变更弹窗的金额需求图标
    public TextView lackMarginText;   //档位变更弹窗的金额不足文本提示
    public TextView marginReChangeText;  //档位变更弹窗的 重新调整档位文本提示

    public OrderActionListener listener;
    /**
     * Copied from the bound price data and reset to 0 when that data is null.
     */
    public long stock = 0;

    public ConstraintLayout serviceInfoLayout;
    public TextView buyRemindContentText;
    public TextView buyCountRemindText;

    /**
     * Third condition of isLeaseTipEnabled; it takes effect only on the next refreshLeaseTip or
     * refreshLeaseValue call.
     */
    public boolean hideLeaseTip = false;  //是否隐藏档位变更提示弹窗
    public ServiceFee serviceFee;
    public boolean isSuit;   //是否为套装
    public AddressInfo address;   //订单选择的地址信息
    public DeliveryTimeInfo deliveryTime;   //订单选择的时间信息
    /**
     * Taken from isShowMargin; the lease tip needs both this and tagsFlag to equal 1.
     */
    public int marginFlag;   //保证金控制
    public int tagsFlag;   //保证金控制
    /**
     * -1 means no limit is known, and refreshLeaseValue then skips the shortfall check.
     * setLeaseValue clamps other negatives to 0, and refreshLeaseTip puts it back to -1 whenever
     * the tip is disabled.
     */
    public long remainingLimit = -1L;   //可用额度

    /**
     * Reports whether any service fee switch is on with an amount set.
     */
    public boolean hasAnyServiceFee() {
        // Unlike the *2 getters, a switch that is on with an amount of 0 still counts here.
        return hasTradeServiceFee() || hasShippingServiceFee() || hasPayServiceFee();
    }


    /**
     * Codes sent: 0 address block tapped, 1 no-address block tapped, 4 re-adjust text tapped, 5
     * margin icon tapped.
     */
    public interface OrderActionListener {
        void onAction(int actionCode);
    }

    /**
     * initList dereferences binding, so the view must already be created by the time this body
     * runs; with no popup window nothing is configured.
     */
    public CommitOrdersPopup(Context context) {
        super(context);
        if (popupWindow == null) return;
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Animation_bottom_in);
        initList();
    }

    /**
     * Left empty because the constructor already fixes the height to MATCH_PARENT.
     */
    @Override
    public void updateHeight(View contentView, WindowManager windowManager) {

    }

    @Override
    public View createView() {
        // Inflated without a parent, so the layout parameters come from the popup window.
        // applyStyles and bindListeners run only after every lookup because they dereference these
        // fields.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_commit_orders, null, false);
        binding = OrderConfirmBinding.bind(view);  // ✅ 绑定 ViewBinding
        mainLayout = view.findViewById(R.id.main_layout);
        contentScrollView = view.findViewById(R.id.content_scroll);

        innerLayout = view.findViewById(R.id.inner_layout);
        levelText = view.findViewById(R.id.level);

        finenessText = view.findViewById(R.id.fineness_tv);
        deviceNameText = view.findViewById(R.id.device_name);
        stockText = view.findViewById(R.id.stock_text);
        buyButton = view.findViewById(R.id.buy_button);
        cancelImage = view.findViewById(R.id.id_commit_order_cancel_image);


        //地址相关
        blackLayout = view.findViewById(R.id.order_black_layout);
        addressConfirmTipImage = view.findViewById(R.id.id_address_confirm_tip_text_image);
        addressLayout = view.findViewById(R.id.id_order_commit_address_layout);
        addressChangeButton = view.findViewById(R.id.id_order_commit_address_change_button);
        addressText = view.findViewById(R.id.id_order_commit_address_content_text);
        nameAndPhoneText = view.findViewById(R.id.id_order_commit_name_and_phone_text);
        addressIconImage = view.findViewById(R.id.id_order_commit_address_icon_image);
        deliveryTimeText = view.findViewById(R.id.delivery_time_tv);

        //不存在收货地址
        withoutAddressLayout = view.findViewById(R.id.id_order_commit_without_address_layout);
        withoutAddressText = view.findViewById(R.id.id_order_commit_pop_without_address_text);
        priceValueText = view.findViewById(R.id.price_value);
        totalValueText = view.findViewById(R.id.total_value);

        gearChangeLayout = view.findViewById(R.id.id_gear_change_pop_layout);
        marginNeedValueText = view.findViewById(R.id.id_margin_need_value_pop_text);
        marginNeedIconImage = view.findViewById(R.id.id_margin_need_value_icon_pop_image);
        lackMarginText = view.findViewById(R.id.id_lack_margin_pop_text);
        marginReChangeText = view.findViewById(R.id.id_margin_re_change_pop_text);

        serviceInfoLayout = view.findViewById(R.id.id_order_service_info_layout);
        buyRemindContentText = view.findViewById(R.id.id_buy_remind_content_tv);
        buyCountRemindText = view.findViewById(R.id.id_buy_count_remind_tv);

        applyStyles();
        bindListeners();
        return view;
    }

    /**
     * Same test as isLeaseTipEnabled without the hideLeaseTip override.
     */
    public boolean hasMarginFlags() {
        return marginFlag == 1 && tagsFlag == 1;
    }

    public final boolean isLeaseTipEnabled() {
        return marginFlag == 1 && tagsFlag == 1 && !hideLeaseTip;
    }




    /**
     * The cancel and backdrop handlers call this with false to close the detail list instead of
     * dismissing while the list is visible.
     */
    public abstract void setInfoVisible(boolean visible);


    /**
     * INVISIBLE and GONE both count as hidden.
     */
    public boolean isListVisible() {
        return binding.detailRecycler.getVisibility() == View.VISIBLE;
    }


    public final void initList() {
        binding.detailRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.detailRecycler.setAdapter(adapter);
    }

    /**
     * Called once from createView; backgrounds are built in code with corner radii 16, 8 and 3.
     */
    public final void applyStyles() {
        innerLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(context, R.color.gray_F5F6F8), 16));

        try {
            // setFlags adds the underline flag to the paint's existing flags.
            this.marginReChangeText.getPaint().setFlags(this.marginReChangeText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Same orange as the no-address border and the total amount.
        marginNeedValueText.setTextColor(ContextCompat.getColor(context, R.color.orange_FF4C00));


        //收货地址
        blackLayout.setBackground(DrawableUtils.roundedSolid(blackLayout.getContext().getResources().getColor(R.color.gray_F5F6F8),8));
        // The change button gets its pill background but starts hidden, and nothing in this class
        // shows it again.
        addressChangeButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stroke_gray_999_radius_50));
        addressChangeButton.setVisibility(View.GONE);


        //无收货地址
        withoutAddressLayout.setBackground(DrawableUtils.roundedStroke(
                ContextCompat.getColor(context, R.color.orange_FF4C00),
                ContextCompat.getColor(context, R.color.white),
                1,
                8
        ));

        // Colours from index 8 to the end, which is the last four characters, 立即填写. The span's
        // onClick only defers to the parent class, so the tap handling for this block sits on
        // withoutAddressLayout.
        SpannableString spannableStringWithoutAddressSpannableString = new SpannableString("无收货地址，点击立即填写");
        spannableStringWithoutAddressSpannableString.setSpan(new ColoredClickableSpan(ContextCompat.getColor(context, R.color.agree_blue)) {
                                                        @Override
                                                        public void onClick(View widget) {
                                                            super.onClick(widget);
                                                        }
                                                    },
                8,
                spannableStringWithoutAddressSpannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        withoutAddressText.setText(spannableStringWithoutAddressSpannableString);
        //等级背景
        levelText.setBackground(DrawableUtils.roundedSolid(
                ContextCompat.getColor(context, R.color.orange_FF6D20),3));

    }


    /**
     * Connects each view to one private handler below; all handlers only toggle overlays or
     * forward an action code.
     */
    public void bindListeners() {
        mainLayout.setOnClickListener(this::onMainLayoutClick);
        innerLayout.setOnClickListener(this::onInnerLayoutClick);
        binding.contentScroll.setOnScrollChangeListener(this::onContentScrolled);
        cancelImage.setOnClickListener(this::onCancelClick);
        addressLayout.setOnClickListener(this::onFirstTabClick);
        withoutAddressLayout.setOnClickListener(this::onSecondTabClick);
        marginNeedIconImage.setOnClickListener(this::onFifthTabClick);
        marginReChangeText.setOnClickListener(this::onFourthTabClick);
        buyCountRemindText.setOnClickListener(this::onBuyRemindClick);
        binding.contentLayout.setOnClickListener(this::onCloseServiceInfoClick);
    }
    /**
     * Works in two steps: a first tap while the detail list is open only closes the list, and a
     * later tap dismisses and hides both overlays.
     */
    private void onCancelClick(View view){
        if (isListVisible()) {
            setInfoVisible(false);
        } else {
            dismiss();
            setAddressTipVisible(false);
            setServiceInfoVisible(false);
        }
    }
    /**
     * Same two-step behaviour as the cancel icon, for taps on the dimmed backdrop.
     */
    private void onMainLayoutClick(View view){
        if (isListVisible()) {
            setInfoVisible(false);
        } else {
            dismiss();
            setAddressTipVisible(false);
            setServiceInfoVisible(false);
        }
    }
    /**
     * Because innerLayout has its own click listener, taps inside the sheet stop here and do not
     * reach mainLayout's dismiss; they only close the overlays.
     */
    private void onInnerLayoutClick(View view){
        setAddressTipVisible(false);
        setServiceInfoVisible(false);
    }
    /**
     * Leaves the address tip as it is, unlike the no-address handler, which also hides it.
     */
    private void onFirstTabClick(View view){
        dispatchAction(0);
        setServiceInfoVisible(false);
    }
    private void onSecondTabClick(View view){
        dispatchAction(1);
        setAddressTipVisible(false);
        setServiceInfoVisible(false);
    }
    private void onFifthTabClick(View view){
        dispatchAction(5);
    }
    private void onFourthTabClick(View view){
        dispatchAction(4);
    }
    /**
     * setServiceInfoVisible(true) toggles, so a second tap on the remind text closes the panel
     * again.
     */
    private void onBuyRemindClick(View view){
        setServiceInfoVisible(true);
    }
    private void onCloseServiceInfoClick(View view){
        setAddressTipVisible(false);
        setServiceInfoVisible(false);
    }
    /**
     * true acts as a toggle (visible becomes GONE, hidden becomes VISIBLE), while false always
     * hides.
     */
    public void setServiceInfoVisible(boolean visible){
        if (!visible || serviceInfoLayout.getVisibility() == View.VISIBLE){
            serviceInfoLayout.setVisibility(View.GONE);
        }else{
            serviceInfoLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Posted so the scroll runs after the freshly shown content has been laid out.
     */
    @Override
    public void onShown() {
        if (contentScrollView != null) {
            contentScrollView.post(this::scrollUp);
        }
    }

    /**
     * The posted runnable can run after a dismiss, so it does nothing when the popup is no longer
     * showing.
     */
    private void scrollUp() {
        if (!isShowing()) return;
        // Moves the content back to the top whatever the current offset is.
        contentScrollView.scrollTo(0, 0);
    }

    // Setters
    public CommitOrdersPopup bindPriceDetail(PriceDetail.DataBean data) {
        // Fills the header, stock line, price and remind text, but does not touch totals or the
        // lease tip; those are repainted by setServiceFee, setLeaseValue or refreshPriceSection.
        if (data != null) {
            stock = data.stock;
            isSuit = data.isSuit;
            marginFlag = data.isShowMargin;
            tagsFlag = data.isTags;

            // An empty string hides the level view through setEvaluationLevel.
            if (data.showEvaluationLevel) setEvaluationLevel(data.evaluationLevel);
            else setEvaluationLevel("");

            if (data.showFineness) setFineness(data.fineness);
            else setFineness("");

            String topTag = "";
            // Builds a prefix that is drawn transparent in front of the model name, so the visible
            // name starts after a gap as wide as the prefix. A fineness of three or more
            // characters is used as it is; for example "99" has length 2, so the fixed
            // four-character "AAA1" is used instead.
            if (data.showFineness && !TextUtil.isBlankOrNullString(data.fineness)) {
                if (data.fineness.length() > 2) {
                    topTag += data.fineness;   //成色本体
                } else {
                    topTag += "AAA1";
                }

            }

            // Added only when a level is shown and non-blank: the space_two string resource
            // followed by two spaces.
            if (data.showEvaluationLevel && !TextUtil.isBlankOrNullString(data.evaluationLevel))
                topTag += deviceNameText.getContext().getResources().getString(R.string.space_two) + "  ";   // 等级前后间距

            // Model and the first piece of the split skuDesc are joined without a separator.
            String textDeviceName = data.model + TextUtil.splitStorageAndColor(data.skuDesc)[0];


            SpannableString spn = new SpannableString(topTag + textDeviceName);

            // 前缀文字设为透明
            spn.setSpan(
                    new ForegroundColorSpan(Color.TRANSPARENT),
                    0,
                    topTag.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            setTitleText(spn);

            //下面小字
            String textLast = "(库存: " + data.stock + ")";

            // "数量 " is three characters, so indices 0 to 3 get 15dp black text and the rest 12dp
            // grey; for stock 8 the text is "数量 (库存: 8)", ten characters, and the grey part is 3
            // to 10.
            SpannableString spannableStringNumber = new SpannableString("数量 " + textLast);
            //设置数量文字
            spannableStringNumber.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.black_131415)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringNumber.setSpan(new AbsoluteSizeSpan(15, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置数量下面的字
            spannableStringNumber.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.text_color_gray_666666)), 3, ("数量 " + textLast).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringNumber.setSpan(new AbsoluteSizeSpan(12, true), 3, ("数量 " + textLast).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setStockSpan(spannableStringNumber);


            // The single price is turned into a string by concatenation before thousands
            // formatting.
            setPriceText(TextUtil.formatThousands("" + data.getSinglePriceLong()));
            setRemindText(data.getRemindStr());
        } else {
            // Resetting both flags to 0 makes isLeaseTipEnabled false from here on; the views get
            // "-" placeholders and the stock line loses its spans.
            stock = 0;
            isSuit = false;
            marginFlag = 0;
            tagsFlag = 0;

            setEvaluationLevel("-");
            setFineness("-");
            setDeviceNameText("-");
            setStockText("数量");
            setPriceText("-");
            setRemindText("");
        }
        return this;
    }

    /**
     * Stores the fee response and repaints only the total line; the lease shortfall check is not
     * rerun here.
     */
    public void setServiceFee(ServiceFee serviceFee) {
        this.serviceFee = serviceFee;
        refreshPriceDetail();
    }



    /**
     * A positive value adds a bold "共减¥…" prefix to the detail text; zero or less adds nothing.
     */
    public abstract long getReduceAmount();

    /**
     * A total of 0 or less shows "-" and makes the detail text INVISIBLE, keeping its space.
     * Otherwise it builds "共N件  合计: ¥X" with X from getPayTotalText, so service fees are included
     * in the shown amount.
     */
    public final void refreshPriceDetail(){
        long totalPrice = getTotalPrice();
        if (totalPrice <= 0) {
            setTotalPlaceholder("-");
            binding.mergePriceText.setText("-");
            binding.mergePriceText.setVisibility(View.INVISIBLE);
        } else {
            // Two trailing spaces separate the count from the 合计 label; the span indices below all
            // derive from these lengths.
            String item = "共" + getItemCount4() + "件" + "  ";
            String payTotalText = getPayTotalText();
            SpannableString spannableString = new SpannableString(item + "合计: ¥" + payTotalText);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999));
            spannableString.setSpan(foregroundColorSpan, 0, item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_131415)), item.length(), (item + "合计: ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)), (item + "合计: ").length(), (item + "合计: ¥" + payTotalText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // Sizes: 12dp for the count and label, 14dp for the ¥ sign, 24dp bold for the amount.
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, (item + "合计: ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), (item + "合计: ").length(), (item + "合计: ¥").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(24, true), (item + "合计: ¥").length(), (item + "合计: ¥" + payTotalText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, (item + "合计: ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), (item + "合计: ").length(), (item + "合计: ¥" + payTotalText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            setTotalText(spannableString);

            // reduceText is empty when there is no reduction, and the bold span then has zero length.
            String reduceText = getReduceAmount() > 0 ? ("共减¥" + TextUtil.formatThousands("" + this.getReduceAmount()) + "  ") : "";
            // Uses the *2 getters, so a fee switched on with a zero amount does not add the label.
            String serviceFeeText = (getTradeServiceFee2() + getShippingServiceFee2() + getPayServiceFee2()) > 0 ? " (含服务费) " : "";
            // Only the service-fee label gets the grey 12dp style; 明细 keeps the view's own style.
            SpannableString detailText = new SpannableString(reduceText + serviceFeeText + "明细");
            detailText.setSpan(new StyleSpan(Typeface.BOLD), 0, reduceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            detailText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), reduceText.length(), (reduceText + serviceFeeText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            detailText.setSpan(new AbsoluteSizeSpan(12, true), reduceText.length(), (reduceText + serviceFeeText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.mergePriceText.setText(detailText);

            binding.mergePriceText.setVisibility(View.VISIBLE);
            // A total line over 23 characters moves the detail text below it. For example, count 2
            // with "1,200" gives 5 + 4 + 1 + 5 = 15 characters, so it stays beside the total.
            setRemindLayoutPosition(spannableString.length() > 23);
        }
    }


    // 根据合计文本长度切换 mergePriceText 相对 totalValueText 的约束
    public final void setRemindLayoutPosition(boolean isUnderTotal) {
        // -1 is ConstraintLayout.LayoutParams.UNSET, which clears the competing constraint. Under
        // the total: left edges aligned and top below the total. Otherwise: placed to the right
        // with bottoms aligned. setLayoutParams is called again so the change takes effect.
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) binding.mergePriceText.getLayoutParams();

        if (isUnderTotal) {
            lp.leftToLeft = totalValueText.getId();
            lp.leftToRight = -1;

            lp.topToBottom = totalValueText.getId();
            lp.bottomToBottom = -1;

        } else {
            lp.leftToLeft = -1;
            lp.leftToRight = totalValueText.getId();

            lp.topToBottom = -1;
            lp.bottomToBottom = totalValueText.getId();
        }

        binding.mergePriceText.setLayoutParams(lp);
    }

    /**
     * Replaces both values together, then repaints the address block.
     */
    public CommitOrdersPopup setAddressAndDelivery(AddressInfo addressInfo, DeliveryTimeInfo deliveryTimeInfo) {
        address = addressInfo;
        deliveryTime = deliveryTimeInfo;
        refreshAddress();
        return this;
    }

    /**
     * The log prints the previous remainingLimit, since it runs before the assignment.
     */
    public void setLeaseValue(long leaseValue, long remainingLimitTmp) {
        LogUtil.debug("CommitOrdersPopWindow", "setLeaseValue = " + remainingLimit + " - " + hideLeaseTip);
        this.remainingLimit = remainingLimitTmp;
        // Both amounts go through TextUtil.formatThousands; an input of -1 replaces the whole line
        // with "--" placeholders.
        String s = "剩余可用额度 ¥" + TextUtil.formatThousands("" + remainingLimitTmp) + " / ¥" + TextUtil.formatThousands("" + leaseValue);
        if (remainingLimitTmp == -1) {
            this.remainingLimit = -1;
            s = "剩余可用额度 ¥-- / ¥--";
        } else if (remainingLimit < 0) {
            remainingLimit = 0;
        }
        // Runs the shortfall check with the new limit; refreshLeaseTip then resets the limit to -1
        // if the tip is disabled, and the label text is set last.
        refreshPriceSection();
        refreshLeaseTip();
        marginNeedValueText.setText(s);
    }

    /**
     * Order: total line first, then clearing the buy-count remind, then the shortfall check
     * against getTotalPrice.
     */
    public void refreshPriceSection() {   //刷新价格信息
        refreshPriceDetail();
        clearBuyCountRemind();
        refreshLeaseValue();
    }

    @Deprecated
    public final void clearBuyCountRemind() {
        buyCountRemindText.setText("");
        buyCountRemindText.setVisibility(View.GONE);
    }

    public void setHideLeaseTip(boolean hideLeaseTip) {
        this.hideLeaseTip = hideLeaseTip;
    }

    /**
     * Shows or hides the whole tip block; when disabled it also forgets the limit, so a later
     * refreshLeaseValue skips the comparison.
     */
    public void refreshLeaseTip() {
        LogUtil.debug("CommitOrdersPopWindow", "showLeaseValueTip 1 = " + hideLeaseTip + " - " + isLeaseTipEnabled());
        if (isLeaseTipEnabled()) {
            gearChangeLayout.setVisibility(View.VISIBLE);
        } else {
            remainingLimit = -1;
            gearChangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 when no binding exists yet.
     */
    public int getSliderValue() {
        return binding != null ? binding.numInput.getValue() : 0;
    }

    /**
     * Uses INVISIBLE rather than GONE so the tip block keeps its height. The warning shows only
     * when a limit is known and the total without fees exceeds it: for example, limit 1000 and
     * total 1500 shows it, while a limit of -1 hides it.
     */
    public final void refreshLeaseValue() {
        LogUtil.debug("CommitOrdersPopWindow", "showLeaseValueTip = " + hideLeaseTip + " - " + isLeaseTipEnabled());

        if (!isLeaseTipEnabled()) {
            lackMarginText.setVisibility(View.INVISIBLE);
            marginReChangeText.setVisibility(View.INVISIBLE);
            return;
        }

        if (remainingLimit >= 0 && (getTotalPrice()) > remainingLimit) {
            lackMarginText.setVisibility(View.VISIBLE);
            marginReChangeText.setVisibility(View.VISIBLE);
        } else {
            lackMarginText.setVisibility(View.INVISIBLE);
            marginReChangeText.setVisibility(View.INVISIBLE);
        }
    }

    public abstract int getItemCount4();

    public abstract long getTotalPrice();



    /**
     * With no address, the texts are cleared and the no-address prompt replaces the address block.
     */
    public final void refreshAddress() {
        if (address == null) {
            addressText.setText("");
            nameAndPhoneText.setText("");
            deliveryTimeText.setText("");
            addressLayout.setVisibility(View.GONE);
            withoutAddressLayout.setVisibility(View.VISIBLE);
        } else {
            // Region and street are joined without a separator.
            String addressStr = address.region + address.addr;
            String nameAndPhoneStr = address.name + " " + address.phone;
            LogUtil.debug("CommitOrdersPopWindow", "addressStr = " + addressStr + " - nameAndPhoneStr = " + nameAndPhoneStr);
            addressText.setText(addressStr);
            nameAndPhoneText.setText(nameAndPhoneStr);
            addressLayout.setVisibility(View.VISIBLE);
            withoutAddressLayout.setVisibility(View.GONE);

            // When a delivery time is present it takes the place of the address icon; otherwise
            // the icon returns and the time view is GONE.
            if (deliveryTime != null && deliveryTime.getData() != null) {
                deliveryTimeText.setVisibility(View.VISIBLE);
                deliveryTimeText.setText(deliveryTime.getData().getShowTimeStr(false, null));
                addressIconImage.setVisibility(View.GONE);
            } else {
                deliveryTimeText.setText("");
                deliveryTimeText.setVisibility(View.GONE);
                addressIconImage.setVisibility(View.VISIBLE);
            }
        }

    }

    // Action dispatch
    public void dispatchAction(int action) {
        // Actions are dropped silently when no listener is set.
        if (listener == null) return;
        listener.onAction(action);
    }

    public CommitOrdersPopup getSelf() {
        return this;
    }

    /* ================= 文本/样式设置 ================= */

    public CommitOrdersPopup setListener(OrderActionListener listener) {
        this.listener = listener;
        return this;
    }

    public final void setTitleText(SpannableString spn) {
        deviceNameText.setText(spn);
    }

    /**
     * Blank or null text hides the view and any other text shows it; setEvaluationLevel follows
     * the same rule.
     */
    public final void setFineness(String text) {
        finenessText.setText(text);
        if (TextUtil.isBlankOrNullString(text)) {
            finenessText.setVisibility(View.GONE);
        } else {
            finenessText.setVisibility(View.VISIBLE);
        }
    }

    public final void setEvaluationLevel(String text) {
        levelText.setText(text);
        if (TextUtil.isBlankOrNullString(text)) {
            levelText.setVisibility(View.GONE);
        } else {
            levelText.setVisibility(View.VISIBLE);
        }
    }

    public final void setDeviceNameText(String text) {
        deviceNameText.setText(text);
    }

    public final void setStockSpan(SpannableString spn) {
        stockText.setText(spn);
    }

    public final void setStockText(String spn) {
        stockText.setText(spn);
    }

    public final void setPriceText(String text) {
        priceValueText.setText(text);
    }

    public void setRemindText(String text) {
        buyRemindContentText.setText(text);
    }

    public final void setTotalText(SpannableString spn) {
        totalValueText.setText(spn);
    }

    public final void setTotalPlaceholder(String text) {
        totalValueText.setText(text);
    }


    /**
     * Centred in the anchor's window; with the full-height window the sheet fills the screen, and
     * onShown then resets the scroll.
     */
    @Override
    public void show(View anchor) {
        if (popupWindow == null) return;
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        onShown();
    }


    public AddressInfo getAddress() {
        return this.address;
    }

    /**
     * Clears the delivery time, so the block shows the address icon and no time until
     * setAddressAndDelivery provides one.
     */
    public CommitOrdersPopup setAddress(AddressInfo info) {
        this.address = info;
        this.deliveryTime = null;
        refreshAddress();
        return this;
    }

    public boolean hasPayServiceFee(){
        // A fee counts only when the response code equals "0000"; each Boolean switch is
        // null-checked before unboxing, and the trade and shipping checks follow the same pattern.
        return serviceFee != null && "0000".equals(serviceFee.getCode()) && serviceFee.getData() != null && serviceFee.getData().getPayServiceFeeSwitch() != null && serviceFee.getData().getPayServiceFeeSwitch() && serviceFee.getData().getPayServiceFee() != null;
    }
    public boolean hasShippingServiceFee(){
        return serviceFee != null && "0000".equals(serviceFee.getCode()) && serviceFee.getData() != null && serviceFee.getData().getShippingServiceFeeSwitch() != null && serviceFee.getData().getShippingServiceFeeSwitch() && serviceFee.getData().getShippingServiceFee() != null;
    }
    public boolean hasTradeServiceFee(){
        return serviceFee != null && "0000".equals(serviceFee.getCode()) && serviceFee.getData() != null && serviceFee.getData().getTradeServiceFeeSwitch() != null && serviceFee.getData().getTradeServiceFeeSwitch() && serviceFee.getData().getAmountTradeServiceFee() != null;
    }

    public long getTradeServiceFee2(){
        // Unlike hasTradeServiceFee, this also requires the amount to be above 0 and returns 0
        // otherwise. The label shows only when these amounts add up to more than 0.
        return serviceFee != null && "0000".equals(serviceFee.getCode()) && serviceFee.getData() != null && serviceFee.getData().getTradeServiceFeeSwitch() != null && serviceFee.getData().getTradeServiceFeeSwitch() && serviceFee.getData().getAmountTradeServiceFee() != null && serviceFee.getData().getAmountTradeServiceFee() > 0? serviceFee.getData().getAmountTradeServiceFee() : 0;
    }
    /**
     * Same rule as getTradeServiceFee2, applied to the pay fee.
     */
    public long getPayServiceFee2(){
        return serviceFee != null && "0000".equals(serviceFee.getCode()) && serviceFee.getData() != null && serviceFee.getData().getPayServiceFeeSwitch() != null && serviceFee.getData().getPayServiceFeeSwitch() && serviceFee.getData().getPayServiceFee() != null && serviceFee.getData().getPayServiceFee() > 0? serviceFee.getData().getPayServiceFee() : 0;
    }
    /**
     * Same rule as getTradeServiceFee2, applied to the shipping fee.
     */
    public long getShippingServiceFee2(){
        return serviceFee != null && "0000".equals(serviceFee.getCode()) && serviceFee.getData() != null && serviceFee.getData().getShippingServiceFeeSwitch() != null && serviceFee.getData().getShippingServiceFeeSwitch() && serviceFee.getData().getShippingServiceFee() != null && serviceFee.getData().getShippingServiceFee() > 0? serviceFee.getData().getShippingServiceFee() : 0;
    }

    /**
     * Showing needs an address as well as show=true; any other call hides it as INVISIBLE. Each
     * branch changes visibility only when it differs, and the popup is returned for chaining.
     */
    public CommitOrdersPopup setAddressTipVisible(boolean show) {
        if (addressConfirmTipImage == null) {
            return this;
        }
        if (show && this.address != null) {
            if (addressConfirmTipImage.getVisibility() != View.VISIBLE) {
                addressConfirmTipImage.setVisibility(View.VISIBLE);
            } else {
                // 已经是 VISIBLE
            }
        } else {
            if (addressConfirmTipImage.getVisibility() == View.VISIBLE) {
                addressConfirmTipImage.setVisibility(View.INVISIBLE);
            } else {
                // 已经是 INVISIBLE
            }
        }
        return this;
    }

    /**
     * Any scroll movement hides the address tip.
     */
    private void onContentScrolled(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        setAddressTipVisible(false);
    }

    /**
     * Without fees the total is just thousands-formatted. With fees, their sum is divided by 100
     * through divideAndRoundLong and added to the total as a float. For example, if the division
     * yields 3.5, a total of 1200 becomes 1203.5, which is then formatted, grouped and stripped of
     * trailing zeros.
     */
    public String getPayTotalText() {

        long totalPrice = getTotalPrice();
        String payTotalText = TextUtil.formatThousands("" + totalPrice);

        long serviceTotalFee = getTradeServiceFee2() + getShippingServiceFee2() + getPayServiceFee2();

        if (serviceTotalFee > 0) {
            float serviceTotalFeeFloat = (float) NumberUtils.divideAndRoundLong(serviceTotalFee, 100L);
            float totalWithFee = totalPrice + serviceTotalFeeFloat;
            String totalStr = NumberUtils.formatFloat(totalWithFee);
            payTotalText = TextUtil.trimTrailingZeros(TextUtil.formatThousands(totalStr));
            LogUtil.debug("CommitOrdersPopWindow", "getPayTotalValueStr totalFloat = " + totalPrice + " - " + serviceTotalFeeFloat + " - " + totalWithFee + " - " + totalStr + " - " + payTotalText);
        }
        LogUtil.debug("CommitOrdersPopWindow", "p4 = " + payTotalText);
        return payTotalText;
    }
}
