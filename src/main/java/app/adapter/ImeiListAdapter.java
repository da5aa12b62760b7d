/*
 * Keeps a list of up to 100 IMEI strings entered one at a time and shows each with spaces added
 * for reading. Deleting takes two taps: the cancel icon marks the item checked and reveals a
 * delete label, and tapping that label removes the item. addImei rejects blanks, duplicates and
 * additions past the limit, and shows a toast on success or when over the limit. toJsonString
 * turns the list into a JSON array string, and the listener is called only when a delete leaves
 * the list empty.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

public class ImeiListAdapter extends RecyclerView.Adapter<ImeiListAdapter.ImeiViewHolder> {

    public ImeiChangeListener listener;
    public final List<ImeiItem> imeis = new ArrayList<>();

    public ImeiListAdapter() {
    }

    // Inserts a space at index 2 and then every 7 characters for readability
    public static String formatImei(String imei) {
        if (TextUtil.isBlankOrNullString(imei)) {
            return "";
        }

        StringBuilder imeiBuilder = new StringBuilder(imei);
        try {
            // Positions are counted in the growing string, so spaces already inserted count toward
            // the next step. For example, "123456789012345" becomes "12 3456789012345", then "12
            // 345678 9012345", then "12 345678 901234 5", and the loop stops at 23 because the
            // length is 18. The bound of 100 caps the loop.
            for (int i = 2; i < 100; i += 7) {
                if (imeiBuilder.length() <= i) {
                    break;
                }
                String changeStr = imeiBuilder.toString();
                char[] charArray = changeStr.toCharArray();
                // Skipping existing spaces means an already formatted string comes back unchanged.
                if (charArray[i] == ' ') {
                    continue;
                }
                imeiBuilder.insert(i, ' ');
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String changeStr = imeiBuilder.toString();
        LogUtil.debug("ImeiListAdapter", "changeStr = " + changeStr);
        return changeStr;
    }

    @Override
    public ImeiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imei_list, parent, false);
        return new ImeiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImeiViewHolder holder, int position) {
        ImeiItem imeiItem = imeis.get(position);
        // A null entry returns early, so a recycled row keeps its earlier text.
        if (imeiItem == null) {
            return;
        }

        holder.text.setText(formatImei(imeiItem.imei));
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.mainLayout.getLayoutParams();
        // Every row but the last gets a 10 dp bottom margin, and the last gets 50 dp; both are set
        // each time because holders are recycled.
        if (position < getItemCount() - 1) {
            lp.bottomMargin = (int) DimenUtils.dpToPx(10);
        } else {
            lp.bottomMargin = (int) DimenUtils.dpToPx(50);
        }

        // Visibility follows the item's flag so a recycled row matches its own state; once an item
        // is checked, nothing here clears the flag.
        if (imeiItem.checked) {
            holder.cancelImage.setVisibility(View.INVISIBLE);
            holder.deleteText.setVisibility(View.VISIBLE);
        } else {
            holder.cancelImage.setVisibility(View.VISIBLE);
            holder.deleteText.setVisibility(View.INVISIBLE);
        }

        holder.cancelImage.setOnClickListener(v -> {
            onShowDeleteClick(holder, imeiItem, position, v);
        });
        holder.deleteText.setOnClickListener(v -> {
            onDeleteClick(imeiItem, v);
        });
    }

    @SensorsDataInstrumented
    private void onShowDeleteClick(ImeiViewHolder holder, ImeiItem imeiItem, int position, View v) {
        holder.cancelImage.setVisibility(View.INVISIBLE);
        holder.deleteText.setVisibility(View.VISIBLE);
        imeiItem.checked = true;
        // Sets the views directly and then rebinds the row from the flag it just stored.
        notifyItemChanged(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(ImeiItem item, View v) {
        // ImeiItem does not override equals, so this removes the exact object bound to the row.
        imeis.remove(item);
        if (imeis.size() == 0) {
            // The listener hears about a delete only when it empties the list, and always with
            // action 0.
            notifyImeiChanged(0, item.imei);
        }
        notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return imeis.size();
    }

    public void setListener(ImeiChangeListener listener) {
        this.listener = listener;
    }

    public void addImei(String imei) {
        // At 100 entries a toast is shown and the new entry is dropped.
        if (imeis.size() >= 100) {
            ToastUtils.showCenterToast("数量超出鉴别上限，请分批次操作");
            return;
        }

        // Blank input and duplicates return here without any toast.
        if (containsImei(imei)) {
            return;
        }

        ImeiItem item = new ImeiItem();
        item.imei = imei;
        item.checked = false;
        imeis.add(item);
        ToastUtils.showCenterToast("录入成功");
        notifyDataSetChanged();
    }

    public int getImeiCount() {
        return imeis.size();
    }

    public void clearImeis() {
        imeis.clear();
        notifyDataSetChanged();
    }

    public String toJsonString() {
        // An empty list yields an empty string, not "[]".
        if (imeis.size() == 0) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (ImeiItem item : imeis) {
            array.put(item.imei);
        }
        String arrayStr = array.toString();
        LogUtil.debug("ImeiListAdapter", "arrayStr = " + arrayStr);
        return arrayStr;
    }

    // Blank input counts as already present so it is never added
    public final boolean containsImei(String imei) {
        if (TextUtil.isBlankOrNullString(imei)) {
            return true;
        }
        if (imeis.size() == 0) {
            return false;
        }
        for (ImeiItem item : imeis) {
            // Null entries are skipped, so they never match.
            if (item == null) {
                continue;
            }
            if (imei.equals(item.imei)) {
                return true;
            }
        }
        return false;
    }

    public final void notifyImeiChanged(int action, String imei) {
        if (listener == null) {
            return;
        }
        listener.onImeiChanged(action, imei);
    }

    public interface ImeiChangeListener {
        void onImeiChanged(int action, String imei);
    }

    /**
     * checked is true once the delete label has been revealed for this entry.
     */
    public static class ImeiItem {
        public boolean checked;
        public String imei;
    }

    public static class ImeiViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout mainLayout;
        public TextView text;
        public ImageView cancelImage;
        public TextView deleteText;

        public ImeiViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.id_imei_list_item_main_layout);
            text = view.findViewById(R.id.id_imei_item_text);
            cancelImage = view.findViewById(R.id.id_imei_list_cancel_image);
            deleteText = view.findViewById(R.id.id_item_imei_delete_text);
        }
    }
}
