/*
 * Backs a RecyclerView list of payment methods with one selection, plus a nested bank-card list
 * that is shown for method type 10. updateData loads the items and auto-selects the first enabled
 * one. onBindViewHolder draws each row from the item's flags and wires click handlers, which go
 * through onPaymentSelected or the bank adapter's select listener. Both paths set selectedIndex,
 * copy it into each item's selected flag, redraw the list and report an Integer code through
 * selectionListener. In manage mode the list collapses to a single row that shows the selected
 * enabled item, or else the first enabled one.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.Bank;
import com.dh.auction.bean.PaymentItem;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.PayWayBinding;
import app.net.ApiUrls;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

public final class PayItemAdapter extends RecyclerView.Adapter<PayItemAdapter.ArticleLauncher.PayWayViewHolder> {
    /**
     * Shared by every adapter instance; it only opens label articles in a web activity.
     */
    public static final ArticleLauncher launcher = new ArticleLauncher(null);
    /**
     * One bank adapter for the whole list; it is attached only to the row whose method type is 10
     * and is detached from every other row on bind.
     */
    public final app.adapter.PayBankAdapter bankAdapter = new app.adapter.PayBankAdapter();
    public final ArrayList<PaymentItem> dataList = new ArrayList<>();
    /**
     * Index into dataList, or -1 for no selection; every change must pass through setSelectedIndex
     * so the items' selected flags stay in step.
     */
    public int selectedIndex = -1;
    /**
     * Read only through isManageModeActive, which also needs a non-empty list that is not wholly
     * disabled.
     */
    public boolean manageMode;
    /**
     * Receives Integer codes: 1 after a selection change, 5 or 6 from the bank button, 8 or an
     * item's unable type for disabled rows.
     */
    public Function1<? super Integer, Unit> selectionListener;

    /**
     * Updates the index and then each item's flag; the caller still has to notify the adapter
     * before the rows redraw.
     */
    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        refreshSelectedState();
    }

    /**
     * Marks only the item at selectedIndex as selected and clears the rest, so -1 or an
     * out-of-range index clears them all. onBindViewHolder reads these flags, not selectedIndex.
     */
    public final void refreshSelectedState() {
        int i = 0;
        for (Object item : dataList) {
            int idx = i;
            i = i + 1;
            if (idx < 0) CollectionsKt.throwIndexOverflow();
            ((PaymentItem) item).setSelected(this.selectedIndex == idx);
        }
    }

    /**
     * Clears the old selection first, so an index left over from the previous list cannot mark an
     * item in the new one. A null list leaves the adapter empty.
     */
    public final void updateData(ArrayList<PaymentItem> list) {
        setSelectedIndex(-1);
        dataList.clear();
        if (list != null) dataList.addAll(list);
        // Code 1 is sent only when an enabled item was found and selected; with no enabled item
        // the selection stays at -1 and no code is sent.
        if (selectFirstEnabledItem()) {
            Function1<? super Integer, Unit> listener = this.selectionListener;
            if (listener != null) {
                listener.invoke(Integer.valueOf(1));
            }
        }
        notifyDataSetChanged();
    }

    public final boolean isManageModeActive() {
        // An empty list, or one where every item's enable flag is FALSE, keeps the full list even
        // when manageMode is set.
        return this.manageMode && !allItemsDisabled() && dataList.size() > 0;
    }

    @Override
    public int getItemCount() {
        // In manage mode only position 0 is bound, and onBindViewHolder swaps in the item from
        // findFirstEnabledItem.
        return isManageModeActive() ? 1 : dataList.size();
    }

    public final PaymentItem getSelectedItem() {
        int index = this.selectedIndex;
        // Both getters return null for -1 or for an index beyond a shorter list;
        // getSelectedPaymentType also returns null when the item has no type.
        if (index >= 0 && index < dataList.size()) {
            return dataList.get(this.selectedIndex);
        }
        return null;
    }

    public final Integer getSelectedPaymentType() {
        int index = this.selectedIndex;
        if (index >= 0 && index < dataList.size()) {
            return dataList.get(this.selectedIndex).getPaymentMethodType();
        }
        return null;
    }

    // The selected item if it is enabled, otherwise the first enabled item.
    public final PaymentItem findFirstEnabledItem() {
        // An enabled item is kept only if no result has been found yet or if it sits at
        // selectedIndex. For example, with enable flags [false, true, true] and selectedIndex 2,
        // the result is first item 1 and then item 2; with selectedIndex 0 it stays at item 1.
        PaymentItem result = null;
        int i = 0;
        for (Object item : dataList) {
            int idx = i;
            i = i + 1;
            if (idx < 0) CollectionsKt.throwIndexOverflow();
            PaymentItem paymentItem = (PaymentItem) item;
            if (Intrinsics.areEqual(paymentItem.getEnablePaymentMethod(), Boolean.TRUE)
                    && (result == null || idx == this.selectedIndex)) {
                result = paymentItem;
            }
        }
        return result;
    }

    /**
     * Matches with equals rather than identity and returns the first hit, or -1 when the item is
     * not in the list.
     */
    public final int indexOfItem(PaymentItem paymentItem) {
        int i = 0;
        for (Object item : dataList) {
            int idx = i;
            i = i + 1;
            if (idx < 0) CollectionsKt.throwIndexOverflow();
            if (Intrinsics.areEqual(paymentItem, (PaymentItem) item)) return idx;
        }
        return -1;
    }

    public final boolean hasEnabledItem() {
        // A null enable flag does not count as enabled here.
        return CollectionsKt.any(dataList, (Function1) obj -> {
            return Intrinsics.areEqual(((PaymentItem) obj).getEnablePaymentMethod(), (Boolean) Boolean.TRUE);
        });
    }

    public final boolean allItemsDisabled() {
        // A null enable flag does not count as disabled either, so one item with a null flag makes
        // this false. An empty list makes it true.
        return CollectionsKt.all(dataList, (Function1) obj -> {
            return Intrinsics.areEqual(((PaymentItem) obj).getEnablePaymentMethod(), (Boolean) Boolean.FALSE);
        });
    }

    /**
     * Selects the first item whose enable flag is TRUE and returns at once, so later enabled items
     * are ignored; returns false, leaving the selection unchanged, when none is enabled.
     */
    public final boolean selectFirstEnabledItem() {
        int i = 0;
        for (Object item : dataList) {
            int idx = i;
            i = i + 1;
            if (idx < 0) CollectionsKt.throwIndexOverflow();
            PaymentItem paymentItem = (PaymentItem) item;
            if (Intrinsics.areEqual(paymentItem.getEnablePaymentMethod(), Boolean.TRUE)) {
                Integer paymentMethodType = paymentItem.getPaymentMethodType();
                // Every branch selects idx. The extra step applies only to a type-10 item with a
                // non-empty bank list, where bank row 0 is also pre-selected.
                if (paymentMethodType == null || paymentMethodType.intValue() != 10) {
                    setSelectedIndex(idx);
                } else {
                    Collection bankInfoList = paymentItem.getBankInfoList();
                    if (bankInfoList == null || bankInfoList.isEmpty()) {
                        setSelectedIndex(idx);
                    } else {
                        setSelectedIndex(idx);
                        bankAdapter.setSelectedPosition(0);
                    }
                }
                LogUtil.debug("PayItemAdapter", "jumpToFistPayWay = " + paymentItem.getPaymentMethodType());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(PayItemAdapter.ArticleLauncher.PayWayViewHolder holder, int index) {
        String tipText;
        int i;
        Intrinsics.checkNotNullParameter(holder, "holder");
        PayWayBinding binding = holder.getBinding();
        // A mutable holder, so the click lambdas below see the item that is actually drawn, which
        // in manage mode may not be dataList[index].
        Ref.ObjectRef dataBean = new Ref.ObjectRef();
        PaymentItem current = dataList.get(index);
        Intrinsics.checkNotNullExpressionValue(current, "this@PayItemAdapter.dataList[position]");
        dataBean.element = current;
        // In manage mode index is always 0, so the row shows the selected or first enabled item
        // instead of the first entry.
        if (isManageModeActive()) {
            PaymentItem enabledItem = findFirstEnabledItem();
            if (enabledItem != null) {
                dataBean.element = enabledItem;
            }
        }
        binding.wayTitle.setText(((PaymentItem) dataBean.element).getPaymentMethodName());
        Integer methodType = ((PaymentItem) dataBean.element).getPaymentMethodType();
        int paymentType = methodType != null ? methodType.intValue() : 0;
        // Type 12 builds its description from a Context, while every other type uses the plain fee
        // description.
        if (paymentType == 12) {
            PaymentItem paymentItem = (PaymentItem) dataBean.element;
            Context context = binding.wayContent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "wayContent.context");
            binding.wayContent.setText(paymentItem.getPaymentMethodDescFeeBuild(context));
        } else {
            binding.wayContent.setText(((PaymentItem) dataBean.element).getPaymentMethodDescFee());
        }
        if (Intrinsics.areEqual(((PaymentItem) dataBean.element).getEnablePaymentMethod(), Boolean.TRUE)) {
            binding.wayTitle.setTextColor(ContextCompat.getColor(binding.wayTitle.getContext(), R.color.black_131415));
            binding.wayContent.setTextColor(ContextCompat.getColor(binding.wayTitle.getContext(), R.color.text_color_gray_999999));
        } else {
            binding.wayTitle.setTextColor(ContextCompat.getColor(binding.wayTitle.getContext(), R.color.white_cccccc));
            binding.wayContent.setTextColor(ContextCompat.getColor(binding.wayTitle.getContext(), R.color.white_cccccc));
        }
        // Check image: disabled uses the un-enable mark, enabled and selected uses the orange
        // check, and enabled but unselected uses the gray stroked circle. The type 5 and 9
        // branches below may replace it with an arrow.
        if (!Intrinsics.areEqual(((PaymentItem) dataBean.element).getEnablePaymentMethod(), Boolean.TRUE)) {
            i = R.mipmap.check_un_enable;
        } else {
            i = Intrinsics.areEqual(((PaymentItem) dataBean.element).isSelected(), Boolean.TRUE) ? R.mipmap.checked_box_checked_orange_new : R.drawable.shape_stoke_gray_bbbbbb_50_radius;
        }
        binding.checkBoxIm.setImageResource(i);
        View titleTipView = binding.titleTipLt;
        boolean visible = false;
        // The tip label shows only when labelEnable is TRUE and the text is non-empty; it is
        // tappable only when jumping is also enabled and an article id is present.
        if (Intrinsics.areEqual(((PaymentItem) dataBean.element).getLabelEnable(), Boolean.TRUE)) {
            CharSequence labelText = ((PaymentItem) dataBean.element).getLabelText();
            if (labelText != null && labelText.length() != 0) {
                binding.titleTip.setText(((PaymentItem) dataBean.element).getLabelText());
                boolean jumpable = false;
                if (Intrinsics.areEqual(((PaymentItem) dataBean.element).getLabelJumpEnable(), Boolean.TRUE)) {
                    CharSequence labelArticleId = ((PaymentItem) dataBean.element).getLabelArticleId();
                    jumpable = labelArticleId != null && labelArticleId.length() != 0;
                }
                if (jumpable) {
                    binding.titleTipLt.setOnClickListener(v -> {
                        onLabelClick(binding, dataBean, v);
                    });
                    binding.titleTipArrow.setVisibility(View.VISIBLE);
                } else {
                    // The row is recycled, so a listener is set here too, replacing any article
                    // listener left from an earlier bind.
                    binding.titleTipLt.setOnClickListener(v -> {
                        onClickTracked(v);
                    });
                    binding.titleTipArrow.setVisibility(View.GONE);
                }
                visible = true;
            }
        }
        titleTipView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Cleared on every bind because recycled holders keep their text; only the disabled type 5
        // and 9 cases below set it again.
        binding.checkTipTv.setText("");
        Integer typeValue = ((PaymentItem) dataBean.element).getPaymentMethodType();
        Integer unableType;
        // Disabled type 9 reacts only to unable type 3. Disabled type 5 reacts to unable types 2,
        // 3 and 4, each with its own tip text. Either case greys the texts and shows an arrow in
        // place of the check image.
        if (typeValue == null || typeValue.intValue() != 5) {
            typeValue = ((PaymentItem) dataBean.element).getPaymentMethodType();
            if (typeValue != null && typeValue.intValue() == 9 && !Intrinsics.areEqual(((PaymentItem) dataBean.element).getEnablePaymentMethod(), Boolean.TRUE)) {
                unableType = ((PaymentItem) dataBean.element).getPaymentMethodUnableType();
                if (unableType != null && unableType.intValue() == 3) {
                    binding.wayTitle.setTextColor(ContextCompat.getColor(binding.wayTitle.getContext(), R.color.white_cccccc));
                    binding.wayContent.setTextColor(ContextCompat.getColor(binding.wayTitle.getContext(), R.color.white_cccccc));
                    binding.checkBoxIm.setImageResource(R.mipmap.arrow_go_to_gray_right);
                    binding.checkTipTv.setText("去绑卡");
                }
            }
        } else if (!Intrinsics.areEqual(((PaymentItem) dataBean.element).getEnablePaymentMethod(), Boolean.TRUE)) {
            unableType = ((PaymentItem) dataBean.element).getPaymentMethodUnableType();
            if (unableType != null && unableType.intValue() == 2 || ((unableType != null && unableType.intValue() == 3) || (unableType != null && unableType.intValue() == 4))) {
                binding.wayTitle.setTextColor(ContextCompat.getColor(binding.wayTitle.getContext(), R.color.white_cccccc));
                binding.wayContent.setTextColor(ContextCompat.getColor(binding.wayTitle.getContext(), R.color.white_cccccc));
                binding.checkBoxIm.setImageResource(R.mipmap.arrow_go_to_gray_right);
                Integer num2 = ((PaymentItem) dataBean.element).getPaymentMethodUnableType();
                if (num2 != null && num2.intValue() == 2) {
                    tipText = "去开户";
                } else {
                    // Reached only for 3 or 4 because the enclosing check already limits num2 to
                    // 2, 3 or 4, so the empty-string fallback is never chosen here.
                    tipText = (num2 != null && num2.intValue() == 3) ? "去绑卡" : (num2 != null && num2.intValue() == 4) ? "余额不足，去转入" : "";
                }
                binding.checkTipTv.setText(tipText);
            }
        }
        // Types 5, 9, 10 and 12 each get their own icon; any other type gets resource 0 and a
        // hidden check image. Type 10 shows its check image only in manage mode.
        if (paymentType == 5) {
            binding.checkBoxIm.setVisibility(View.VISIBLE);
            i = R.mipmap.icon_pay_wallet;
        } else if (paymentType == 9) {
            binding.checkBoxIm.setVisibility(View.VISIBLE);
            i = R.mipmap.icon_pay_transfer;
        } else if (paymentType == 10) {
            binding.checkBoxIm.setVisibility(isManageModeActive() ? View.VISIBLE : View.INVISIBLE);
            i = R.mipmap.icon_pay_quick;
        } else if (paymentType == 12) {
            binding.checkBoxIm.setVisibility(View.VISIBLE);
            i = R.mipmap.icon_pay_wei;
        } else {
            binding.checkBoxIm.setVisibility(View.INVISIBLE);
            i = 0;
        }
        binding.wayIm.setImageResource(i);
        RecyclerView bankListView = binding.bankRv;
        int bankListVisibility;
        if (paymentType == 10) {
            // Sets the layout manager only once per RecyclerView, because a recycled row keeps the
            // one from an earlier bind.
            if (binding.bankRv.getLayoutManager() == null) {
                binding.bankRv.setLayoutManager(new LinearLayoutManager(binding.bankRv.getContext()));
            }
            binding.bankRv.setAdapter(bankAdapter);
            app.adapter.PayBankAdapter payBankAdapter = bankAdapter;
            Boolean enable = ((PaymentItem) dataBean.element).getEnablePaymentMethod();
            // Bank rows are selectable only when the method's enable flag is TRUE; null counts as
            // false.
            payBankAdapter.setSelectable(enable != null ? enable.booleanValue() : false);
            // The second argument is true when this payment item is not currently selected.
            bankAdapter.setDataList(((PaymentItem) dataBean.element).getBankInfoList(), !Intrinsics.areEqual(((PaymentItem) dataBean.element).isSelected(), Boolean.TRUE));
            if (isManageModeActive()) {
                binding.bankManagerBt.setVisibility(View.GONE);
            } else {
                binding.bankManagerBt.setVisibility(View.VISIBLE);
            }
            // The button text and the code sent by onBankSectionClick both depend on the same
            // test, more than 2 bank rows, so the label matches the 5 or 6 code.
            if (bankAdapter.getItemCount() > 2) {
                binding.bankManagerBt.setText("管理银行卡");
            } else {
                binding.bankManagerBt.setText("添加银行卡");
            }
            bankListVisibility = isManageModeActive() ? View.GONE : View.VISIBLE;
        } else {
            // Detaches the shared bank adapter so that a recycled row of another type does not
            // keep showing the bank list.
            binding.bankRv.setAdapter(null);
            binding.bankManagerBt.setVisibility(View.GONE);
            bankListVisibility = View.GONE;
        }
        bankListView.setVisibility(bankListVisibility);
        // Captures the bound position, which in manage mode is 0; onPaymentSelected maps it back
        // to the shown item's real index.
        binding.payWayCard.setOnClickListener(v -> {
            onItemClick(this, index, dataBean, v);
        });
        // Set again on every bind. Choosing a bank clears the selection and then selects every
        // type-10 item in turn, so the last one wins. It then redraws all rows and sends code 1.
        bankAdapter.setOnSelectListener((Integer position, Bank bean) -> {
            Intrinsics.checkNotNullParameter(bean, "bean");
            selectIndex(this, -1);
            int nextIndex = 0;
            for (Object element : getDataList(this)) {
                int itemIndex = nextIndex;
                nextIndex = nextIndex + 1;
                if (itemIndex < 0) CollectionsKt.throwIndexOverflow();
                PaymentItem paymentItem2 = (PaymentItem) element;
                Integer itemType = paymentItem2.getPaymentMethodType();
                if (itemType != null && itemType.intValue() == 10) {
                    selectIndex(this, itemIndex);
                }
            }
            notifyDataSetChanged();
            Function1<Integer, Unit> listener = this.getSelectionListener();
            if (listener != null) {
                listener.invoke(Integer.valueOf(1));
            }
            return Unit.INSTANCE;
        });
        binding.bankManagerBt.setOnClickListener(v -> {
            onBankSectionClick(this, v);
        });
    }

    /**
     * Only an enabled item whose type is not 10 changes the selection here; type 10 is selected
     * through its bank rows instead.
     */
    public final void onPaymentSelected(int position, PaymentItem paymentItem) {
        LogUtil.debug("PayItemAdapter", "onPaymentSelect = " + position);
        Integer paymentMethodType = paymentItem.getPaymentMethodType();
        if ((paymentMethodType == null || paymentMethodType.intValue() != 10)
                && Intrinsics.areEqual(paymentItem.getEnablePaymentMethod(), Boolean.TRUE)) {
            int itemIndex = indexOfItem(paymentItem);
            // Example: in manage mode with three items, the single row shows dataList[2] and
            // reports position 0; indexOfItem returns 2, so selectedIndex becomes 2.
            if (isManageModeActive() && itemIndex >= 0) {
                position = itemIndex;
            }
            setSelectedIndex(position);
            notifyDataSetChanged();
            Function1<? super Integer, Unit> listener = this.selectionListener;
            if (listener != null) {
                listener.invoke(Integer.valueOf(1));
            }
        }
        Integer paymentMethodType2 = paymentItem.getPaymentMethodType();
        // A disabled type 5 item with unable type 2, 3 or 4 forwards that unable type itself as
        // the listener code, then returns.
        if (paymentMethodType2 != null && paymentMethodType2.intValue() == 5
                && !Intrinsics.areEqual(paymentItem.getEnablePaymentMethod(), Boolean.TRUE)) {
            Integer unableType = paymentItem.getPaymentMethodUnableType();
            if (unableType != null && (unableType.intValue() == 2 || unableType.intValue() == 3 || unableType.intValue() == 4)) {
                Function1<? super Integer, Unit> listener = this.selectionListener;
                if (listener != null) {
                    listener.invoke(paymentItem.getPaymentMethodUnableType());
                }
                return;
            }
        }
        Integer paymentMethodType3 = paymentItem.getPaymentMethodType();
        // A disabled type 9 item with unable type 3 sends code 8; other unable types send nothing.
        if (paymentMethodType3 != null && paymentMethodType3.intValue() == 9
                && !Intrinsics.areEqual(paymentItem.getEnablePaymentMethod(), Boolean.TRUE)) {
            Integer unableType = paymentItem.getPaymentMethodUnableType();
            if (unableType != null && unableType.intValue() == 3) {
                Function1<? super Integer, Unit> listener2 = this.selectionListener;
                if (listener2 != null) {
                    listener2.invoke(8);
                }
            }
        }
    }

    @SensorsDataInstrumented
    public static final void onBankSectionClick(PayItemAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Function1<? super Integer, Unit> listener = adapter.selectionListener;
        if (listener != null) {
            listener.invoke(adapter.bankAdapter.getItemCount() > 2 ? 5 : 6);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onItemClick(PayItemAdapter adapter, int position, Ref.ObjectRef dataBean, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(dataBean, "$dataBean");
        adapter.onPaymentSelected(position, (PaymentItem) dataBean.element);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onLabelClick(PayWayBinding binding, Ref.ObjectRef dataBean, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(dataBean, "$dataBean");
        ArticleLauncher articleLauncher = launcher;
        Context context = binding.titleTipLt.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "titleTipLt.context");
        String labelArticleId = ((PaymentItem) dataBean.element).getLabelArticleId();
        articleLauncher.openArticle(context, labelArticleId != null ? Integer.parseInt(labelArticleId) : 0, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onClickTracked(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Redraws everything because getItemCount switches between 1 and the full list size.
     */
    public final void manageMode(boolean enabled) {
        this.manageMode = enabled;
        notifyDataSetChanged();
    }

    /**
     * Static accessors used by the bank select lambda in onBindViewHolder.
     */
    public static final ArrayList getDataList(PayItemAdapter adapter) {
        return adapter.dataList;
    }

    public static final void selectIndex(PayItemAdapter adapter, int index) {
        adapter.setSelectedIndex(index);
    }

    public final Function1<Integer, Unit> getSelectionListener() {
        return (Function1<Integer, Unit>) selectionListener;
    }

    public final void setSelectionListener(Function1<? super Integer, Unit> listener) {
        this.selectionListener = listener;
    }

    public final int getDataCount() {
        return dataList.size();
    }

    /**
     * The bank card chosen for quick pay (method 10) and its label, e.g. "<name>(5678)".
     */
    public final BankInfo getBankInfo() {
        // Reads both values from the bank adapter at call time; BankInfo holds them together
        // without further checks.
        return new BankInfo(bankAdapter.getSelectedBank(), bankAdapter.getBankLabel());
    }

    public static final class BankInfo {
        public final Bank bank;
        public final String bankAccountNo;

        public BankInfo(Bank bank, String bankAccountNo) {
            this.bank = bank;
            this.bankAccountNo = bankAccountNo;
        }

        public final Bank getBank() {
            return bank;
        }

        public final String getBankAccountNo() {
            return bankAccountNo;
        }
    }

    public final app.adapter.PayBankAdapter getBankAdapter() {
        return bankAdapter;
    }

    @Override
    public PayItemAdapter.ArticleLauncher.PayWayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with attachToRoot false, since RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_way, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…m_pay_way, parent, false)");
        return new ArticleLauncher.PayWayViewHolder(view);
    }

    public static final class ArticleLauncher {
        public ArticleLauncher() {
        }

        public ArticleLauncher(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Builds the URL as the article base URL plus a query string made from the shared H5
         * parameters, with id and title added. It then opens the no-title web activity with the
         * status bar hidden.
         */
        public final void openArticle(Context context, int articleId, String title) {
            try {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(title, "title");
                String baseUrl = ApiUrls.articleDetailsUrl;
                JSONObject params = PayParamsCreator.getPublicH5Object();
                params.put("id", articleId);
                params.put("title", title);
                String url = baseUrl + PayParamsCreator.toQueryString(params);
                LogUtil.debug("PayItemAdapter", "toPriceTitleArticleDetails = " + url);
                Intent intent = new Intent(context, TsNoTitleWebViewActivity.class);
                intent.putExtra("Web_Url", url);
                intent.putExtra("is_show_status_bar", false);
                context.startActivity(intent);
            } catch (Throwable throwable) {
                // Any failure, including the checked JSONException that JSONObject.put can throw,
                // is rethrown unchanged instead of being wrapped.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows a checked exception (such as JSONException) without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class PayWayViewHolder extends RecyclerView.ViewHolder {
            public final PayWayBinding binding;

            /**
             * Binds the views once per holder. The button text set here is a default that
             * onBindViewHolder overwrites for type-10 rows, and the tip gets a red stroked rounded
             * background.
             */
            public PayWayViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                PayWayBinding binding = PayWayBinding.bind(itemView);
                Intrinsics.checkNotNullExpressionValue(binding, "bind(itemView)");
                binding.bankManagerBt.setText("管理银行卡");
                binding.titleTip.setBackground(DrawableUtils.strokedRounded(ContextCompat.getColor(binding.titleTipLt.getContext(),
                        R.color.red_FF3232), 2, 0.5F));
                this.binding = binding;
            }

            public final PayWayBinding getBinding() {
                return binding;
            }
        }
    }
}
