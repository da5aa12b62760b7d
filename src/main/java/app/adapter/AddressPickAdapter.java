/*
 * Shows a pickable list of AddressInfo rows and tracks two ids against it: selectedId, which
 * decides the highlighted row, and pendingId, which callers set and then commit with
 * confirmSelection or discard with revertSelection. setAddresses replaces the list,
 * onBindViewHolder draws each row from selectedId, and a tap moves selectedId directly and reports
 * the row to onSelectedListener. The find methods resolve the ids back to entries by linear scan
 * and return null when nothing matches. Every mutator ends with notifyDataSetChanged, so all rows
 * are redrawn from the new state.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AddressInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.AddressPickBinding;

import app.util2.DrawableUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddressPickAdapter extends RecyclerView.Adapter<AddressPickAdapter.Companion.AddressViewHolder> {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Holds the generated view binding for one row. The rounded orange background of the tip
         * label is built once here, when the holder is created, not on every bind.
         */
        public static final class AddressViewHolder extends RecyclerView.ViewHolder {

            public final AddressPickBinding binding;

            public AddressViewHolder(@NonNull View itemView) {
                super(itemView);

                binding = AddressPickBinding.bind(itemView);

                binding.primaryPickTipText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(itemView.getContext(), R.color.orange_FF4C00), 2));
            }

            public final AddressPickBinding getBinding() {
                return binding;
            }
        }
    }

    /**
     * The adapter owns this list. setAddresses copies the entry references into it, so adding to
     * or removing from the caller's list later does not change it.
     */
    public final ArrayList<AddressInfo> addressList = new ArrayList<>();
    /**
     * Compared with AddressInfo.id in onBindViewHolder and findSelectedAddress. Only the row with
     * a matching id gets the orange stroke and the check mark.
     */
    public long selectedId;
    /**
     * Kept apart from selectedId until confirmSelection copies it over or revertSelection
     * overwrites it.
     */
    public long pendingId;
    /**
     * Called with the adapter position and the entry only when a tap changes the selection. It may
     * stay null.
     */
    public Function2<? super Integer, ? super AddressInfo, Unit> onSelectedListener;

    @SensorsDataInstrumented
    public static final void onAddressClick(AddressInfo bean, AddressPickAdapter adapter, int position, View v) {
        Intrinsics.checkNotNullParameter(bean, "$bean");
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        if (bean.id == adapter.selectedId) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        adapter.selectedId = bean.id;

        if (adapter.onSelectedListener != null) {
            adapter.onSelectedListener.invoke(position, bean);
        }

        // A full refresh is needed because both the old row and the new row change their stroke
        // color and check mark.
        adapter.notifyDataSetChanged();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final AddressInfo findSelectedAddress() {
        for (AddressInfo info : addressList) {
            if (selectedId == info.id) {
                return info;
            }
        }

        return null;
    }

    public final AddressInfo findPendingAddress() {
        for (AddressInfo info : addressList) {
            if (pendingId == info.id) {
                return info;
            }
        }

        return null;
    }

    /**
     * Priority order: the pending address, then the first primary address, then the first address
     * (null for an empty list).
     */
    public final AddressInfo findDefaultAddress() {
        for (AddressInfo info : addressList) {
            if (pendingId == info.id) {
                return info;
            }
        }

        for (AddressInfo info : addressList) {
            if (info.isPrimary) {
                return info;
            }
        }

        return CollectionsKt.firstOrNull(addressList);
    }


    @Override
    public Companion.AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflated with attachToRoot false so that RecyclerView can attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_pick, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…ress_pick, parent, false)");
        return new Companion.AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Companion.AddressViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AddressInfo bean = addressList.get(position);
        Intrinsics.checkNotNullExpressionValue(bean, "dataList[position]");
        AddressPickBinding binding = holder.getBinding();

        // Primary entries show the tip label and put a fixed prefix before the text, with a tab
        // between region and address. The span covers exactly characters 0 to prefix.length(), the
        // four prefix characters. INCLUSIVE_EXCLUSIVE keeps text inserted right after the prefix
        // out of the span.
        if (bean.isPrimary) {
            binding.primaryPickTipText.setVisibility(View.VISIBLE);

            StringBuilder builder = new StringBuilder();
            String prefix = "默认地址";
            builder.append(prefix).append(bean.region).append('\t').append(bean.addr);

            SpannableString ss = new SpannableString(builder.toString());

            ss.setSpan(
                    new DefaultAddressColorSpan(
                            ContextCompat.getColor(binding.primaryPickTipText.getContext(), R.color.transparent)
                    ), 0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            binding.directPickText.setText(ss);
        } else {
            // GONE is set explicitly because holders are recycled. A holder last bound to a
            // primary entry would otherwise keep its tip label.
            binding.primaryPickTipText.setVisibility(View.GONE);

            StringBuilder builder = new StringBuilder();
            builder.append(bean.region).append('\t').append(bean.addr);

            binding.directPickText.setText(builder.toString());
        }

        StringBuilder builder = new StringBuilder();
        builder.append(bean.name).append(' ').append(bean.phone);

        binding.nameAndPhonePickText.setText(builder.toString());

        // Both branches set the background and the check visibility, so a recycled holder never
        // keeps the previous row's look. The two roundedStroke calls differ only in their first
        // color: orange for the selected row, gray for the rest.
        if (selectedId == bean.id) {
            binding.contentLayout.setBackground(
                    DrawableUtils.roundedStroke(
                            ContextCompat.getColor(binding.contentLayout.getContext(), R.color.orange_FF4C00),
                            ContextCompat.getColor(binding.contentLayout.getContext(), R.color.transparent),
                            1,
                            8
                    )
            );
            binding.checkImage.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setBackground(
                    DrawableUtils.roundedStroke(
                            ContextCompat.getColor(binding.contentLayout.getContext(), R.color.gray_BBBBBB),
                            ContextCompat.getColor(binding.contentLayout.getContext(), R.color.transparent),
                            1,
                            8
                    )
            );
            binding.checkImage.setVisibility(View.GONE);
        }

        // The lambda captures the bean and the position at bind time. Every notifyDataSetChanged
        // rebinds the row, which refreshes both.
        binding.contentLayout.setOnClickListener(v -> onAddressClick(bean, this, position, v));
    }

    /**
     * Commits the pending id as the selection. onSelectedListener is not called on this path.
     */
    public final void confirmSelection() {
        selectedId = pendingId;

        notifyDataSetChanged();
    }

    /**
     * Drops a pending change by resetting it to the current selection.
     */
    public final void revertSelection() {
        pendingId = selectedId;

        notifyDataSetChanged();
    }

    /**
     * A null source leaves the list empty. Both ids are kept, so a selection survives a reload if
     * an entry with the same id comes back.
     */
    public final void setAddresses(ArrayList<AddressInfo> sourceList) {
        addressList.clear();
        if (sourceList != null)
            addressList.addAll(sourceList);
        notifyDataSetChanged();
    }

    /**
     * Sets the id that findPendingAddress and findDefaultAddress look up. Rows themselves are
     * drawn only from selectedId.
     */
    public final void setPendingId(long pendingId) {
        this.pendingId = pendingId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public final void setOnSelectedListener(Function2<? super Integer, ? super AddressInfo, Unit> onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }
}
