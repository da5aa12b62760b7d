/*
 * Lists question-and-answer lines for a device detail view, with one row per entry in items plus a
 * trailing remark row. Each entry is split at ':' into title and content. A content of the form
 * 'answer#*#remark' also stores the part after the marker in the shared remark field, which the
 * last row and hasRemark read, so the remark is known only after item rows have been bound.
 * setItems replaces the entries and clears remark before refreshing. The static helpers split
 * comma-separated text into QABean objects and map Roman-numeral grades to icon resources.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.NewQaDataWithPicKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

// QA预览详情
public class DeviceDetailQaAdapter extends RecyclerView.Adapter<DeviceDetailQaAdapter.QaViewHolder> {


    /**
     * Each entry is read as 'title:content'; getItemCount adds one extra row for the remark.
     */
    public String[] items = new String[0];
    /**
     * Filled as a side effect of binding item rows; setItems resets it to empty.
     */
    public String remark = "";


    /**
     * Example: 'A，B' gives two beans named A and B, each with an empty picture URL; blank or null
     * text gives an empty list.
     */
    public static List<NewQaDataWithPicKt.QABean> parseQaBeans(String text) {
        List<NewQaDataWithPicKt.QABean> beans = new ArrayList<>();
        List<String> split = DeviceDetailQaAdapter.splitItems(text);
        if (split.size() == 0) return beans;

        for (String tempStr : split) {
            NewQaDataWithPicKt.QABean temp = new NewQaDataWithPicKt.QABean();
            temp.setName(tempStr);
            temp.setPictureUrl("");
            beans.add(temp);
        }

        return beans;
    }

    public static List<String> splitItems(String s) {
        List<String> result = new ArrayList<String>();
        if (TextUtil.isBlankOrNullString(s)) {
            return result;
        }

        // Splits on the full-width comma only, so an ASCII comma stays inside an item, and
        // String.split drops trailing empty pieces.
        result.addAll(Arrays.asList(s.split("，")));

        return result;
    }

    public static int getDefaultRomanIcon(@NonNull String s) {
        return getRomanLevelIcon(s, true);
    }

    /**
     * Maps Ⅰ, Ⅱ or Ⅲ, with or without the 类 suffix, to the coloured icon when color is true and to
     * the white one otherwise; any other text, including blank input, gives 0.
     */
    public static int getRomanLevelIcon(@NonNull String s, boolean color) {
        int result = 0;
        if (TextUtil.isBlankOrNullString(s)) {
            return result;
        }
        switch (s) {
            case "Ⅰ":
            case "Ⅰ类":
                if (color) {
                    result = R.mipmap.roman_data_one;
                } else {
                    result = R.mipmap.roman_data_one_white;
                }
                break;
            case "Ⅱ":
            case "Ⅱ类":
                if (color) {
                    result = R.mipmap.roman_data_two;
                } else {
                    result = R.mipmap.roman_data_two_white;
                }
                break;
            case "Ⅲ":
            case "Ⅲ类":
                if (color) {
                    result = R.mipmap.roman_data_three;
                } else {
                    result = R.mipmap.roman_data_three_white;
                }
                break;
        }
        return result;
    }

    /**
     * Works like getRomanLevelIcon, except that a white request for a value with the 类 suffix
     * returns the with_unit icon; coloured requests ignore the suffix.
     */
    public static int getRomanLevelUnitIcon(@NonNull String s, boolean color) {
        int result = 0;
        if (TextUtil.isBlankOrNullString(s)) {
            return result;
        }
        switch (s) {
            case "Ⅰ":
                if (color) {
                    result = R.mipmap.roman_data_one;
                } else {
                    result = R.mipmap.roman_data_one_white;
                }
                break;
            case "Ⅱ":
                if (color) {
                    result = R.mipmap.roman_data_two;
                } else {
                    result = R.mipmap.roman_data_two_white;
                }
                break;
            case "Ⅲ":
                if (color) {
                    result = R.mipmap.roman_data_three;
                } else {
                    result = R.mipmap.roman_data_three_white;
                }
                break;
            case "Ⅰ类":
                if (color) {
                    result = R.mipmap.roman_data_one;
                } else {
                    result = R.mipmap.roman_data_one_white_with_unit;
                }
                break;
            case "Ⅱ类":
                if (color) {
                    result = R.mipmap.roman_data_two;
                } else {
                    result = R.mipmap.roman_data_two_white_with_unit;
                }
                break;
            case "Ⅲ类":
                if (color) {
                    result = R.mipmap.roman_data_three;
                } else {
                    result = R.mipmap.roman_data_three_white_with_unit;
                }
                break;
        }
        return result;
    }

    public boolean hasRemark() {
        return !TextUtil.isBlankOrNullString(this.remark);
    }

    @NonNull
    @Override
    public QaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_detail_qa_two_adaper, parent, false);
        return new QaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QaViewHolder holder, int position) {

        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mainLayout.getLayoutParams();
        // Position items.length is the trailing remark row. A blank remark hides the row, sets its
        // text to the placeholder and shrinks the margins to 9dp top and 0 bottom.
        if (position == this.items.length) {
            holder.titleView.setText("备注");
            String temp = this.remark;
            // 备注空
            if (TextUtil.isBlankOrNullString(this.remark)) {
                holder.mainLayout.setVisibility(View.GONE);
                layoutParams.bottomMargin = 0;
                layoutParams.topMargin = (int) DimenUtils.dpToPx(9f);
                temp = "无";
            } else {
                holder.mainLayout.setVisibility(View.VISIBLE);
                layoutParams.bottomMargin = (int) DimenUtils.dpToPx(23f);
                layoutParams.topMargin = (int) DimenUtils.dpToPx(17f);
            }
            holder.contentView.setText(temp);
        } else {
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = (int) DimenUtils.dpToPx(17f);
            holder.mainLayout.setVisibility(View.VISIBLE);
            // Only the first two ':' pieces are used, so anything after a second colon is dropped.
            // Example: 'Screen:scratch#*#small dent' gives title 'Screen', content 'scratch' and
            // remark 'small dent'.
            String[] split = this.items[position].split(":");
            String title = "";
            String content = "";
            if (split.length > 0) {
                title = split[0];
                holder.titleView.setText(title);
            }
            if (split.length > 1) {
                content = split[1];
            }

            LogUtil.debug("DeviceDetailQaTwoAdapter", "value = " + content);

            String[] remarkSplit = content.split("#\\*#");
            LogUtil.debug("DeviceDetailQaTwoAdapter", "remarkArray = " + Arrays.toString(remarkSplit));
            // Entries without the marker leave remark unchanged, so the last marker seen during
            // binding decides it; a lone '*' stands for no remark.
            if (remarkSplit.length > 1) {
                this.remark = remarkSplit[1];
            }
            if (this.remark.equals("*")) {
                this.remark = "";
            }

            // Entries without a colon show empty content under their title.
            if (split.length > 1 && remarkSplit.length > 0) {

                holder.contentView.setText(remarkSplit[0]);
            } else {
                holder.contentView.setText("");
            }
        }

    }

    @Override
    public int getItemCount() {
        String[] itemArray = this.items;
        // A null array passed to setItems yields no rows at all, not even the remark row.
        return itemArray == null ? 0 : itemArray.length + 1;
    }

    public class QaViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public ConstraintLayout mainLayout;

        public QaViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mainLayout = itemView.findViewById(R.id.id_qa_two_item_main_layout);
            this.titleView = itemView.findViewById(R.id.id_adapter_qa_list_item_title);
            this.contentView = itemView.findViewById(R.id.id_adapter_qa_list_item_content);
        }
    }

    public void setItems(String[] items) {
        this.items = items;
        // Cleared so that a remark from the previous items does not show before the new rows are
        // bound.
        this.remark = "";
        notifyDataSetChanged();
    }


}
