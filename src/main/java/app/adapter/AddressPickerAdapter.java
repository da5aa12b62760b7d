/*
 * Shows a selectable list of delivery addresses and reports user actions to two optional
 * listeners. setAddresses copies the caller's list with primary entries moved to the front, and
 * onBindViewHolder fills each row. Each row's click targets go through small handlers into
 * dispatchAction or dispatchEdit, which drop the event when no listener is set. The current choice
 * is held in selectedAddress and matched to rows by id, so selectAddressId can seed it with a bare
 * AddressInfo before the real entries arrive. orderId, set through setOrderId, decides whether
 * rows offer the change button.
 */
package app.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.view.AuctionCheckedBox;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ColoredClickableSpan;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public AddressActionListener actionListener;
    public AddressEditListener editListener;
    /**
     * Refilled by setAddresses; getItemCount and getAddressCount both read its size.
     */
    public final List<AddressInfo> addresses = new ArrayList<>();
    /**
     * Compared with rows by id only, so it may be a different object from any list entry.
     */
    public AddressInfo selectedAddress;
    /**
     * -1 means no order; any positive value makes onBindViewHolder show the change button on every
     * row.
     */
    public long orderId = -1L;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressViewHolder = ((AddressViewHolder) holder);
        AddressInfo address = addresses.get(position);
        // A null entry returns without binding anything; setAddresses never adds nulls itself.
        if (address == null) return;
        if (address.isPrimary) {
            addressViewHolder.primaryTipText.setVisibility(View.VISIBLE);
            // Region and street are separated by a tab in both branches.
            String text = "默认地址" + address.region + "\t" + address.addr;
            SpannableString spannableString = new SpannableString(text);
            // Transparent span over the leading label, which the tip view covers
            ColoredClickableSpan span = new ColoredClickableSpan(ContextCompat.getColor(addressViewHolder.addressText.getContext(), R.color.transparent)) {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    super.onClick(widget);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            };
            // Indices 0 to 4 match the four-character label at the start of text, leaving region
            // and addr unstyled.
            spannableString.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            addressViewHolder.addressText.setText(spannableString);
        } else {
            addressViewHolder.primaryTipText.setVisibility(View.GONE);
            String text = address.region + "\t" + address.addr;
            addressViewHolder.addressText.setText(text);
        }
        String nameAndPhone = address.name + " " + address.phone;
        addressViewHolder.namePhoneText.setText(nameAndPhone);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) addressViewHolder.mainLayout.getLayoutParams();
        // Only the last row gets a 10dp bottom margin; the else branch resets it because recycled
        // holders keep whatever margin their previous row had.
        if (position == getItemCount() - 1) {
            layoutParams.bottomMargin = (int) DimenUtils.dpToPx(10);
        } else {
            layoutParams.bottomMargin = 0;
        }
        // The lambdas capture the bound position and address, so each rebind replaces the
        // listeners left from the holder's previous row.
        addressViewHolder.mainLayout.setOnClickListener(view -> onItemClick(position, address, view));
        addressViewHolder.editLayout.setOnClickListener(view -> onChangeClick(position, address, view));
        // The change button is shown and wired to the edit listener only when orderId is positive;
        // 0 and the default -1 both hide it.
        if (orderId > 0) {
            addressViewHolder.changeButton.setVisibility(View.VISIBLE);
            addressViewHolder.changeButton.setOnClickListener(view -> onEditClick(position, address, view));

        } else {
            addressViewHolder.changeButton.setVisibility(View.GONE);
        }
        // setChecked runs while the previous bind's listener is still attached; onCheckedChanged
        // ignores that change because it did not come from a press.
        addressViewHolder.checkBox.setChecked(selectedAddress != null && selectedAddress.id == address.id);
        addressViewHolder.checkBox.setOnCheckedChangeListener((button, b) -> onCheckedChanged(address, position, button, b));
    }

    @SensorsDataInstrumented
    private void onCheckedChanged(AddressInfo address, int position, CompoundButton button, boolean b) {
        // Ignore changes that were not made by the user's touch
        if (!button.isPressed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(button);
            return;
        }
        // Unchecking leaves selectedAddress as it was and sends nothing; only a pressed check
        // selects and dispatches ACTION_SELECT.
        if (b) {
            selectedAddress = address;
            dispatchAction(ACTION_SELECT, position, address);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    public int getAddressCount() {
        return addresses.size();
    }

    @SensorsDataInstrumented
    private void onItemClick(int position, AddressInfo address, View view) {
        dispatchAction(ACTION_ITEM_CLICK, position, address);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onChangeClick(int position, AddressInfo address, View view) {
        dispatchAction(ACTION_EDIT, position, address);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEditClick(int position, AddressInfo address, View view) {
        dispatchEdit(position, address);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Rebinds every row, since the change button's visibility is decided in onBindViewHolder.
     */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public AddressInfo getAddress(int position) {
        // Past the end it returns a fresh AddressInfo instead of throwing; negative positions are
        // not checked and go straight to List.get.
        if (position >= addresses.size()) {
            return new AddressInfo();
        }
        return addresses.get(position);
    }

    public AddressPickerAdapter setActionListener(AddressActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public AddressPickerAdapter setEditListener(AddressEditListener editListener) {
        this.editListener = editListener;
        return this;
    }

    /**
     * Both dispatch methods read their listener at click time, so listeners may be set after rows
     * are bound, and a null listener drops the event.
     */
    public final void dispatchAction(int actionType, int position, AddressInfo address) {
        if (actionListener == null) {
            return;
        }
        actionListener.onAddressAction(actionType, position, address);
    }

    public final void dispatchEdit(int position, AddressInfo address) {
        if (editListener == null) {
            return;
        }
        editListener.onEditAddress(position, address);
    }

    /**
     * Seeds the selection only when none exists: a placeholder carrying just the id is enough
     * because rows are checked by id. Once anything is selected, later calls are ignored.
     */
    public void selectAddressId(long id) {
        if (selectedAddress == null) {
            selectedAddress = new AddressInfo();
            selectedAddress.id = id;
            notifyDataSetChanged();
        }
    }

    // Primary addresses are listed first, followed by the rest
    public void setAddresses(List<AddressInfo> addresses) {
        // A null or empty argument leaves the list empty. Two passes keep each group's original
        // order, so for example [A, B primary, C] becomes [B, A, C]. Nulls are dropped in both
        // passes.
        this.addresses.clear();
        if (addresses != null && addresses.size() > 0) {
            for (AddressInfo info : addresses) {
                if (info == null) continue;
                if (info.isPrimary) {
                    this.addresses.add(info);
                }
            }
            for (AddressInfo info : addresses) {
                if (info == null) continue;
                if (!info.isPrimary) {
                    this.addresses.add(info);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the row views once per holder and gives the change button and primary tip their
     * drawn backgrounds here, so binding does not rebuild them.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public AuctionCheckedBox checkBox;
        public TextView primaryTipText;
        public TextView addressText;
        public TextView namePhoneText;
        public ConstraintLayout editLayout;
        public TextView changeButton;
        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_item_direct_main_layout);
            checkBox = itemView.findViewById(R.id.check_box);
            primaryTipText = itemView.findViewById(R.id.id_address_primary_tip_text);
            addressText = itemView.findViewById(R.id.id_direct_address_text);
            namePhoneText = itemView.findViewById(R.id.id_address_name_and_phone_text);
            editLayout = itemView.findViewById(R.id.edit_layout);
            changeButton = itemView.findViewById(R.id.id_change_order_address_button);
            changeButton.setBackground(DrawableUtils.strokedRounded(ContextCompat.getColor(itemView.getContext(), R.color.blue_5098FF), 50, 1.0f));
            primaryTipText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(itemView.getContext(), R.color.orange_FF4C00), 2));
        }
    }

    public interface AddressActionListener {
        void onAddressAction(int actionType, int position, AddressInfo address);
    }

    public interface AddressEditListener {
        void onEditAddress(int position, AddressInfo address);
    }

    /**
     * Values passed as actionType to AddressActionListener: row click, check-box selection, and a
     * tap on editLayout.
     */
    public static final int ACTION_ITEM_CLICK = 0;
    public static final int ACTION_SELECT = 1;
    public static final int ACTION_EDIT = 2;
}
