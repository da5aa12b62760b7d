/*
 * Renders FilterTab items as text chips from one layout, styled orange when selected and gray
 * otherwise.
 */
package app.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dh.auction.R;
import com.dh.auction.bean.FilterTab;

import java.util.List;

import app.util2.DrawableUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FilterTabAdapter extends BaseQuickAdapter<FilterTab, BaseViewHolder> {
    public FilterTabAdapter(@Nullable List<FilterTab> data) {
        super(R.layout.item_mine_discuss_record_second_filter_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FilterTab item) {
        TextView tv = helper.getView(R.id.content);
        // Both branches set the background and the text color, so a recycled chip never keeps the
        // other state. The 4 is the corner value given to DrawableUtils.roundedSolid.
        if(item.isSelect){
            tv.setBackground(DrawableUtils.roundedSolid(getContext().getColor(R.color.orange_FFFFEBE2), 4));
            tv.setTextColor(getContext().getColor(R.color.orange_FF4C00));
        }else{
            tv.setBackground(DrawableUtils.roundedSolid(getContext().getColor(R.color.modify_title_input_bg), 4));
            tv.setTextColor(getContext().getColor(R.color.text_color_gray_666666));
        }
        tv.setText(item.content);
    }
}
