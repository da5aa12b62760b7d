/*
 * Keeps the address beans for an abstract RecyclerView adapter whose subclasses supply the views,
 * ordered so that primary addresses come first. setData rebuilds the list and redraws, and the
 * getters give read access. The listener slot stores a callback that takes two integers and a
 * bean.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.bean.DirectAddressTotalBean.DirectAddressBean;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

public abstract class DirectAddressAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<DirectAddressBean> dataList = new ArrayList<>();
    public Function3<? super Integer, ? super Integer, ? super DirectAddressBean, Unit> listener;

    public final void setData(List<? extends DirectAddressBean> list) {
        dataList.clear();
        // Two passes keep the input order within each group and drop null entries; for isPrimary
        // values 0, 1, 2, 1 the stored order becomes 1, 1, 0, 2.
        if (!(list == null || list.isEmpty())) {
            // primary addresses first, then all others
            for (DirectAddressBean directAddressBean : list) {
                if (directAddressBean != null && directAddressBean.isPrimary == 1) {
                    dataList.add(directAddressBean);
                }
            }
            for (DirectAddressBean directAddressBean : list) {
                if (directAddressBean != null && directAddressBean.isPrimary != 1) {
                    dataList.add(directAddressBean);
                }
            }
        }
        notifyDataSetChanged();
    }

    public final DirectAddressBean getItem(int i) {
        if (i >= dataList.size()) {
            // An index past the end returns a new empty bean that is not added to the list, so
            // callers get no null.
            return new DirectAddressBean();
        }
        return dataList.get(i);
    }

    public final int getDataSize() {
        return dataList.size();
    }

    public final ArrayList<DirectAddressBean> getDataList() {
        // Returns the live list itself, so changes made through it skip notifyDataSetChanged.
        return dataList;
    }

    @SuppressWarnings("unchecked")
    public final Function3<Integer, Integer, DirectAddressBean, Unit> getListener() {
        // The unchecked cast narrows the wildcard types stored by setListener.
        return (Function3<Integer, Integer, DirectAddressBean, Unit>) listener;
    }

    public final void setListener(Function3<? super Integer, ? super Integer, ? super DirectAddressBean, Unit> listener) {
        this.listener = listener;
    }
}
