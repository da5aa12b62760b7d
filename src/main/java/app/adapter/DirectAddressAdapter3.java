/*
 * Shows a list of addresses in a RecyclerView, one inflated row per entry, and reports row taps
 * and change-button taps to two optional listeners. setAddresses fills the shared addresses list
 * with primary entries first. onBindViewHolder reads that list together with selectedId, which
 * decides whether each row shows its change button. Both click paths go through a private handler
 * that calls the matching notify method, which does nothing when no listener is set, and then
 * records the click with the analytics helper.
 */
package app.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AddressInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.ColoredClickableSpan;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;

public class DirectAddressAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<AddressInfo> addresses = new ArrayList<>();
    public OnAddressClickListener onAddressClickListener;
    public OnAddressEditListener onAddressEditListener;
    /**
     * -1 means nothing is selected. onBindViewHolder shows the change button only when this is
     * greater than zero, so 0 and any negative id hide it too.
     */
    public long selectedId = -1L;

    @SensorsDataInstrumented
    private void onItemClick(int position, AddressInfo info, View view) {
        notifyClick(position, info);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEditClick(int position, AddressInfo info, View view) {
        notifyEdit(position, info);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnAddressClickListener {
        void onAddressClick(int position, AddressInfo addressInfo);
    }

    public interface OnAddressEditListener {
        void onAddressEdit(int position, AddressInfo addressInfo);
    }

    /**
     * An index past the end yields a fresh empty AddressInfo instead of throwing, so a caller
     * holding a stale position still gets an object.
     */
    public AddressInfo getAddress(int position) {
        if (position >= addresses.size()) {
            return new AddressInfo();
        }
        return addresses.get(position);
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public TextView primaryTipText, addressText, nameAndPhoneText;
        public TextView changeButton;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_item_direct_main_layout);
            primaryTipText = itemView.findViewById(R.id.id_address_primary_tip_text);
            addressText = itemView.findViewById(R.id.id_direct_address_text);
            nameAndPhoneText = itemView.findViewById(R.id.id_address_name_and_phone_text);
            changeButton = itemView.findViewById(R.id.id_change_order_address_button);

            changeButton.setBackground(DrawableUtils.strokedRounded(ContextCompat.getColor(itemView.getContext(), R.color.blue_5098FF), 50, 1.0f));
            primaryTipText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(itemView.getContext(), R.color.orange_FF4C00), 2));
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public final void notifyEdit(int position, AddressInfo info) {
        if (onAddressEditListener == null) {
            return;
        }
        onAddressEditListener.onAddressEdit(position, info);
    }

    public final void notifyClick(int position, AddressInfo info) {
        if (onAddressClickListener == null) {
            return;
        }
        onAddressClickListener.onAddressClick(position, info);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_direct_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns AddressViewHolder. A null entry
        // is skipped, which leaves the recycled row's views as they were.
        final AddressViewHolder viewHolder = ((AddressViewHolder) holder);
        AddressInfo info = addresses.get(position);
        if (info == null) {
            return;
        }

        // For the primary address the badge is shown and the text starts with a four-character
        // default-address prefix, followed by region and addr separated by a tab. The other branch
        // hides the badge again, because recycled holders keep their last visibility.
        if (info.isPrimary) {
            viewHolder.primaryTipText.setVisibility(TextView.VISIBLE);
            String stringText = "默认地址" + info.region + "\t" + info.addr;

            SpannableString spannableString = new SpannableString(stringText);
            ColoredClickableSpan coloredClickableSpan = new ColoredClickableSpan(ContextCompat.getColor(
                    viewHolder.addressText.getContext(), R.color.transparent)) {
                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View widget) {
                    super.onClick(widget);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            };
            // The span runs from index 0 to 4, exactly the four prefix characters, so region and
            // addr are not covered. INCLUSIVE_EXCLUSIVE means text inserted at index 0 would join
            // the span.
            spannableString.setSpan(coloredClickableSpan, 0,
                    4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.addressText.setText(spannableString);
        } else {
            viewHolder.primaryTipText.setVisibility(TextView.GONE);
            String stringText = info.region + "\t" + info.addr;
            viewHolder.addressText.setText(stringText);
        }

        String stringText = info.name + " " + info.phone;
        viewHolder.nameAndPhoneText.setText(stringText);

        final ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.mainLayout.getLayoutParams();
        // Only the last row gets a 10dp bottom margin. Every other row is set back to 0
        // explicitly, because a recycled holder that was last before would otherwise keep its
        // margin. The existing params object is changed in place.
        if (position == getItemCount() - 1) {
            layoutParams.bottomMargin = (int) DimenUtils.dpToPx(10f);
        } else {
            layoutParams.bottomMargin = 0;
        }

        // The lambdas capture the position and info from this bind and are replaced on every bind.
        viewHolder.mainLayout.setOnClickListener((view) -> onItemClick(position, info, view));
        if (selectedId > 0L) {
            viewHolder.changeButton.setVisibility(View.VISIBLE);
            viewHolder.changeButton.setOnClickListener((view) -> onEditClick(position, info, view));
        } else {
            viewHolder.changeButton.setVisibility(View.GONE);
        }
    }

    public int getAddressCount() {
        return addresses.size();
    }

    /**
     * Rebuilds the list in two passes over the input: primary entries first, then the rest, each
     * group in input order, with null entries dropped. Example: [A, B(primary), null, C] becomes
     * [B, A, C]. A null or empty input leaves the list empty, and the full refresh runs either
     * way.
     */
    public void setAddresses(List<AddressInfo> addresses) {
        this.addresses.clear();
        if (addresses != null && addresses.size() > 0) {
            for (AddressInfo address : addresses) {
                if (address != null && address.isPrimary) {
                    this.addresses.add(address);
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

    /**
     * Every row is rebound because selectedId controls each row's change-button visibility.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    /**
     * Returns this so that the listener setters can be chained.
     */
    public DirectAddressAdapter3 setOnAddressClickListener(OnAddressClickListener onAddressClickListener) {
        this.onAddressClickListener = onAddressClickListener;
        return this;
    }

    public DirectAddressAdapter3 setOnAddressEditListener(OnAddressEditListener onAddressEditListener) {
        this.onAddressEditListener = onAddressEditListener;
        return this;
    }
}
