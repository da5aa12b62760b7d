/*
 * A RecyclerView ListAdapter for order line items, with an optional header row that reads "共 N
 * 件商品". The header is an OrderDetailDTO whose evaluationLevel is "count" and whose id carries N;
 * getItemViewType gives it type 0 and gives every other item type 1. submitOrders appends to the
 * current list, while submitWithCountHeader replaces it; both hand commitCallback to submitList.
 * bindOrderStatus chooses the status text and the operate button's look and visibility from
 * status, orderStatus, bidType and the after-sale fields. resolveAction maps the same status to
 * the action passed to onActionClick when that button is tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OrderServiceInfoBinding;
import app.util2.NumberUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import com.dh.auction.R;
import com.dh.auction.bean.OrderDetailDTO;
import com.dh.auction.ui.order.DimensionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/*
 * 交互：
 * 1) 子项点击整条 -> onItemClick(item)
 * 2) 子项按钮点击 -> onActionClick(item, action)  其中 action 由“订单状态”决定
 * 3) 列表提交完成 -> commitCallback()
 */
public final class OrderDetailAdapter extends ListAdapter<OrderDetailDTO, RecyclerView.ViewHolder> {

    /*----------------- 外部回调 -----------------*/
    public enum OrderAction { ConfirmReceived, CancelPay, RequestSaleService, ToSaleServiceDetail }

    /**
     * May stay null. The click listeners read this field at click time, so a callback set after
     * binding still takes effect.
     */
    public Function1<? super OrderDetailDTO, Unit> onItemClick;
    public void setOnItemClick(Function1<? super OrderDetailDTO, Unit> cb) { this.onItemClick = cb; }

    @SuppressWarnings("unchecked")
    public final Function1<OrderDetailDTO, Unit> getOnItemClick() {
        // Narrows the stored wildcard type for Kotlin-style callers; it returns the same object
        // that was stored.
        return (Function1<OrderDetailDTO, Unit>) onItemClick;
    }

    /**
     * Runs after ListAdapter has diffed and applied a submitted list; when it is null, no commit
     * callback is passed.
     */
    public Function0<Unit> commitCallback;
    public void setCommitCallback(Function0<Unit> cb) { this.commitCallback = cb; }

    public Function2<? super OrderDetailDTO, ? super OrderAction, Unit> onActionClick;
    public void setOnActionClick(Function2<? super OrderDetailDTO, ? super OrderAction, Unit> cb) {
        this.onActionClick = cb;
    }

    @SuppressWarnings("unchecked")
    public final Function2<OrderDetailDTO, OrderAction, Unit> getOnActionClick() {
        return (Function2<OrderDetailDTO, OrderAction, Unit>) onActionClick;
    }

    public final Context context;
    public final LayoutInflater inflater;

    public OrderDetailAdapter(@NotNull Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        OrderDetailDTO item = getItem(position);
        // The header is recognised only by evaluationLevel equal to "count", checked
        // case-sensitively through equals.
        return "count".equals(item.getEvaluationLevel()) ? 0 : 1;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Header：共 N 件商品
            TextView view = new TextView(context);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Gives the header a 14dp top margin, converted to pixels.
            lp.setMargins(0, DimensionUtils.dpToPxInt(14), 0, 0);
            view.setLayoutParams(lp);
            Context vc = view.getContext();
            view.setTextColor(ContextCompat.getColor(vc, R.color.text_color_gray_666666));
            view.setTextSize(13);
            view.setGravity(Gravity.CENTER);
            // The header view is built in code and starts empty; onBindViewHolder sets its text.
            return new CountViewHolder(view);
        } else {
            View root = inflater.inflate(R.layout.item_search_by_scan_device_view, parent, false);
            return new DeviceViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CountViewHolder) {
            OrderDetailDTO item = getItem(position);
            ((CountViewHolder) holder).getTextView().setText("共 " + item.getId() + " 件商品");
        } else if (holder instanceof DeviceViewHolder) {
            OrderDetailDTO item = getItem(position);
            bindOrderStatus(item, ((DeviceViewHolder) holder).getBinding());
        }
    }

    /** 追加提交：保留当前列表（为空时先加 count 头），再追加订单 */
    public void submitOrders(@Nullable List<OrderDetailDTO> orders) {
        // A null list is ignored and nothing is submitted, unlike submitWithCountHeader, which
        // submits the null.
        if (orders == null) return;

        // A fresh list is needed because getCurrentList is read-only and the diff compares it
        // against the previous list.
        List<OrderDetailDTO> submitList = new ArrayList<>();
        // Any header already at the front is kept, so on later calls new orders land after the
        // existing rows and no second header is added.
        if (!getCurrentList().isEmpty()) {
            List<OrderDetailDTO> currentList = getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
            submitList.addAll(currentList);
        } else {
            // 当前列表为空：先加一个 count 头（仅传 evaluationLevel，其余取默认值）
            submitList.add(new OrderDetailDTO(0, "count", "", null, "", "", "0", -1, -1, 0L, 0L, 0L, 0L, "", 0L, "", "", "", "", "", 0L, "", 0L, 0L, 0L, "", 0L, false, "", null, 0L, 0L, null, new java.util.ArrayList<>(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null));
        }
        submitList.addAll(orders);
        // The method reference binds the commitCallback current at this call, so a callback set
        // afterwards is not used for this submission.
        super.submitList(submitList, commitCallback != null ? commitCallback::invoke : null);
    }

    /** 把 count 头和订单列表一并拼接提交 */
    public void submitWithCountHeader(@Nullable List<OrderDetailDTO> orders, int totalCount) {
        // Replaces the whole list with a header carrying totalCount, followed by the orders.
        // Submitting null makes ListAdapter clear the list.
        if (orders != null) {
            List<OrderDetailDTO> submitList = new ArrayList<>();
            // count 头：传 id（数量）与 evaluationLevel，其余取默认值
            submitList.add(new OrderDetailDTO(Integer.valueOf(totalCount), "count", "", null, "", "", "0", -1, -1, 0L, 0L, 0L, 0L, "", 0L, "", "", "", "", "", 0L, "", 0L, 0L, 0L, "", 0L, false, "", null, 0L, 0L, null, new java.util.ArrayList<>(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null));
            submitList.addAll(orders);
            super.submitList(submitList, commitCallback != null ? commitCallback::invoke : null);
        } else {
            super.submitList(orders, commitCallback != null ? commitCallback::invoke : null);
        }
    }

    /*----------------- 内部 ViewHolder -----------------*/
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final OrderServiceInfoBinding binding;

        public DeviceViewHolder(@NotNull View itemView) {
            super(itemView);
            // Listeners are attached once per holder and look up the item by its current adapter
            // position, so a recycled holder acts on the item it now shows.
            binding = OrderServiceInfoBinding.bind(itemView);

            // 点击整条
            binding.getRoot().setOnClickListener(v -> {
                // The panel collapses before the position check, so even a click on a stale holder
                // closes it.
                hideDetailView(binding.serviceInfoLayout);  // 点击时收起展开区域
                // NO_POSITION means the item was removed or the layout is pending; the click is
                // dropped.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (onItemClick != null) {
                    OrderDetailDTO item = OrderDetailAdapter.this.getItem(getBindingAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(item, "getItem(bindingAdapterPosition)");
                    onItemClick.invoke(item);
                }
            });

            // 点击子按钮
            binding.btnOperate.setOnClickListener(v -> {
                hideDetailView(binding.serviceInfoLayout);
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                OrderDetailDTO item = OrderDetailAdapter.this.getItem(getBindingAdapterPosition());
                if (onActionClick != null) {
                    // The action may be null for statuses other than 2, 4 and 5; it is passed to
                    // the callback as is.
                    OrderAction action = resolveAction(item);
                    onActionClick.invoke(item, action);
                }
            });
        }

        public final OrderServiceInfoBinding getBinding() {
            return binding;
        }
    }

    public final class CountViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public CountViewHolder(@NotNull TextView tvDeviceQuantity) {
            super(tvDeviceQuantity);
            this.textView = tvDeviceQuantity;
        }
        public final TextView getTextView() { return textView; }
    }

    /*----------------- 绑定 + 子按钮决策 -----------------*/
    public final void bindOrderStatus(@NotNull OrderDetailDTO dto, @NotNull OrderServiceInfoBinding binding) {
        // 公共：展示与价格
        bindCommonFields(dto, binding);

        // Statuses 1 to 5 are handled. Any other value, including null, sets neither the status
        // text nor the button, so those views keep what the holder's previous bind left.
        Integer st = dto.getStatus();
        if (st != null && st == 1) {
            // 待发货：隐藏取消原因、隐藏操作
            binding.orderStatus.setText("待发货");
            hideActions(binding);
        } else if (st != null && st == 2) {
            // 待收货
            binding.orderStatus.setText("待收货");
            binding.btnOperate.setText("确认收货");
            binding.btnOperate.setTextColor(ContextCompat.getColor(context, R.color.orange_FF4C00));
            binding.btnOperate.setBackgroundResource(R.drawable.shape_18_orange_stroke);
            Integer orderStatus = dto.getOrderStatus();
            // The confirm button shows only when orderStatus is also 4.
            setConfirmReceiveVisible(binding, orderStatus != null && orderStatus == 4);
        } else if (st != null && st == 3) {
            // 已取消
            binding.orderStatus.setText("已取消");
            bindCancelled(binding, dto);
        } else if (st != null && st == 4) {
            // 已完成
            binding.orderStatus.setText("已完成");
            // The button text for completed orders is set or hidden by bindAfterSale.
            binding.btnOperate.setTextColor(ContextCompat.getColor(context, R.color.black_131415));
            binding.btnOperate.setBackgroundResource(R.drawable.shape_18_stroke_stroke);
            bindAfterSale(binding, dto);
        } else if (st != null && st == 5) {
            // 待付款
            binding.orderStatus.setText("待付款");
            binding.btnOperate.setText("取消支付");
            binding.btnOperate.setTextColor(ContextCompat.getColor(context, R.color.black_131415));
            binding.btnOperate.setBackgroundResource(R.drawable.shape_18_stroke_stroke);
            boolean visible = false;
            Integer orderStatus = dto.getOrderStatus();
            // For example, orderStatus 1, bidType 7 and showCancelPay true show the button, while
            // bidType 2 or showCancelPay null hides it.
            if (orderStatus != null && orderStatus == 1) {
                Long bType = dto.getBidType();
                if ((bType != null && bType == 1) || (bType != null && bType == 7)) {
                    Boolean flag = dto.getShowCancelPay();
                    visible = (flag != null && flag);
                }
            }
            setCancelPayVisible(binding, visible);
        }
    }

    /** 通用展示 & 价格 & 展开图标 */
    public final void bindCommonFields(@NotNull OrderDetailDTO dto, @NotNull OrderServiceInfoBinding binding) {
        binding.tag.setText(dto.getEvaluationLevel());
        binding.nameText.setText(dto.getModel());
        binding.descText.setText(TextUtil.formatSpecsSeparated(dto.getSkuDesc()));

        // 成交价（分→元）
        Number price = dto.getActualGoodsPrice();
        // A null price sets null text, which clears the field of any value from a recycled row.
        binding.priceText.setText(price != null ? String.valueOf(NumberUtils.divideAndRoundLong(price.longValue(), 100)) : null);

        // 支持查看交易服务费明细开关 + 文案
        if (dto.getTradeServiceFeeSwitch() != null && dto.getTradeServiceFeeSwitch()) {
            binding.serviceInfoIcon.setVisibility(View.VISIBLE);
            binding.serviceInfoText.setText(
                    "物品单价：¥" + dto.getDealPrice() +
                            "   交易服务费：¥" +
                            (dto.getReduceTradeServiceFee() != null
                                    ? NumberUtils.divideAndRoundLong(dto.getReduceTradeServiceFee().longValue(), 100)
                                    : null)
            );
        } else {
            binding.serviceInfoIcon.setVisibility(View.GONE);
            // Collapses the panel so a recycled row that was expanded does not stay open when the
            // switch is off.
            hideDetailView(binding.serviceInfoLayout);
        }

        // 展开/收起
        binding.serviceInfoIcon.setOnClickListener(v -> {
            if (binding.serviceInfoLayout.getVisibility() == View.VISIBLE) {
                hideDetailView(binding.serviceInfoLayout);
            } else {
                showView(binding.serviceInfoLayout);
            }
        });
    }

    /** 取消类展示：有原因时显示原因，不显示操作 */
    public final void bindCancelled(@NotNull OrderServiceInfoBinding binding, OrderDetailDTO dto) {
        String reason = dto.getCancelReason();
        if (reason == null || reason.length() == 0) {
            binding.groupOrderCanceled.setVisibility(View.GONE);
        } else {
            binding.groupOrderCanceled.setVisibility(View.VISIBLE);
            binding.cancelReason.setText("取消原因：" + dto.getCancelReason());
        }
        // Cancelled orders never show the operate button, whether or not a reason exists.
        binding.btnOperate.setVisibility(View.GONE);
    }

    /** 售后状态展示逻辑：分支与超时判断 */
    public final void bindAfterSale(@NotNull OrderServiceInfoBinding binding, @NotNull OrderDetailDTO dto) {
        binding.groupOrderCanceled.setVisibility(View.GONE);

        Integer os = dto.getOrderStatus();
        // The after-sale button can appear only when orderStatus is 4 or 5; every other value
        // hides it.
        if (!(os != null && os == 4) && !(os != null && os == 5)) {
            binding.btnOperate.setVisibility(View.GONE);
            return;
        }

        Integer aft = dto.getAfterSaleStatus();
        if (aft == null) {
            long now = TimeUtil.getStartTime();
            Long timeout = dto.getAfterSaleTimeout();
            // With no after-sale record, the apply button shows only while the current value is
            // below afterSaleTimeout. A null timeout is compared as 0.
            if (now < (timeout == null ? 0L : timeout)) {
                binding.btnOperate.setText("申请售后");
                binding.btnOperate.setVisibility(View.VISIBLE);
            } else {
                binding.btnOperate.setVisibility(View.GONE);
            }
        } else {
            binding.btnOperate.setVisibility(View.VISIBLE);

            Integer sale = dto.getAfterSaleStatus();
            boolean finished = false;
            // The after-sale status decides the button. 5 and 8 mean finished. 1–4, 6, 7 and 9–11
            // mean in progress. Any other value, such as 12, hides the button.
            if (sale != null && (sale == 5 || sale == 8)) finished = true;

            boolean handling = false;
            if ((sale != null && (sale == 1 || sale == 2))
                    || sale != null && sale == 3
                    || sale != null && sale == 4
                    || sale != null && sale == 6
                    || sale != null && sale == 7
                    || sale != null && sale == 9
                    || sale != null && sale == 10
                    || sale != null && sale == 11) {
                handling = true;
            }

            if (finished) {
                binding.btnOperate.setText("售后结束");
            } else if (handling) {
                binding.btnOperate.setText("  售后中  ");
            } else {
                binding.btnOperate.setVisibility(View.GONE);
            }
        }
    }

    /** 显示“确认收货”（仅当 orderStatus==4） */
    public final void setConfirmReceiveVisible(@NotNull OrderServiceInfoBinding binding, boolean visible) {
        binding.groupOrderCanceled.setVisibility(View.GONE);
        // The same path serves both show and hide, so a recycled row's earlier button state is
        // always overwritten.
        if (visible) binding.btnOperate.setVisibility(View.VISIBLE);
        else binding.btnOperate.setVisibility(View.GONE);
    }

    /** 显示“取消支付”（仅当 orderStatus==1 且 bidType=1/7 且 showCancelPay=true） */
    public final void setCancelPayVisible(@NotNull OrderServiceInfoBinding binding, boolean visible) {
        binding.groupOrderCanceled.setVisibility(View.GONE);
        if (visible) binding.btnOperate.setVisibility(View.VISIBLE);
        else binding.btnOperate.setVisibility(View.GONE);
    }

    /** 待发货：不展示任何操作 */
    public final void hideActions(@NotNull OrderServiceInfoBinding binding) {
        binding.groupOrderCanceled.setVisibility(View.GONE);
        binding.btnOperate.setVisibility(View.GONE);
    }

    /**
     * Null views are ignored, so callers may pass an optional layout.
     */
    public final void hideDetailView(View view) {
        if (view == null) return;
        view.setVisibility(View.GONE);
    }

    public final void showView(View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
    }

    /** 把订单状态解析为子按钮的语义动作 */
    public final OrderAction resolveAction(@NotNull OrderDetailDTO dto) {
        Integer st = dto.getStatus();
        if (st != null && st == 2) return OrderAction.ConfirmReceived;
        if (st != null && st == 5) return OrderAction.CancelPay;
        if (st != null && st == 4) {
            // Any existing after-sale record leads to the detail action, including finished ones
            // shown as "售后结束".
            return dto.getAfterSaleStatus() == null
                    ? OrderAction.RequestSaleService
                    : OrderAction.ToSaleServiceDetail;
        }
        return null; // 其他状态不提供按钮动作
    }

    /* DiffUtil 相等语义 */
    public static final DiffUtil.ItemCallback<OrderDetailDTO> DIFF_CALLBACK = new DiffUtil.ItemCallback<OrderDetailDTO>() {
        @Override
        public boolean areItemsTheSame(@NotNull OrderDetailDTO oldItem, @NotNull OrderDetailDTO newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Only the old item is checked, so a header is never matched. DiffUtil removes and
            // reinserts it, and the count text is rebound.
            if (Intrinsics.areEqual(oldItem.getEvaluationLevel(), "count")) {
                return false; // count 头总视为“变化”
            }
            // Rows are matched by boxed id through a null-safe equals; two null ids count as the
            // same item.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NotNull OrderDetailDTO oldItem, @NotNull OrderDetailDTO newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Content equality depends entirely on OrderDetailDTO.equals; if any field differs,
            // the row is rebound.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };

    /**
     * Holds no members; it only exposes a static Companion instance.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {}
        public Companion(DefaultConstructorMarker constructorMarker) {}
    }

}
