/*
 * Binds seller deduction items into a load-more list. Each row shows a title, an amount, order
 * details, a status marker and a selection check box, while taps on the detail view go to the
 * adapter's child-click handling.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dh.auction.R;
import com.dh.auction.bean.DeductionListBean;

import java.text.DecimalFormat;
import java.util.List;

import app.util2.DateUtil;
import app.util2.TextUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SellerPayAdapter extends BaseQuickAdapter<DeductionListBean.DataDTO.ItemsDTO,BaseViewHolder> implements LoadMoreModule {
    public SellerPayAdapter(@Nullable List<DeductionListBean.DataDTO.ItemsDTO> data) {
        super(R.layout.item_seller_pay, data);
        // Registering R.id.detail sends taps on that view to the adapter's child-click listener
        // rather than the row click.
        addChildClickViewIds(R.id.detail);
    }

    @Override
    public void convert(BaseViewHolder helper, DeductionListBean.DataDTO.ItemsDTO item) {
        TextView titleTV = helper.getView(R.id.title);
        TextView signTV = helper.getView(R.id.sign);
        TextView priceTV = helper.getView(R.id.price);
        TextView contentTV = helper.getView(R.id.content);
        TextView check_box = helper.getView(R.id.check_box);
        if(item== null){
            return;
        }
        // Title, price and content are set only when their data is present, so a recycled row
        // keeps its earlier text when a field is missing.
        if(!TextUtil.isNullString(item.getTitle())){
            titleTV.setText(item.getTitle());
        }

        if(item.getNeedPayAmount() != null){
            // The amount's int value is divided by 100 and formatted to two decimals: 12345
            // becomes "¥123.45" and 5 becomes "¥0.05".
            double price = item.getNeedPayAmount().intValue()/100.0;
            DecimalFormat priceDF = new DecimalFormat("0.00");
            priceTV.setText("¥"+priceDF.format(price));
        }

        // The content needs both a non-empty order number and a non-zero createTime.
        if(!TextUtil.isNullString(item.getOrderNo()) && item.getCreateTime() != 0){
            String content = "售卖订单号：" + item.getOrderNo() + "\n下单时间：" + DateUtil.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            contentTV.setText(content);
        }


        int status = item.getStatus();
        // The sign view is shown only for status 1 or 4 and is removed from the layout otherwise.
        if(status == 1 || status == 4) {
            signTV.setVisibility(View.VISIBLE);
        }else{
            signTV.setVisibility(View.GONE);
        }

        // The check box drawable follows isSelect on every bind, so toggling it in the data and
        // rebinding updates the icon.
        if(item.isSelect()){
            check_box.setBackground(getContext().getResources().getDrawable(R.mipmap.check_icon_select));
        }else{
            check_box.setBackground(getContext().getResources().getDrawable(R.mipmap.check_icon_normal));
        }

    }
}
