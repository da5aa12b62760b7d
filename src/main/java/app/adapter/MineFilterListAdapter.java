/*
 * Binds saved filter entries to rows that show a title, up to four option lines (model, level,
 * fineness, attributes) and an expand/collapse toggle. Each entry's isOpen flag stores its
 * expanded state. Tapping the toggle flips the flag and rebinds the row, which switches the lines
 * between one ellipsized line and unlimited lines. After binding, a posted width check decides
 * whether the toggle is visible. Rename, top-up and delete taps are registered through
 * holder.addOnClickListener.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.MineFilterListBean;
import com.dh.auction.bean.params.SaveFilterParams;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseAdapter;
import app.base.BaseTabViewHolder;
import app.util2.TextUtil;

/**
 * 我的筛选适配器
 */
public class MineFilterListAdapter extends BaseAdapter<MineFilterListBean.DataDTO, BaseTabViewHolder> {

    public MineFilterListAdapter(List<MineFilterListBean.DataDTO> dataList) {
        super(R.layout.item_mine_filter_list_manager_layout, dataList);
    }

    @Override
    public void convert(final BaseTabViewHolder holder, final MineFilterListBean.DataDTO item) {
        bindContent(holder, item);
    }

    /**
     * A null item returns before anything is set, so the row keeps whatever it showed before.
     */
    private void bindContent(final BaseTabViewHolder holder, final MineFilterListBean.DataDTO dataDTO) {
        final TextView topUpIconTv = holder.getView(R.id.top_up_icon_tv);
        final TextView titleTv = holder.getView(R.id.title_tv);
        final TextView modelTv = holder.getView(R.id.model_tv);
        final TextView levelTv = holder.getView(R.id.level_tv);
        final TextView qualityTv = holder.getView(R.id.quality_tv);
        final TextView propertyTv = holder.getView(R.id.property_tv);
        final TextView openTv = holder.getView(R.id.open_tv);
        if (dataDTO == null) {
            return;
        }
        // The top icon shows only for a topped entry at position 0; in every other case it is
        // INVISIBLE, which keeps its space in the layout.
        if (dataDTO.topping == 1 && holder.getPosition() == 0) {
            topUpIconTv.setVisibility(View.VISIBLE);
        } else {
            topUpIconTv.setVisibility(View.INVISIBLE);
        }
        if (!TextUtil.isNullString(dataDTO.title)) {
            titleTv.setText(dataDTO.title);
        } else {
            titleTv.setText("");
        }
        // Each option line hides itself (GONE) when its list is null or empty.
        bindOptionLine(modelTv, dataDTO.appHomeSearchVO.modelNameList, 0);
        bindOptionLine(levelTv, dataDTO.appHomeSearchVO.evaluationLevelList, 1);
        bindOptionLine(qualityTv, dataDTO.appHomeSearchVO.finenessNameList, 2);
        // Attributes are first flattened to their option names; a null result hides the property
        // line.
        bindOptionLine(propertyTv, collectOptionNames(dataDTO.appHomeSearchVO.skuAttributeList), 3);
        holder.addOnClickListener(R.id.modify_name_tv);
        holder.addOnClickListener(R.id.top_up_tv);
        holder.addOnClickListener(R.id.delete_tv);

        // Expanded rows show full text on every line; collapsed rows cut each line to one line
        // ending in an ellipsis.
        if (dataDTO.isOpen) {
            modelTv.setMaxLines(Integer.MAX_VALUE);
            modelTv.setEllipsize(null);
            levelTv.setMaxLines(Integer.MAX_VALUE);
            levelTv.setEllipsize(null);
            qualityTv.setMaxLines(Integer.MAX_VALUE);
            qualityTv.setEllipsize(null);
            propertyTv.setMaxLines(Integer.MAX_VALUE);
            propertyTv.setEllipsize(null);
            openTv.setText("收起");
            openTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.arrow_stroke_up_gray), null);
        } else {
            modelTv.setMaxLines(1);
            modelTv.setEllipsize(TextUtils.TruncateAt.END);
            levelTv.setMaxLines(1);
            levelTv.setEllipsize(TextUtils.TruncateAt.END);
            qualityTv.setMaxLines(1);
            qualityTv.setEllipsize(TextUtils.TruncateAt.END);
            propertyTv.setMaxLines(1);
            propertyTv.setEllipsize(TextUtils.TruncateAt.END);
            openTv.setText("展开");
            openTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.arrow_stroke_down_gray), null);
        }
        // Runs after the line limits are set so the check sees the final text of each line.
        postEllipsisUpdate(modelTv, levelTv, qualityTv, propertyTv, openTv);
        // Flipping isOpen and rebinding this position makes the branch above apply the new line
        // limits and toggle label.
        openTv.setOnClickListener(view -> {
            dataDTO.isOpen = !dataDTO.isOpen;
            notifyItemChanged(holder.getPosition());
        });
    }

    /**
     * Joins values with a full-width comma and adds a label by type: 0 model, 1 level, 2 fineness,
     * 3 attribute. For example, ["A","B"] with type 1 becomes "等级: A，B". Any other type leaves the
     * line visible but its text unchanged.
     */
    private void bindOptionLine(final TextView targetView, final List<String> values, final int type) {
        if (values != null && !values.isEmpty()) {
            targetView.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < values.size(); index++) {
                sb.append(values.get(index));
                if (index != values.size() - 1) {
                    sb.append("，");
                }
            }
            if (type == 0) {
                targetView.setText(String.format("型号: %s", sb));
            } else if (type == 1) {
                targetView.setText(String.format("等级: %s", sb));
            } else if (type == 2) {
                targetView.setText(String.format("成色: %s", sb));
            } else if (type == 3) {
                targetView.setText(String.format("属性: %s", sb));
            }
        } else {
            targetView.setVisibility(View.GONE);
        }
    }

    /**
     * Flattens every option of every attribute into one list, keeping their order. Two attributes
     * with options [x] and [y, z] give [x, y, z]. Null or empty input returns null rather than an
     * empty list, which bindOptionLine treats as hidden.
     */
    private List<String> collectOptionNames(final List<SaveFilterParams.SkuAttributeListBean> target) {
        if (target == null || target.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (SaveFilterParams.SkuAttributeListBean item : target) {
            for (SaveFilterParams.AttributeOptionListBean option : item.attributeOptionList) {
                result.add(option.optionName);
            }
        }
        return result;
    }

    /**
     * The check is posted to the view's queue so it runs after this binding finishes, once pending
     * layout has had a chance to give the views their widths.
     */
    private void postEllipsisUpdate(final TextView modelTv, final TextView levelTv, final TextView qualityTv, final TextView propertyTv, final TextView openTv) {
        if (modelTv == null || levelTv == null || qualityTv == null || propertyTv == null || openTv == null) {
            return;
        }
        modelTv.post(() -> updateEllipsisHint(modelTv, levelTv, qualityTv, propertyTv, openTv));
    }

    // 任一行文字超出可用宽度时显示展开按钮
    private static void updateEllipsisHint(final TextView modelTv, final TextView levelTv, final TextView qualityTv, final TextView propertyTv, final TextView openTv) {
        // Compares the one-line text width with the content width. For example, text measuring 320
        // px in a 300 px view with 10 px padding on each side gives 320 > 280, so the line
        // overflows. Lines that are not VISIBLE never count.
        final float modelTextWidth = modelTv.getPaint().measureText(modelTv.getText().toString());
        final int modelTextWidth2 = modelTv.getWidth() - modelTv.getPaddingLeft() - modelTv.getPaddingRight();
        final boolean modelEnable = modelTv.getVisibility() == View.VISIBLE && modelTextWidth > modelTextWidth2;

        final float levelTextWidth = levelTv.getPaint().measureText(levelTv.getText().toString());
        final int levelTextWidth2 = levelTv.getWidth() - levelTv.getPaddingLeft() - levelTv.getPaddingRight();
        final boolean levelEnable = levelTv.getVisibility() == View.VISIBLE && levelTextWidth > levelTextWidth2;

        final float qualityTextWidth = qualityTv.getPaint().measureText(qualityTv.getText().toString());
        final int qualityTextWidth2 = qualityTv.getWidth() - qualityTv.getPaddingLeft() - qualityTv.getPaddingRight();
        final boolean qualityEnable = qualityTv.getVisibility() == View.VISIBLE && qualityTextWidth > qualityTextWidth2;

        final float propertyTextWidth = propertyTv.getPaint().measureText(propertyTv.getText().toString());
        final int propertyTextWidth2 = propertyTv.getWidth() - propertyTv.getPaddingLeft() - propertyTv.getPaddingRight();
        final boolean propertyEnable = propertyTv.getVisibility() == View.VISIBLE && propertyTextWidth > propertyTextWidth2;

        // The toggle is hidden only when no visible line overflows. The full text width is
        // measured whatever the expanded state, so an expanded row with long text keeps its toggle
        // for collapsing.
        if (!modelEnable && !levelEnable && !qualityEnable && !propertyEnable) {
            if (openTv.getVisibility() == View.VISIBLE) {
                openTv.setVisibility(View.GONE);
            }
        } else {
            openTv.setVisibility(View.VISIBLE);
        }
    }
}
