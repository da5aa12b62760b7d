/*
 * Binds FilterTab items into a quick-adapter list. BaseQuickAdapter inflates the given layout and
 * calls convert for each row, which hands off to bindTab to set the tab's text, orange when
 * isSelect is true and gray otherwise.
 */
package app.adapter;

import android.widget.TextView;

import com.dh.auction.R;
import com.dh.auction.bean.FilterTab;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TimeFilterAdapter extends BaseQuickAdapter<FilterTab, BaseViewHolder> {

    public TimeFilterAdapter(List<FilterTab> list) {
        super(R.layout.item_mine_discuss_time_filter_layout, list);
    }

    @Override
    public void convert(BaseViewHolder holder, FilterTab item) {
        bindTab(holder, item);
    }

    public final void bindTab(BaseViewHolder holder, FilterTab tab) {
        TextView textView = (TextView) holder.getView(R.id.content);
        // Both branches set a color because rows are reused.
        if (tab.isSelect) textView.setTextColor(getContext().getColor(R.color.orange_FF4C00));
        else textView.setTextColor(getContext().getColor(R.color.text_color_gray_666666));
        textView.setText(tab.content);
    }
}
