/*
 * Shows a bottom-sheet popup listing deposit tiers beside the monthly purchase allowance each one
 * unlocks, with a note under the list. The constructor needs initView to have run inside
 * super(context), because initView's call to bindViews sets the view fields that initViews and
 * bindClickListeners then style and wire. Callers pass a DepositBalance.GearIllustrate to
 * setIllustrate, which turns the note into text with a tappable 在线客服 phrase and rebuilds the rows
 * through buildGearItems into GearAdapter. Tapping outside the content or the close icon
 * dismisses, while taps on the content itself are absorbed.
 */
package app.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.DepositBalance;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.ColoredClickableSpan;
import app.util2.DrawableUtils;
import app.util2.JumpUtils;
import app.util2.TextUtil;

/**
 * 1.类用途：专项保证金转化可购额度档位弹窗。
 * 2.实现功能：
 * ①.展示档位列表与购买说明文案；
 * ②.支持“在线客服”标注高亮并跳转；
 * ③.提供主背景色配置能力。
 */
public class MarginGearPopup extends FullScreenPop {

    // 1.成员变量：主布局
    public ConstraintLayout mainLayout;

    // 1.成员变量：内容布局
    public ConstraintLayout innerLayout;

    // 1.成员变量：关闭按钮
    public ImageView closeIcon;

    // 1.成员变量：档位列表
    public RecyclerView gearList;

    // 1.成员变量：列表适配器
    public GearAdapter adapter;

    // 1.成员变量：档位说明标题
    public TextView tipText;

    // 1.构造方法：初始化弹窗
    public MarginGearPopup(@NonNull Context context) {
        super(context);
        setFocusable(true);
        setAnimationStyle(R.style.Animation_bottom_Sheet);

        // initViews and bindClickListeners dereference fields that bindViews assigns, so they rely
        // on initView having already run inside super(context); running them before that would
        // throw a NullPointerException.
        initViews();
        bindClickListeners();
    }

    // 1.初始化方法：加载布局并返回
    @NonNull
    @Override
    public View initView() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_margin_gear, null, false);
        bindViews(popView);
        return popView;
    }

    // 1.初始化方法：绑定视图
    public final void bindViews(@NonNull View popView) {
        mainLayout = popView.findViewById(R.id.id_margin_gear_main_layout);
        innerLayout = popView.findViewById(R.id.id_margin_gear_inner_layout);
        closeIcon = popView.findViewById(R.id.id_gear_close_icon_image);
        gearList = popView.findViewById(R.id.id_margin_gear_recycler);
        tipText = popView.findViewById(R.id.id_gear_tip_text);
    }

    // 1.初始化方法：初始化视图与适配器
    public final void initViews() {
        // Only the inner content gets the white background from DrawableUtils.leftRoundedSolid,
        // with 16 as its corner argument; mainLayout stays the outer area whose tap dismisses.
        innerLayout.setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.white), 16));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        gearList.setLayoutManager(layoutManager);
        adapter = new GearAdapter();
        gearList.setAdapter(adapter);
        // The note starts empty and is filled only when setIllustrate receives data with a
        // non-null gear list.
        tipText.setText("");
    }

    // 2.设置入口：更新档位数据与高亮文案
    public void setIllustrate(DepositBalance.GearIllustrate data) {
        // Rows are rebuilt on every call, even for null input. If data or its gearList is null,
        // the note keeps its previous text and the list shows only the header row. A null
        // illustrate with a valid list clears the note to empty. Example: a list of two tiers
        // yields three rows.
        List<DepositBalance.GearData> gearDataList = new ArrayList<>();
        if (data != null && data.gearList != null) {
            String illustrate = data.illustrate;
            applyServiceLink(tipText, illustrate != null ? illustrate : "");
            gearDataList.addAll(data.gearList);
        }
        adapter.setItems(buildGearItems(gearDataList));
    }

    // 2.设置入口：切换主背景色
    public void setMainBackgroundColor(@ColorRes int colorRes) {
        // Returns without effect when the view was never bound.
        if (mainLayout == null) {
            return;
        }
        mainLayout.setBackgroundColor(ContextCompat.getColor(mainLayout.getContext(), colorRes));
    }

    // 3.工具方法：构建列表数据
    @NonNull
    public final List<GearItem> buildGearItems(List<DepositBalance.GearData> data) {
        // The header row is always item 0, and GearAdapter bolds position 0, so the header must
        // stay first.
        List<GearItem> items = new ArrayList<>();
        GearItem header = new GearItem();
        header.key = "专项保证金档位(元)";
        header.value = "每月累计可购买额度(元)";
        items.add(header);

        if (data != null && data.size() > 0) {
            for (DepositBalance.GearData gear : data) {
                GearItem item = new GearItem();

                // Both columns use GearData.parseShowValueStr. For a tier flagged noLimit, 以上 is
                // appended to the allowance, so a formatted allowance X shows as X以上.
                item.key = gear.parseShowValueStr(gear.minAmount);
                item.value = gear.parseShowValueStr(gear.availableAmount);
                if(gear.noLimit) {
                    item.value += "以上";
                }

                items.add(item);
            }
        }
        return items;
    }

    // 3.工具方法：高亮在线客服并绑定跳转
    public final void applyServiceLink(@NonNull TextView view, String content) {
        // Content that is empty or lacks 在线客服 is shown as plain text; otherwise the phrase is
        // highlighted and linked.
        if (TextUtil.isEmptyOrNullString(content)) {
            view.setText(content);
            return;
        }
        String target = "在线客服";
        if (!content.contains(target)) {
            view.setText(content);
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        // Only the first occurrence is linked. Example: in 请联系在线客服, start is 3 and end is 7, which
        // covers the four characters of the phrase.
        int start = content.indexOf(target);
        int end = start + target.length();
        ColoredClickableSpan colorSpan = new ColoredClickableSpan(ContextCompat.getColor(view.getContext(), R.color.blue_5098FF)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // Opens the target through JumpUtils with the TextView's context, then records the
                // click.
                JumpUtils.jumpWithoutParams(view.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the link.
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would not respond.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 6.其他：绑定点击事件
    public final void bindClickListeners() {
        // The outer layout dismisses on tap. The inner layout has its own listener, so taps on the
        // content are consumed there and do not fall through to the dismissing outer area.
        mainLayout.setOnClickListener(this::onOuterClick);
        innerLayout.setOnClickListener(MarginGearPopup::onInnerClick);
        closeIcon.setOnClickListener(this::onCloseClick);
    }

    // 6.其他：处理点击外部关闭
    @SensorsDataInstrumented
    private void onOuterClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 6.其他：拦截内容区点击
    @SensorsDataInstrumented
    public static void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 6.其他：处理关闭按钮点击
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 9.内部结构：列表数据项
    public static class GearItem {
        /**
         * Defaults to empty strings, so an unset column binds as blank text rather than null.
         */
        public String key = "";
        public String value = "";
    }

    // 9.内部结构：列表适配器
    public static class GearAdapter extends RecyclerView.Adapter<GearViewHolder> {

        public final List<GearItem> items = new ArrayList<>();

        public GearAdapter() {
            setItems(new ArrayList<>());
        }

        /**
         * Replaces the whole list and redraws every row; null or empty input leaves the list
         * empty.
         */
        public void setItems(List<GearItem> data) {
            items.clear();
            if (data != null && data.size() > 0) {
                items.addAll(data);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public GearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gear_margin, parent, false);
            return new GearViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GearViewHolder holder, int position) {
            holder.keyText.setText(items.get(position).key);
            holder.valueText.setText(items.get(position).value);

            // Both branches set the typeface because RecyclerView reuses holders. Without the else
            // branch, a holder first bound as the header would stay bold when rebound to a tier
            // row.
            if(position == 0) {
                holder.keyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.keyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.valueText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // Row shades alternate by position: rows 0, 2 and 4 (the header included) get
            // gray_F9F9F9, and rows 1 and 3 get white_FFFCFCFC. Both are set each time for the
            // same reuse reason.
            if(position % 2 == 0) {
                holder.mainLayout.setBackgroundColor(ContextCompat.getColor(holder.mainLayout.getContext(), R.color.gray_F9F9F9));
            } else {
                holder.mainLayout.setBackgroundColor(ContextCompat.getColor(holder.mainLayout.getContext(), R.color.white_FFFCFCFC));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    // 9.内部结构：列表Item视图容器
    public static class GearViewHolder extends RecyclerView.ViewHolder {

        public final TextView keyText;
        public final TextView valueText;

        public final ConstraintLayout mainLayout;

        public GearViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_item_gear_margin_main_layout);

            keyText = itemView.findViewById(R.id.id_gear_key_text);
            valueText = itemView.findViewById(R.id.id_gear_value_text);
        }
    }
}
