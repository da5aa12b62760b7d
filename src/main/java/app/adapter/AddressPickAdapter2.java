/*
 * Shows a list of addresses for the user to pick one and remembers the pick as an address id in
 * selectedId. setAddresses rebuilds the list: the first primary address goes first, then every
 * non-primary one. Each bound row gets a click handler. A click on a different row stores its id,
 * reports it through the listener and rebinds every row, so the orange border moves to the new
 * pick. getSelectedAddress, getSelectedId and indexOfId check selectedId against the current list
 * and return null, 0 or -1 when it does not match.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ColoredClickableSpan;
import app.util2.DrawableUtils;
import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.AddressInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于选择确定地址信息的适配器
 */
public class AddressPickAdapter2 extends RecyclerView.Adapter<AddressPickAdapter2.AddressHolder> {

    public static class AddressHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public TextView primaryTip;
        public TextView addressText;
        public TextView namePhoneText;

        public AddressHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.id_item_address_list_pick_main_layout);
            primaryTip = itemView.findViewById(R.id.id_address_primary_pick_tip_text);
            addressText = itemView.findViewById(R.id.id_direct_address_pick_text);
            namePhoneText = itemView.findViewById(R.id.id_address_name_and_phone_pick_text);
            // Each holder gets its primary badge background once, when it is created: a solid
            // orange fill with corner radius 2. Binds only toggle the badge's visibility.
            primaryTip.setBackground(
                    DrawableUtils.roundedSolid(ContextCompat.getColor(itemView.getContext(), R.color.orange_FF4C00), 2)
            );
        }
    }

    public interface OnAddressSelectedListener {
        void onSelected(long id);
    }

    public final List<AddressInfo> addresses = new ArrayList<>();

    public OnAddressSelectedListener listener;

    /**
     * This holds whatever id was last clicked or set. It can name an address that is not in the
     * list; the getters below check for that.
     */
    public long selectedId = 0;

    private void onItemClick(AddressInfo address, View v) {
        // Clicking the row that is already selected exits here, so the listener is not called
        // again and no list refresh happens.
        if (address.id == this.selectedId) {
            //防止每次都刷新他 也方便逻辑判断
            return;
        }
        this.selectedId = address.id;
        notifySelected(address.id);
        // A full refresh is used because the position of the previously selected row is not
        // tracked. Its border must turn back to gray as well.
        notifyDataSetChanged();
    }

    @Nullable
    public AddressInfo getSelectedAddress() {
        if (addresses.size() == 0) {
            return null;
        }
        for (AddressInfo address : addresses) {
            if (address != null && selectedId == address.id) {
                return address;
            }
        }
        return null;
    }

    /**
     * The stored id is returned only if some non-null address in the list has it. For example, if
     * setSelectedId(42) ran but no address has id 42, this returns 0.
     */
    public long getSelectedId() {
        if (addresses.size() == 0) {
            return 0;
        }
        for (AddressInfo address : addresses) {
            if (address != null && selectedId == address.id) {
                return selectedId;
            }
        }
        return 0;
    }

    /**
     * This is a linear scan that skips null entries and logs each entry it visits. It returns the
     * first position whose id matches, or -1 for an empty list or no match.
     */
    public int indexOfId(long addressId) {
        if (addresses.size() == 0) {
            return -1;
        }
        for (int i = 0; i < addresses.size(); i++) {
            AddressInfo address = addresses.get(i);
            if (address != null) {
                LogUtil.debug("AddressListPickAdapter",
                        "id = "+address.id+ " - " +
                                "isPrimary = "+address.isPrimary+ " - " +
                                i+" - "+
                                "addressId = "+addressId)
                ;
                if (addressId == address.id) {
                    return i;
                }
            }
        }
        return -1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        AddressInfo address = addresses.get(position);
        if (address == null) {
            return;
        }
        if (address.isPrimary) {
            holder.primaryTip.setVisibility(View.VISIBLE);
            // The label text is placed before region and address. A span built with the
            // transparent colour covers exactly its first "默认地址".length() characters (4), with
            // SPAN_INCLUSIVE_EXCLUSIVE.
            String text = "默认地址" + address.region + "\t" + address.addr;
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(
                new ColoredClickableSpan(
                    ContextCompat.getColor(holder.addressText.getContext(), R.color.transparent)
                ) {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        super.onClick(widget);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                }
                ,
                0,
                "默认地址".length(),
                    SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
            );
            holder.addressText.setText(spannableString);
        } else {
            // Recycled holders may have shown a primary row before, so the badge must be hidden
            // explicitly here.
            holder.primaryTip.setVisibility(View.GONE);
            String text = address.region + "\t" + address.addr;
            holder.addressText.setText(text);
        }

        String name = address.name + " " + address.phone;
        holder.namePhoneText.setText(name);

        // Only the border colour differs between selected and unselected rows: orange when the
        // row's id equals selectedId, gray otherwise. Both use a transparent fill.
        if (this.selectedId == address.id) {
            holder.layout
                    .setBackground(
                            DrawableUtils.roundedStroke(
                                    ContextCompat.getColor(holder.layout.getContext(), R.color.orange_FF4C00),
                                    ContextCompat.getColor(holder.layout.getContext(), R.color.transparent),
                                    1, 8)
                    );
        } else {
            holder.layout
                    .setBackground(
                            DrawableUtils.roundedStroke(
                                    ContextCompat.getColor(holder.layout.getContext(), R.color.gray_BBBBBB),
                                    ContextCompat.getColor(holder.layout.getContext(), R.color.transparent),
                                    1, 8)
                    );
        }
        // A new listener is set on every bind and captures this row's AddressInfo, so a recycled
        // view always reports the address it currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onItemClick(address, view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address_pick, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public AddressPickAdapter2() {
        super();
    }

    /**
     * If no listener is registered, the selection change is simply not reported.
     */
    public final void notifySelected(long id) {
        if (listener == null) {
            return;
        }
        listener.onSelected(id);
    }

    /**
     * Only the first primary address found is added; any later primary entries are skipped by both
     * loops. Null entries are dropped, and a null or empty argument leaves the list empty.
     * selectedId is not changed.
     */
    public void setAddresses(List<AddressInfo> addresses) {
        this.addresses.clear();
        if (addresses != null && addresses.size() > 0) {
            for (AddressInfo address : addresses) {
                if (address != null && address.isPrimary) {
                    this.addresses.add(address);
                    break;
                }
            }
            for (AddressInfo address : addresses) {
                if (address != null && !address.isPrimary) {
                    this.addresses.add(address);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike a click, this never calls the listener. It refreshes all rows, even when the id is
     * unchanged.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 when the stored id is not in the current list.
     */
    public int getSelectedPosition() {
        return indexOfId(this.selectedId);
    }

}
