/*
 * Binds address entries from the inherited data list into rows that show the full address, the
 * contact name and the phone. A primary address gets a visible tip view, and its text starts with
 * a four-character label covered by a transparent clickable span. Row clicks go to
 * notifyAddressClick, which calls listener2 and then the inherited listener with action code 2.
 * The last row gets a 10dp bottom margin and every other row a margin of 0.
 */
package app.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.DirectAddressTotalBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ColoredClickableSpan;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;

public class DirectAddressAdapter extends DirectAddressAdapter4 {
    public OnAddressClickListener listener2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder vh = (AddressViewHolder) holder;
        // Casts each entry to DirectAddressBean. A null entry returns early, so the reused row
        // keeps whatever it was last bound to.
        DirectAddressTotalBean.DirectAddressBean bean = (DirectAddressTotalBean.DirectAddressBean) getDataList().get(position);

        if (bean == null) {
            return;
        }

        // Only the value 1 marks the primary address; any other value takes the plain-text branch.
        if (bean.isPrimary == 1) {
            vh.primaryTip.setVisibility(View.VISIBLE);
            String s = "默认地址" + bean.province + bean.city + bean.county + bean.address;
            SpannableString spannableString = new SpannableString(s);
            // The span covers exactly the first four characters, the label, drawing them
            // transparent. Its click calls the parent span's handler and then tracks the view.
            spannableString.setSpan(new ColoredClickableSpan(ContextCompat.getColor(vh.addressText.getContext(), R.color.transparent)) {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    super.onClick(widget);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            }, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            vh.addressText.setText(spannableString);
        } else {
            vh.primaryTip.setVisibility(View.GONE);
            String s = bean.province + bean.city + bean.county + bean.address;
            vh.addressText.setText(s);
        }

        String s2 = bean.contactName + " " + bean.contactPhone;
        vh.nameAndPhoneText.setText(s2);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) vh.itemLayout.getLayoutParams();

        // Holders are reused, so the margin is set to 0 for every row except the last one, which
        // gets 10dp.
        if (position == getItemCount() - 1) {
            lp.bottomMargin = (int) DimenUtils.dpToPx(10);
        } else {
            lp.bottomMargin = 0;
        }

        vh.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddressItemClick(position, bean, v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int res = R.layout.item_direct_address;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(res, parent, false);
        return new AddressViewHolder(view);
    }

    @SensorsDataInstrumented
    private void onAddressItemClick(int position, DirectAddressTotalBean.DirectAddressBean bean, View v) {
        notifyAddressClick(position, bean);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Both listeners may be set; listener2 is called first, then the inherited listener receives
     * 2, the position and the bean.
     */
    public final void notifyAddressClick(int position, DirectAddressTotalBean.DirectAddressBean bean) {
        if (listener2 != null) {
            listener2.onAddressClick(position, bean);
        }

        if (getListener() != null) {
            getListener().invoke(2, position, bean);
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry, with no extra rows.
        return getDataList().size();
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView primaryTip;
        public TextView addressText;
        public TextView nameAndPhoneText;
        public ConstraintLayout itemLayout;

        public AddressViewHolder(View view) {
            super(view);

            itemLayout = view.findViewById(R.id.id_item_direct_main_layout);
            primaryTip = view.findViewById(R.id.id_address_primary_tip_text);
            addressText = view.findViewById(R.id.id_direct_address_text);
            nameAndPhoneText = view.findViewById(R.id.id_address_name_and_phone_text);

            // The tip's background is built once per holder, and its visibility is decided on each
            // bind.
            primaryTip.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(view.getContext(), R.color.orange_FF4C00), 2));
        }
    }

    public interface OnAddressClickListener {
        void onAddressClick(int position, DirectAddressTotalBean.DirectAddressBean bean);
    }
}
