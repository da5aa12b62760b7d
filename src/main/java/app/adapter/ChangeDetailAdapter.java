/*
 * Turns an AccountChangeDetail response into label/value rows and shows them in a RecyclerView.
 * Companion.buildItems builds the row list, setItems copies it into the adapter's own dataList and
 * refreshes, and onBindViewHolder writes each ItemBean into the TitleDescBinding held by a
 * ChangeDetailViewHolder. When the response does not report success, the value cells show "--"
 * instead of data, and missing numeric fields fall back to 0. A row's optional desc text appears
 * on a rounded grey background below the value and is hidden when it is empty.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AccountChangeDetail;

import java.util.ArrayList;

import app.binding.TitleDescBinding;
import app.util2.DateUtil;
import app.util2.DrawableUtils;
import app.util2.NumberUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeDetailAdapter extends RecyclerView.Adapter<ChangeDetailAdapter.Companion.ChangeDetailViewHolder> {

    /**
     * Single shared instance through which callers reach buildItems, because that method is
     * declared on the nested Companion class rather than on the adapter itself.
     */
    public static final Companion companion = new Companion();

    /**
     * The adapter's own copy of the rows; only setItems replaces its contents, and getItemCount
     * and onBindViewHolder read it by position.
     */
    public final ArrayList<Companion.ItemBean> dataList = new ArrayList<>();

    @Override
    public void onBindViewHolder(Companion.ChangeDetailViewHolder holder, int position) {
        // Every field is reassigned on each bind, including desc visibility, because a recycled
        // holder still carries the previous row's text, typeface and visibility.
        TitleDescBinding binding = holder.getBinding();

        Companion.ItemBean itemBean = dataList.get(position);
        binding.title.setText(itemBean.getTitle());
        binding.content.setText(itemBean.getValue());
        // Explicitly resetting to NORMAL when valueBold is false keeps a recycled cell that was
        // bold from staying bold.
        binding.content.setTypeface(Typeface.defaultFromStyle(itemBean.isValueBold() ? Typeface.BOLD : Typeface.NORMAL));
        binding.desc.setText(itemBean.getDesc());
        String desc = itemBean.getDesc();
        // Rows without a description are collapsed with GONE so they take no space; in buildItems
        // only the remark row carries a desc.
        binding.desc.setVisibility(desc == null || desc.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public Companion.ChangeDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_change_detail, parent, false);

        return new Companion.ChangeDetailViewHolder(view);
    }

    /**
     * A null argument just clears the list; the caller's list is copied rather than kept, so later
     * changes to it are not shown until setItems is called again.
     */
    public final void setItems(ArrayList<Companion.ItemBean> items) {
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }

        // There is no per-item diff, so the whole list is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static final class Companion {

        public static final class ChangeDetailViewHolder extends RecyclerView.ViewHolder {
            public final TitleDescBinding binding;

            public ChangeDetailViewHolder(View view) {
                super(view);
                TitleDescBinding bind = TitleDescBinding.bind(view);
                // The rounded grey background does not depend on the row, so it is set once per
                // holder instead of on every bind.
                bind.desc.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(view.getContext(), R.color.gray_F5F6F8), 8));

                binding = bind;
            }

            public final TitleDescBinding getBinding() {
                return binding;
            }
        }

        /**
         * Immutable row model; equals and hashCode compare all four fields null-safely, so two
         * rows built from the same data are equal.
         */
        public static final class ItemBean {

            public final String title;
            public final String value;
            public final boolean valueBold;
            public final String desc;

            public ItemBean(String title, String value, boolean valueBold, String desc) {
                this.title = title;
                this.value = value;
                this.valueBold = valueBold;
                this.desc = desc;
            }

            public final String getDesc() {
                return desc;
            }

            public final String getTitle() {
                return title;
            }

            public final String getValue() {
                return value;
            }

            public final boolean isValueBold() {
                return valueBold;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof ItemBean)) return false;

                ItemBean itemBean = (ItemBean) other;
                if (!Intrinsics.areEqual(this.title, itemBean.title)) return false;
                if (!Intrinsics.areEqual(this.value, itemBean.value)) return false;
                if (this.valueBold != itemBean.valueBold) return false;
                if (!Intrinsics.areEqual(this.desc, itemBean.desc)) return false;

                return true;
            }

            @Override
            public int hashCode() {
                // Combines the fields with the usual 31 multiplier; for example, all-null strings
                // with valueBold true give ((0*31+0)*31+1)*31+0 = 31.
                int result = title == null ? 0 : title.hashCode();
                result = result * 31 + (value == null ? 0 : value.hashCode());
                result = result * 31 + (valueBold ? 1 : 0);
                result = result * 31 + (desc == null ? 0 : desc.hashCode());
                return result;
            }

            @Override
            public String toString() {
                return "ItemBean(title=" + this.title + ", value=" + this.value + ", valueBold=" + this.valueBold + ", desc=" + this.desc + ")";
            }
        }

        /**
         * Builds rows in a fixed order for indices 0 to 4: available amount after the change,
         * frozen amount after the change, creation time, detail number, and an optional remark.
         * For bizType 3, an extra external-status row is inserted just before the detail number,
         * so a bizType 3 response with a remark yields six rows, and any other yields at most
         * five.
         */
        public final ArrayList<ItemBean> buildItems(AccountChangeDetail data) {
            ArrayList<ItemBean> itemList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                // data itself must be non-null or this line throws; getData() may be null, in
                // which case bizType is null and no extra row is added.
                Integer bizType = data.getData()==null ?null: data.getData().getBizType();
                boolean isMargin = bizType!=null && bizType == 3;
                ItemBean itemBean;
                // isMargin is only true when getData() is non-null, so the dereference below
                // cannot fail; this row ignores isSuccess and shows the status string as it comes.
                if (isMargin && i == 3) {

                    itemBean = new ItemBean(
                            "打款状态",
                            data.getData().getExternalStatusStr(),
                            false,
                            null
                    );
                    itemList.add(itemBean);
                }
                // Reset so that the switch alone decides the row for this index, separate from the
                // extra row added above.
                itemBean = null;
                switch (i) {
                    case 0:
                        // Amounts are bold and prefixed with ¥; a null data object or null amount
                        // is formatted from 0L rather than being hidden.
                        itemBean = new ItemBean(
                                "入账后可用余额",
                                data.isSuccess() ? "¥" + NumberUtils.formatFenToYuanTwoDecimals(data.getData() == null ? 0L : (data.getData().getAfterAvailableAmount() == null ? 0L : data.getData().getAfterAvailableAmount())) : "--",
                                true,
                                null
                        );
                        break;
                    case 1:
                        itemBean = new ItemBean(
                                "入账后冻结余额",
                                data.isSuccess() ? "¥" + NumberUtils.formatFenToYuanTwoDecimals(data.getData() == null ? 0L : (data.getData().getAfterFrozenAmount() == null ? 0L : data.getData().getAfterFrozenAmount())) : "--",
                                true,
                                null
                        );
                        break;
                    case 2:
                        // A null creation time is passed to formatTime as 0L; the pattern shows
                        // month, day, hour and minute.
                        itemBean = new ItemBean(
                                "发生时间",
                                data.isSuccess() ? DateUtil.formatTime(data.getData() == null ? 0L : (data.getData().getGmtCreated() == null ? 0L : data.getData().getGmtCreated()), "MM月dd日 HH:mm") : "--",
                                false,
                                null
                        );
                        break;
                    case 3:
                        // On success a null detail number stays null, which TextView.setText shows
                        // as empty text.
                        itemBean = new ItemBean(
                                "账户流水号",
                                data.isSuccess() ? (data.getData() == null ? null : data.getData().getDetailNo()) : "--",
                                false,
                                null
                        );
                        break;
                    case 4:
                        // The remark row is built only when showInfo is non-empty; its value cell
                        // is blank on success, and the remark text goes into desc, which
                        // onBindViewHolder shows below the value.
                        String showInfo = data.getData() == null ? null : data.getData().getShowInfo();
                        if (showInfo != null && showInfo.length() != 0) {
                            itemBean = new ItemBean(
                                    "交易备注",
                                    data.isSuccess() ? "" : "--",
                                    false,
                                    data.getData() == null ? null : data.getData().getShowInfo()
                            );
                            break;
                        } else {
                            itemBean = null;
                            break;
                        }
                }
                if (itemBean != null) {
                    itemList.add(itemBean);
                }
            }
            return itemList;
        }

    }

}
