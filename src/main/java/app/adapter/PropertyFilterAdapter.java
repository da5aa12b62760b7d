/*
 * Shows property groups as rows, each with a title and a nested flow-laid-out list of checkbox
 * options, and collects which options the user has checked. Each outer bind builds a new
 * OptionAdapter for that group's options. Checking a box writes isSelected straight into the
 * option bean, so getSelectedOptions and getSelectedOptionIds read the state back by walking
 * dataList instead of keeping a separate set. The listener, if set, gets the group id, option id
 * and new checked state on every change.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.home.PropertyListBean;
import com.dh.auction.view.FlowLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PropertyFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The same list object the constructor received; setData clears and refills it in place, so a
     * caller holding that list sees the changes.
     */
    private List<PropertyListBean.DataDTO> dataList;
    private OptionAdapter optionAdapter;
    /**
     * Set on each outer bind just before an OptionAdapter is built; the inner adapter copies it at
     * construction, which is how each inner list knows its group.
     */
    private PropertyListBean.DataDTO currentItem;
    private OnOptionSelectedListener listener;

    public PropertyFilterAdapter(Context context,List<PropertyListBean.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    /**
     * Walks groups in list order and options in their own order, so the result follows display
     * order; groups with a null option list are skipped and a null dataList gives an empty list.
     */
    public ArrayList<PropertyListBean.DataDTO.AttributeOptionListDTO> getSelectedOptions() {
        ArrayList<PropertyListBean.DataDTO.AttributeOptionListDTO> selectedOptions = new ArrayList<>();
        if (dataList == null) {
            return selectedOptions;
        }
        for (PropertyListBean.DataDTO dataDTO : dataList) {
            if (dataDTO.attributeOptionList == null) {
                continue;
            }
            for (PropertyListBean.DataDTO.AttributeOptionListDTO option : dataDTO.attributeOptionList) {
                if (option.isSelected) {
                    selectedOptions.add(option);
                }
            }
        }
        return selectedOptions;
    }

    /**
     * Ids come out in the same order as getSelectedOptions, one per checked option.
     */
    public ArrayList<Integer> getSelectedOptionIds() {
        ArrayList<Integer> selectedOptionIds = new ArrayList<>();
        ArrayList<PropertyListBean.DataDTO.AttributeOptionListDTO> selectedOptions = getSelectedOptions();
        for (PropertyListBean.DataDTO.AttributeOptionListDTO option : selectedOptions) {
            selectedOptionIds.add(option.optionId);
        }
        return selectedOptionIds;
    }

    public void  setData(List<PropertyListBean.DataDTO> dataList) {
        // Clearing comes first, so a null or empty argument leaves no groups and the view empties
        // on the notify below.
        this.dataList.clear();
        if (dataList == null || dataList.isEmpty()) {
        } else {
            getDataList().addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.item_property_layout, parent, false);
        return new PropertyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PropertyViewHolder viewHolder = (PropertyViewHolder) holder;
        // currentItem must be assigned before the OptionAdapter below is created, because that
        // adapter's parentItem is read from it during construction.
        currentItem = this.getDataList().get(position);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // A fresh inner adapter and layout manager on every bind, so a recycled row never keeps
        // the previous group's options.
        optionAdapter = new PropertyFilterAdapter.OptionAdapter(currentItem.attributeOptionList);
        viewHolder.titleView.setText(currentItem.itemName);
        viewHolder.optionList.setLayoutManager(flowLayoutManager);
        viewHolder.optionList.setAdapter(this.optionAdapter);
    }

    @Override
    public int getItemCount() {
        return this.getDataList().size();
    }

    public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        
        List<PropertyListBean.DataDTO.AttributeOptionListDTO> options;

        // Property group this adapter was created for
        private final PropertyListBean.DataDTO parentItem = currentItem;

        public class OptionViewHolder extends RecyclerView.ViewHolder {

            CheckBox checkBox;

            public OptionViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.flow_text);
            }
        }

        /**
         * Field initializers, including parentItem, run before this body, so parentItem holds
         * whichever group the outer adapter was binding when this instance was made, and later
         * binds do not change it.
         */
        public OptionAdapter(List<PropertyListBean.DataDTO.AttributeOptionListDTO> options) {
            this.options = options;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null root, so the XML root's layout attributes are not turned into
            // layout params for the item.
            return new OptionViewHolder(View.inflate(context, R.layout.item_property_inner_layout, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
            CheckBox checkBox = optionViewHolder.checkBox;
            PropertyListBean.DataDTO.AttributeOptionListDTO option = this.options.get(position);
            checkBox.setText(option.optionName);
            // The old listener is removed before setChecked so restoring a recycled box's state
            // does not fire the previous option's handler and overwrite that option's isSelected.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(option.isSelected);
            // Color is set to match the stored flag here, since the checked-change handler only
            // runs on later user changes.
            if (option.isSelected) {
                checkBox.setTextColor(context.getResources().getColor(R.color.purple_500));
            } else {
                checkBox.setTextColor(context.getResources().getColor(R.color.black_131415));
            }
            // The handler updates the color at once and writes isChecked into the bean; no rebind
            // follows, so the bean stays the single record of the choice.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    checkBox.setTextColor(context.getResources().getColor(R.color.purple_500));
                } else {
                    checkBox.setTextColor(context.getResources().getColor(R.color.black_131415));
                }
                option.isSelected = isChecked;
                if (listener != null) {
                    // parentItem supplies the group id, so the report names the group this inner
                    // list was created for, not the group last bound by the outer adapter.
                    listener.onOptionSelected(parentItem.itemId, option.optionId, isChecked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });
        }

        @Override
        public int getItemCount() {
            return this.options.size();
        }
    }

    public class PropertyViewHolder extends RecyclerView.ViewHolder {

        TextView  titleView;

        RecyclerView  optionList;

        public PropertyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            optionList   = itemView.findViewById(R.id.des);
        }

    }

    public  interface OnOptionSelectedListener{
        void onOptionSelected(int itemId, int optionId, boolean isChecked);
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy; changes made through it bypass notifyDataSetChanged.
     */
    public List<PropertyListBean.DataDTO> getDataList() {
        return dataList;
    }

}
