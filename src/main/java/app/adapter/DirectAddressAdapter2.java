/*
 * Lists delivery addresses for picking, one row per bean from the parent's data list. Each row
 * shows the joined address, with a badge and a hidden label prefix when the address is the primary
 * one, plus contact name and phone, and a check box that is checked when the bean's id matches
 * selectedAddress. A row tap, a user check and an edit tap all go through notifyAddressAction with
 * codes 0, 1 and 2, which forwards to both listener3 and the parent's listener. selectById seeds
 * the selection with a bean that carries only an id, and only while nothing is selected.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.DirectAddressTotalBean;
import com.dh.auction.view.AuctionCheckedBox;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ColoredClickableSpan;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;

public class DirectAddressAdapter2 extends DirectAddressAdapter4 {

    /**
     * Interface listener kept alongside the parent's function listener; every action is sent to
     * both.
     */
    public AddressSelectListener listener3;
    /**
     * Compared with rows by id alone, so a bean from selectById that holds only an id is enough to
     * check a row.
     */
    public DirectAddressTotalBean.DirectAddressBean selectedAddress;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_picker, parent, false);
        return new DirectAddressAdapter2.AddressViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddressViewHolder holder = (AddressViewHolder) viewHolder;
        DirectAddressTotalBean.DirectAddressBean item = getDataList().get(position);
        // A null entry returns before any view is set, so a recycled row keeps its previous
        // content.
        if (item == null) {
            return;
        }

        // Only the value 1 counts as primary; any other value takes the plain branch.
        if (item.isPrimary == 1) {
            holder.primaryTipText.setVisibility(View.VISIBLE);
            String fullAddress = "默认地址" + item.province + item.city + item.county + item.address;
            SpannableString span = new SpannableString(fullAddress);
            int color = ContextCompat.getColor(holder.addressText.getContext(), R.color.transparent);
            // Hides the leading four-character label under the primary tip badge
            ColoredClickableSpan clickSpan = new ColoredClickableSpan(color) {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    super.onClick(widget);

                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);

                }
            };
            // The end index 4 matches the length of the prefix added above; changing the prefix
            // text means changing this index.
            span.setSpan(clickSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.addressText.setText(span);
        } else {
            holder.primaryTipText.setVisibility(View.GONE);
            // Joined with no separators, and by Java string rules a null field appears as "null".
            String fullAddress = item.province + item.city + item.county + item.address;
            holder.addressText.setText(fullAddress);
        }
        String nameAndPhone = item.contactName + " " + item.contactPhone;
        holder.nameAndPhoneText.setText(nameAndPhone);

        // The extra margin goes only on the last row, and other rows are set back to 0 because
        // holders are recycled.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.mainLayout.getLayoutParams();
        if (position == getItemCount() - 1) {
            lp.bottomMargin = (int) DimenUtils.dpToPx(10);
        } else {
            lp.bottomMargin = 0;
        }

        holder.mainLayout.setOnClickListener(v -> {
            onItemClick(position, item, v);
        });
        holder.editLayout.setOnClickListener(v -> {
            onEditClick(position, item, v);
        });

        // With no selection, every row is unchecked.
        boolean checked = selectedAddress != null && selectedAddress.id == item.id;
        // This runs while the previous bind's listener is still attached; the pressed-state guard
        // in onCheckedChanged keeps that programmatic change from being reported.
        holder.checkBox.setChecked(checked);
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckedChanged(item, position, buttonView, isChecked);
        });
    }

    @SensorsDataInstrumented
    private void onItemClick(int position, DirectAddressTotalBean.DirectAddressBean item, View it) {
        notifyAddressAction(0, position, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    private void onCheckedChanged(DirectAddressTotalBean.DirectAddressBean item, int position, CompoundButton buttonView, boolean isChecked) {
        // Only react to changes made by the user, not by setChecked during binding
        if (!buttonView.isPressed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            return;
        }

        // Only checking is reported. Unchecking neither clears selectedAddress nor notifies, and
        // other rows are not redrawn here.
        if (isChecked) {
            selectedAddress = item;
            notifyAddressAction(1, position, item);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onEditClick(int position, DirectAddressTotalBean.DirectAddressBean item, View it) {
        notifyAddressAction(2, position, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    /**
     * Action codes: 0 for a row tap, 1 for a user check, 2 for an edit tap. listener3 is called
     * before the parent's listener, and either may be null.
     */
    public final void notifyAddressAction(int action, int position, DirectAddressTotalBean.DirectAddressBean item) {
        if (listener3 != null) {
            listener3.onAddressAction(action, position, item);
        }
        if (getListener() != null) {
            getListener().invoke(action, position, item);
        }
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    /**
     * Takes effect only while nothing is selected; later calls are ignored even with a different
     * id.
     */
    public void selectById(int addressId) {
        if (selectedAddress == null) {
            selectedAddress = new DirectAddressTotalBean.DirectAddressBean();
            selectedAddress.id = addressId;
            notifyDataSetChanged();
        }
    }

    public interface AddressSelectListener {
        void onAddressAction(int action, int position, DirectAddressTotalBean.DirectAddressBean bean);
    }

    /**
     * changeButton is styled and then hidden at creation, and binding never shows it again.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout mainLayout;
        public TextView primaryTipText;
        public TextView addressText;
        public TextView nameAndPhoneText;
        public AuctionCheckedBox checkBox;
        public ConstraintLayout editLayout;
        public TextView changeButton;

        public AddressViewHolder(View view) {
            super(view);

            mainLayout = view.findViewById(R.id.id_item_direct_main_layout);
            primaryTipText = view.findViewById(R.id.id_address_primary_tip_text);
            addressText = view.findViewById(R.id.id_direct_address_text);
            nameAndPhoneText = view.findViewById(R.id.id_address_name_and_phone_text);
            changeButton = view.findViewById(R.id.id_change_order_address_button);
            editLayout = view.findViewById(R.id.edit_layout);

            // Backgrounds that do not depend on the item are built once per holder, not on every
            // bind.
            changeButton.setBackground(DrawableUtils.strokedRounded(ContextCompat.getColor(view.getContext(), R.color.blue_5098FF), 50, 1f));
            primaryTipText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(view.getContext(), R.color.orange_FF4C00), 2));

            changeButton.setVisibility(View.GONE);
            checkBox = view.findViewById(R.id.check_box);
        }
    }
}
