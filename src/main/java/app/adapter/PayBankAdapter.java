/*
 * Lists bank cards, with optional single selection. setDataList replaces the cards and can clear
 * the selection to -1. A tap calls selectItem, which does anything only when selectable is true:
 * it stores the position, rebinds, and passes position and bank to onSelectListener.
 * getSelectedBank and getBankLabel read the same selectedPosition. Each row shows the bank name
 * plus the last four card digits, grayed out with a disabled icon when selection is off.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BankItemBinding;
import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.Bank;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class PayBankAdapter extends RecyclerView.Adapter<PayBankAdapter.Companion.PayBankViewHolder> {
    public static final Companion Companion = new Companion();
    public final ArrayList<Bank> dataList = new ArrayList<>();
    /**
     * Defaults to 0, so the first card counts as selected until setDataList(..., true) or
     * setSelectedPosition changes it. -1 means no card is selected.
     */
    public int selectedPosition;

    /**
     * False by default, so taps are ignored until setSelectable(true) is called.
     */
    public boolean selectable;
    public Function2<? super Integer, ? super Bank, Unit> onSelectListener;

    public PayBankAdapter() {
    }

    public static final class Companion {
        private Companion() {
        }
        public static final class PayBankViewHolder extends RecyclerView.ViewHolder {
            public final BankItemBinding binding;

            public PayBankViewHolder(View itemView) {
                super(itemView);
                BankItemBinding bind = BankItemBinding.bind(itemView);
                this.binding = bind;
            }

            public final BankItemBinding getBinding() {
                return binding;
            }
        }
    }

    @Override
    public PayBankAdapter.Companion.PayBankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_bank, parent, false);
        return new PayBankAdapter.Companion.PayBankViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public final void selectItem(final int position, final Bank bank) {
        if (!this.selectable) return;
        this.selectedPosition = position;
        LogUtil.debug("PayBankAdapter", "onSelectChange = " + position);
        // Rows are rebound before the listener runs, so the listener sees the new check marks
        // already requested.
        notifyDataSetChanged();
        Function2<? super Integer, ? super Bank, Unit> listener = this.onSelectListener;
        if (listener != null) {
            listener.invoke(position, bank);
        }
    }

    public final void setDataList(ArrayList<Bank> dataList, boolean reset) {
        LogUtil.debug("PayBankAdapter", "setDataList = " + this.selectedPosition + " - " + reset);
        if (reset) {
            // With reset false the old index is kept, so it may now point to a different bank or
            // past the end. In the latter case getSelectedBank returns null.
            this.selectedPosition = -1;
        }
        this.dataList.clear();
        if (dataList != null) {
           this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public final String getBankLabel() {
        Bank selectedBank = getSelectedBank();
        String bankCardNo;
        String label = "";
        // Builds a name plus last-four label. For card number "123456789" this gives openBankName
        // + "(6789)". A null bank, a null number or a number of four characters or fewer gives "".
        if (selectedBank != null && (bankCardNo = selectedBank.getBankCardNo()) != null) {
            int length = bankCardNo.length();
            String bankLabel = "";
            if (length > 4) {
                String openBankName = selectedBank.getOpenBankName();
                String lastDigits = bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length());
                bankLabel = openBankName + "(" + lastDigits + ")";
            }
            if (bankLabel != null) {
                label = bankLabel;
            }
        }
        return label;
    }

    public final Bank getSelectedBank() {
        // Any index outside 0..size-1, including -1, yields null.
        return (this.selectedPosition < 0 || this.selectedPosition >= this.dataList.size() ? null : this.dataList.get(this.selectedPosition));
    }

    public final void setOnSelectListener(Function2<? super Integer, ? super Bank, Unit> selectListener) {
        this.onSelectListener = selectListener;
    }

    public final void setSelectedPosition(int selectedPosition) {
        // Rows are not rebound and the listener is not called, so the caller must refresh the list
        // itself.
        this.selectedPosition = selectedPosition;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void onBindViewHolder(PayBankAdapter.Companion.PayBankViewHolder holder, final int position) {
        BankItemBinding binding = holder.getBinding();
        final Bank bank = this.dataList.get(position);

        String bankCardNo = bank.getBankCardNo();
        String cardSuffix = "";
        if (bankCardNo != null) {
            String lastDigits = "";
            // Numbers of four characters or fewer get no suffix, and the row shows the bank name
            // alone.
            if (bankCardNo.length() > 4) {
                lastDigits = "(" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + ")";
            }
            if (lastDigits != null) {
                cardSuffix = lastDigits;
            }
        }
        TextView textTextView = binding.bankTv;

        Context context = textTextView.getContext();
        boolean enabled = this.selectable;
        textTextView.setText(bank.getOpenBankName() + cardSuffix);
        textTextView.setTextColor(ContextCompat.getColor(context,
                enabled ? R.color.black_131415 :
                        R.color.gray_BBBBBB));

        // There are three icon states: orange check for the selected row, gray empty box for other
        // rows, and a disabled icon for every row when selection is off.
        binding.checkIm.setImageResource(
                this.selectable ? (position == this.selectedPosition ?
                                R.mipmap.checked_box_checked_orange_new :
                                R.drawable.shape_stoke_gray_bbbbbb_50_radius)
                        : R.mipmap.check_un_enable
        );

        // The click passes the position captured at bind time. Selection rebinds all rows, which
        // refreshes that captured value.
        binding.root.setOnClickListener(view -> onItemClick(this, position, bank, view));
    }


    @SensorsDataInstrumented
    public static final void onItemClick(PayBankAdapter adapter, int position, Bank bank, View it) {
        adapter.selectItem(position, bank);
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }
}
