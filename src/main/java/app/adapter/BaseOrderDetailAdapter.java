/*
 * Defines the shared pieces of an order-detail list adapter: view holders that look up their row's
 * views by id, a helper that drives a filter bar, the OrderInfoItem record shown by
 * OrderInfoItemAdapter, and an action relay. The class is abstract and does not create, bind or
 * count rows itself, so a subclass supplies those and picks a holder for each row. Actions passed
 * to dispatchAction go to the single ActionListener stored by setActionListener, or are dropped
 * when none is set.
 */
package app.adapter;

import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LogisticsRecyclerBinding;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;
import app.util2.LogUtil;

/**
 * 订单详情 Adapter的基类
 */
public abstract class BaseOrderDetailAdapter extends RecyclerView.Adapter<BaseOrderDetailAdapter.BaseViewHolder> {

    /**
     * Single receiver for dispatchAction. It is public, so it can be set directly or through
     * setActionListener, and null means actions are dropped.
     */
    public ActionListener listener;

    public interface ActionListener {
        /**
         * Receives the action code, topic string, row position and payload exactly as they were
         * given to dispatchAction; their meanings are set by whoever calls it.
         */
        void onAction(int action, String topic, int position, Object data);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root layout of the row, assigned by each subclass constructor from its own id.
         * BindingViewHolder never assigns it, so there it stays null.
         */
        public ConstraintLayout layout;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ConstraintLayout 的帮助类
     */
    public static class OrderDetailViewHelper {
        /**
         * Filter bar root. It is null until setLayout runs, and setVisible does nothing while it
         * is null.
         */
        public ConstraintLayout layout;
        public TextView numText;
        public ImageView searchIcon;
        public ImageView scanIcon;
        public CheckBox checkBox;



        /**
         * Attaches the bar. It gets the gray background and starts INVISIBLE, so it keeps its
         * space until setVisible(true). It also gets a click listener, which makes it clickable,
         * so taps on the bar are taken by it and only recorded for analytics. A null layout is
         * stored, but nothing else happens.
         */
        public void setLayout(ConstraintLayout layout) {

            this.layout = layout;
            if (layout != null) {
                layout.setBackgroundColor(ContextCompat.getColor(layout.getContext(), R.color.gray_F5F6F8));
                layout.setVisibility(View.INVISIBLE);
                layout.setOnClickListener(view -> onLayoutClick(view));
            }
        }

        /**
         * Only reports the click to the Sensors Analytics auto-track helper and does nothing else.
         */
        @SensorsDataInstrumented
        public static void onLayoutClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Must run before setText or setSpannableText, which do nothing while the check box is
         * null. The box starts with the default label 物品筛选： 全部 (item filter: all).
         */
        public void setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
            if (checkBox != null) {
                checkBox.setText("物品筛选： 全部 ");
                LogUtil.debug("OrderDetailNewAdapter", "checked text = " + checkBox.getText().toString());
            }
        }

        /**
         * Only stores the view; nothing in this helper reads or changes it afterwards.
         */
        public void setNumText(TextView numText) {
            this.numText = numText;
        }

        /**
         *
         * @param isVisible 为 true 时 layout 可见, 否则设为 INVISIBLE
         */
        public void setVisible(boolean isVisible) {

            // No-op until setLayout has been called with a non-null layout.
            if (layout == null) {
                return;
            }
            if (isVisible) {
                layout.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE rather than GONE, so the bar keeps its space and the views around it
                // do not shift when it hides.
                layout.setVisibility(View.INVISIBLE);

            }
        }

        public void setText(String text) {
            if ( this.checkBox == null) {
                return;
            }
            checkBox.setText(text);
        }

        /**
         * Same as setText, but keeps the span styling of the label, such as colored parts.
         */
        public void setSpannableText(SpannableString spannableString) {
            if (checkBox == null) {
                return;
            }
            checkBox.setText(spannableString);
        }
    }

    /**
     * 物品筛选 item
     */
    public static class SelectItemViewHolder extends BaseViewHolder {

        public TextView numText;


        public CheckBox checkMoreBox;
        public ImageView searchImage;
        public ImageView scanImage;

        public SelectItemViewHolder(View itemView) {
            super(itemView);
            // Each holder looks up its views by id in the inflated row. The row layout must
            // contain these ids, or the fields are null.
            layout = itemView.findViewById(R.id.id_order_detail_select_item_main_layout);
            checkMoreBox = itemView.findViewById(R.id.id_order_detail_check_more_box);
            scanImage = itemView.findViewById(R.id.id_order_detail_new_scan_image);
            searchImage = itemView.findViewById(R.id.id_order_detail_new_search_image);
            numText = itemView.findViewById(R.id.id_search_list_num_text);
        }
    }

    /**
     * 订单信息列表
     */
    public static class OrderInfoListViewHolder extends BaseViewHolder {

        public RecyclerView infoRecycler;
        public CheckBox infoCheckBox;

        public OrderInfoListViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.id_order_detail_new_order_info_main_layout);
            infoRecycler = itemView.findViewById(R.id.id_order_detail_order_info_recycler);
            infoCheckBox = itemView.findViewById(R.id.id_order_detail_new_order_info_check);
        }
    }

    /**
     * 物流信息
     */
    public static class LogisticsViewHolder extends BaseViewHolder {

        public TextView addressText;
        public TextView changeAddressButton;
        public TextView nameAndPhoneText;

        public LogisticsViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.id_order_detail_new_logistics_main_layout);
            addressText = itemView.findViewById(R.id.id_order_detail_new_address_text);
            nameAndPhoneText = itemView.findViewById(R.id.id_order_detail_new_name_and_phone);
            changeAddressButton = itemView.findViewById(R.id.id_order_detail_new_change_address_button);
        }
    }

    /**
     * 物流信息
     */
    public static class BindingViewHolder extends BaseViewHolder {

        /**
         * Binding that wraps itemView's views. It is built once here and kept for every later
         * bind.
         */
        public LogisticsRecyclerBinding binding;

        public BindingViewHolder(View itemView) {
            super(itemView);

            binding = LogisticsRecyclerBinding.bind(itemView);
            View view = binding.includeItem.backgroundView;
            // The background view gets its rounded gray fill, corner value 8, once at creation
            // rather than on each bind.
            view.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(view.getContext(), R.color.gray_F5F6F8), 8));
        }
    }
    /**
     * 购买商品列表item
     */
    public static class GoodsViewHolder extends BaseViewHolder {

        public TextView levelText;
        public TextView nameText;
        public TextView quantityText;
        public TextView skuText;
        public TextView newLevelText;
        public TextView priceText;


        public ConstraintLayout serviceInfoLayout;
        public TextView serviceIconText;
        public TextView serviceInfoText;

        public GoodsViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.id_order_detail_new_goods_main_layout);
            levelText = itemView.findViewById(R.id.id_order_detail_goods_level_text);
            nameText = itemView.findViewById(R.id.id_order_detail_goods_name_text);
            quantityText = itemView.findViewById(R.id.id_quantity);
            skuText = itemView.findViewById(R.id.id_order_detail_new_goods_sku_text);
            priceText = itemView.findViewById(R.id.id_order_detail_goods_price_text);
            newLevelText = itemView.findViewById(R.id.id_new_level);
            // The level label's orange rounded background, corner value 2, is set once here when
            // the holder is created.
            levelText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(levelText.getContext(), R.color.orange_FF8B37), 2));
            serviceInfoLayout = itemView.findViewById(R.id.id_order_service_info_layout);
            serviceIconText = itemView.findViewById(R.id.id_service_info_icon);
            serviceInfoText = itemView.findViewById(R.id.id_service_info_tv);
        }
    }

    /**
     * 订单相关信息
     */
    public static class OrderInfoItem {
        /**
         * All fields start as empty strings or false rather than null, so a new item has its copy
         * button and arrow hidden in OrderInfoItemAdapter.
         */
        public String title = "";
        public String content = "";
        public boolean hasCopyButton = false;
        public boolean hasDetailLink = false;
        public String url = "";
    }

    /**
     * Forwards the action unchanged to the listener. With no listener set, the call is silently
     * ignored.
     */
    public void dispatchAction(int action, String topic, int position, Object data) {
        if(listener == null) {
            return;
        }
        listener.onAction(action, topic, position, data);
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }
}
