/*
 * Renders SettingItem rows for settings screens and reports row clicks. setItems and clearItems
 * replace the backing list and rebind. onBindViewHolder turns each item's fields into styling:
 * selected rows are bold on a transparent background with arrow and subtitle hidden, colorState
 * picks the arrow image and subtitle color, iconRes and the color ids override those defaults, and
 * topMargin spaces groups. Clicks pass through dispatchItemClick, which needs a listener and a
 * ClickFilter pass before it calls onItemClick with the bind-time position. The builder methods
 * only create fixed item lists for callers to hand to setItems.
 */
package app.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.ClickFilter;
import app.util2.DimenUtils;

/**
 * 通用简单设置适配器，适用于仅需点击交互的单个Item样式设置页面
 */
public class SettingListAdapter extends RecyclerView.Adapter<SettingListAdapter.SettingViewHolder> {

    /**
     * getItems returns this same list, so edits made through it change what is shown without any
     * notify call.
     */
    public final List<SettingItem> items = new ArrayList<>();

    /**
     * While null, clicks are ignored.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, SettingItem settingItem);
    }

    /**
     * Copies the entries instead of keeping the caller's list; null or empty input just empties
     * the adapter. It always notifies and returns this, so setOnItemClickListener can be chained.
     */
    public SettingListAdapter setItems(List<SettingItem> itemList) {
        this.items.clear();
        if (itemList != null && itemList.size() > 0) {
            this.items.addAll(itemList);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Skips the notify when the list is already empty, avoiding a needless full rebind.
     */
    public void clearItems() {
        if (items.size() == 0) return;
        this.items.clear();
        notifyDataSetChanged();
    }

    public int getSize() {
        return items.size();
    }

    public List<SettingItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public SettingListAdapter setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Both guards must pass: with no listener nothing happens, and when ClickFilter.isClickAllowed
     * returns false the click is dropped before onItemClick.
     */
    public final void dispatchItemClick(int position, SettingItem item) {
        if (itemClickListener == null) return;
        if (!ClickFilter.isClickAllowed()) return;
        itemClickListener.onItemClick(position, item);
    }

    /**
     * Mutable row model. iconRes, titleColor and subtitleColor are resource ids, and 0 or below
     * keeps the default. colorState 1 or 2 switches to the orange arrow and subtitle color.
     * topMargin is in pixels.
     */
    public static class SettingItem {

        public String title = "";
        public String subtitle = "";
        public int iconRes = 0;
        public int topMargin = 0;
        public boolean selected = false;
        public int type = 0;
        public int colorState = 0;

        /**
         * onBindViewHolder reads this only for the bottom divider's visibility; the arrow's
         * visibility follows selected.
         */
        public boolean arrowVisible = true;

        public int titleColor = 0;

        public int subtitleColor = 0;
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TextView subtitleView;

        public ConstraintLayout rootLayout;

        public ImageView arrowView;

        public View dividerView;

        /**
         * Title colors from the inflated layout. They are restored whenever an item has no
         * titleColor, so a recycled row does not keep an earlier item's color.
         */
        private final ColorStateList defaultTitleColors;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.id_setting_simple_main_layout);
            titleView = itemView.findViewById(R.id.id_setting_simple_title_text);
            defaultTitleColors = titleView.getTextColors();
            subtitleView = itemView.findViewById(R.id.id_setting_content_text);

            arrowView = itemView.findViewById(R.id.id_item_setting_arrow);
            dividerView = itemView.findViewById(R.id.id_item_bottom_guide_line);
            // Subtitle size is set once per holder, while title size is set on every bind because
            // it depends on selected.
            subtitleView.setTextSize(DimenUtils.pxToPx(13f));
        }
    }


    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_simple, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        SettingItem item = items.get(position);
        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.subtitle);
        if (item.selected) {
            holder.rootLayout.setBackgroundColor(
                    // Selected background color.
                    holder.rootLayout.getContext().getResources().getColor(R.color.transparent)
            );

            holder.arrowView.setVisibility(View.INVISIBLE);
            holder.subtitleView.setVisibility(View.INVISIBLE);
            holder.titleView.setTextSize(DimenUtils.pxToPx(16f));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.rootLayout.setBackgroundColor(
                    // Default background color.
                    holder.rootLayout.getContext().getResources().getColor(R.color.white)
            );
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.titleView.setTextSize(DimenUtils.pxToPx(15f));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The gray arrow is set first, colorState may swap it, and iconRes may override both; the
        // last setImageResource wins.
        holder.arrowView.setImageResource(R.mipmap.arrow_gray_new_to_right);
        if (item.colorState == 1) {
            holder.arrowView.setImageResource(R.mipmap.arrow_gray_new_orange_to_right);
            holder.subtitleView.setTextColor(holder.subtitleView.getContext().getResources().getColor(R.color.orange_FF4C00));
        } else if (item.colorState == 2) {
            holder.arrowView.setImageResource(R.mipmap.arrow_gray_new_orange_to_right);
            holder.subtitleView.setTextColor(holder.subtitleView.getContext().getResources().getColor(R.color.orange_FF4C00));
        } else {
            holder.arrowView.setImageResource(R.mipmap.arrow_gray_new_to_right);
            holder.subtitleView.setTextColor(holder.subtitleView.getContext().getResources().getColor(R.color.text_color_gray_999999));
        }
        // iconRes replaces the arrow image; there is no separate icon view.
        if (item.iconRes > 0) holder.arrowView.setImageResource(item.iconRes);
        if (item.titleColor > 0)
            holder.titleView.setTextColor(ContextCompat.getColor(holder.titleView.getContext(), item.titleColor));
        else
            holder.titleView.setTextColor(holder.defaultTitleColors);
        // subtitleColor overrides the colorState color. For example, the first invoice row keeps
        // the gray arrow but gets orange subtitle text from this line.
        if (item.subtitleColor > 0)
            holder.subtitleView.setTextColor(ContextCompat.getColor(holder.titleView.getContext(), item.subtitleColor));
        // The cast assumes the row's params are RecyclerView.LayoutParams; topMargin in pixels
        // separates groups, such as the 10dp gap before a section's first row.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rootLayout.getLayoutParams();
        layoutParams.topMargin = item.topMargin;

        // The click reports the position and item captured at this bind.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemViewClicked(position,item,view);
            }
        });
        if (item.arrowVisible)
            holder.dividerView.setVisibility(View.VISIBLE);
        else
            holder.dividerView.setVisibility(View.INVISIBLE);


    }

    /**
     * Dispatches first, then the analytics helper records the click, even when dispatchItemClick
     * ignored it.
     */
    @SensorsDataInstrumented
    private void onItemViewClicked(int position, SettingItem item, View view) {
        dispatchItemClick(position, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Five invoice rows with types 0 to 4 in order. Rows 0 and 4 start groups with a 10dp top
     * margin, and rows 3 and 4 hide the divider.
     */
    public List<SettingItem> getInvoiceItems() {
        List<SettingItem> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            SettingItem item = new SettingItem();
            switch (i) {
                case 0:
                    item.title = "申请开票";
                    item.subtitle = "去开票";
                    item.subtitleColor = R.color.orange_FF4C00;
                    item.topMargin = (int) DimenUtils.dpToPx(10);
                    item.type = 0;
                    break;
                case 1:
                    item.title = "开票申请记录";
                    item.type = 1;
                    break;
                case 2:
                    item.title = "抬头管理";
                    item.type = 2;
                    break;
                case 3:
                    item.title = "发票邮箱地址";
                    item.type = 3;
                    item.arrowVisible = false;
                    break;
                case 4:
                    item.title = "自动开票设置";
                    item.topMargin = (int) DimenUtils.dpToPx(10);
                    item.type = 4;
                    item.arrowVisible = false;
                    break;
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Three rows, all left at type 0, so a listener must tell them apart by position; only the
     * first has a top margin.
     */
    public List<SettingItem> getPrivacyItems() {
        List<SettingItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SettingItem item = new SettingItem();
            switch (i) {
                case 0:
                    item.title = "平台服务协议";
                    item.topMargin = (int) DimenUtils.dpToPx(10);
                    break;
                case 1:
                    item.title = "隐私政策";
                    break;
                case 2:
                    item.title = "隐私政策简要版";
                    break;
            }
            items.add(item);
        }
        return items;
    }

    /**
     * The loop runs for i = 0 to 2, giving three rows: the about row (type 3, subtitle "V" plus
     * versionCode, so "1.0" shows as "V1.0"), share (type 4, no divider) and privacy (type 5, new
     * group).
     */
    public List<SettingItem> getAboutItems(String versionCode) {
        List<SettingItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SettingItem item = new SettingItem();
            switch (i) {
                case 0:
                    item.title = "关于示例拍卖";
                    item.subtitle = "V"+versionCode;
                    item.topMargin = (int) DimenUtils.dpToPx(10);
                    item.type = 3;
                    break;
                case 1:
                    item.title = "分享App";
                    item.arrowVisible = false;
                    item.type = 4;
                    break;
                case 2:
                    item.title = "隐私";
                    item.topMargin = (int) DimenUtils.dpToPx(10);
                    item.type = 5;
                    break;
                case 3:
                    item.title = "个人信息收集清单";
                    item.type = 6;
                    break;
                case 4:
                    item.title = "第三方信息共享清单";
                    item.type = 7;
                    break;
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Eight rows whose type equals their index, 0 to 7. Rows 0 and 5 get the group margin, row 3
     * shows the version as V plus versionCode, and row 4 hides the divider.
     */
    public List<SettingItem> getMineItems(String versionCode) {
        List<SettingItem> items = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            SettingItem item = new SettingItem();
            switch (i) {
                case 0:
                    item.title = "我的资料";
                    item.topMargin = (int) DimenUtils.dpToPx(10);
                    item.type = 0;
                    break;
                case 1:
                    item.title = "账号与安全";
                    item.type = 1;
                    break;
                case 2:
                    item.title = "合约签署";
                    item.type = 2;
                    break;
                case 3:
                    item.title = "关于示例拍卖";
                    item.subtitle = "V"+versionCode;
                    item.type = 3;
                    break;
                case 4:
                    item.title = "分享App";
                    item.arrowVisible = false;
                    item.type = 4;
                    break;
                case 5:
                    item.title = "隐私";
                    item.topMargin = (int) DimenUtils.dpToPx(10);
                    item.type = 5;
                    break;
                case 6:
                    item.title = "个人信息收集清单";
                    item.type = 6;
                    break;
                case 7:
                    item.title = "第三方信息共享清单";
                    item.type = 7;
                    break;
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Four rows, all left at type 0, so clicks are told apart by position. The first row and the
     * last, account deletion with a warning subtitle, each get a 10dp top margin.
     */
    public List<SettingItem> getSecuritySettings() {
        List<SettingItem> items = new ArrayList<>();
        SettingItem item1 = new SettingItem();
        item1.topMargin = (int) DimenUtils.dpToPx(10);
        item1.title = "修改保证金提现密码";
        SettingItem item2 = new SettingItem();
        item2.title = "更改登录密码";
        SettingItem item3 = new SettingItem();
        item3.title = "更换手机号";
        SettingItem item4 = new SettingItem();
        item4.title = "注销账号";
        item4.subtitle = "注销后账号无法恢复，请谨慎操作";
        item4.topMargin = (int) DimenUtils.dpToPx(10);
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        return items;
    }


}
