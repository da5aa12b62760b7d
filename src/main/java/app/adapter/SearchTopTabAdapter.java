/*
 * Renders filter tabs for the search top bar. The selected tab is drawn as a white rounded chip
 * with dark bold text, and the others as plain gray text.
 */
package app.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.dh.auction.R;
import com.dh.auction.bean.FilterTab;

import app.base.BaseAdapter;
import app.base.BaseTabViewHolder;
import app.util2.DrawableUtils;

import java.util.List;

public class SearchTopTabAdapter extends BaseAdapter<FilterTab, BaseTabViewHolder>
{
    public SearchTopTabAdapter(List<FilterTab> items)
    {
        super(R.layout.item_auction_discuss_search_top_layout, items);
    }

    public final void bindTab(BaseTabViewHolder helper, FilterTab item)
    {
        // A null item leaves the row's previous look unchanged.
        if (item == null)
        {
            return;
        }

        TextView titleTv = (TextView) helper.getView(R.id.id_content_tv);
        titleTv.setText(item.content);
        if (item.isSelect)
        {
            titleTv.setBackground(DrawableUtils.roundedSolid(context.getColor(R.color.white), 4));
            titleTv.setTextColor(context.getColor(R.color.black_131415));
        }
        else
        {
            // Unselected tabs drop the background, so no chip from an earlier selected binding
            // remains after the view is reused.
            titleTv.setBackground(null);
            titleTv.setTextColor(context.getColor(R.color.text_color_gray_666666));
        }
        titleTv.setTypeface(null, item.isSelect ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void convert(BaseTabViewHolder helper, FilterTab item)
    {
        bindTab(helper, item);
    }
}
