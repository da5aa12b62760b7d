/*
 * Shows a list of auction devices in a RecyclerView, one row per DeviceDetailData, with a grade,
 * product and spec text, a price line and an action button. All rows share one auction window set
 * through setStartTime and setEndTime, and getCurrentStatus compares the current time against it
 * on every bind, so the price placeholder and button style follow the clock as rows are rebound.
 * Taps on the button or anywhere in the row go to the OnItemButtonClickListener as the row's
 * adapter position. getDataListObject turns the bound list into a JSON array of bidding number and
 * subject id pairs.
 */
package com.dh.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.view.OvalButton;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.DateUtil;

public class AuctionDevicesListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AuctionDevicesListRecyclerAdapter";
    /**
     * Held by reference, not copied; getItemCount and every bind read it directly, so it must be
     * non-null before the RecyclerView asks for items.
     */
    private List<DeviceDetailData> devices;
    private OnItemButtonClickListener mOnItemButtonClickListener;
    private int currentBitType = 1;
    /**
     * Both times start empty, and while either is blank getCurrentStatus reports the auction as
     * ended.
     */
    private String startTime = "";
    private String endTime = "";

    public AuctionDevicesListRecyclerAdapter(Context context, List<DeviceDetailData> devices) {
        this.devices = devices;
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener mOnItemButtonClickListener) {
        this.mOnItemButtonClickListener = mOnItemButtonClickListener;
    }

    /**
     * Forwards a row tap by position; with no listener registered the tap is dropped.
     */
    private void setItemClick(int i) {
        if (mOnItemButtonClickListener == null) {
            return;
        }
        mOnItemButtonClickListener.itemButtonClick(i);
    }

    public List<DeviceDetailData> getDataList() {
        return devices;
    }

    /**
     * 将列表中的竞拍编号和标的id转换为JSON数组字符串
     */
    public String getDataListObject() {
        // A null list gives an empty string, while an empty list gives "[]".
        if (devices == null) {
            return "";
        }
        // Each device adds one object with biddingNo and subjectId in list order, so two devices
        // give a two-element array; a JSONException ends the loop, but the objects added so far
        // are still returned.
        JSONArray jsonArray = new JSONArray();
        try {
            for (DeviceDetailData data : devices) {
                JSONObject object = new JSONObject();
                object.put("biddingNo",data.biddingNo);
                object.put("subjectId",data.id);
                jsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String arrayStr = jsonArray.toString();
        LogUtil.debug(TAG,"arrayStr = "+arrayStr);
        return arrayStr;
    }

    /**
     * Returns this so the setters can be chained when the adapter is configured.
     */
    public AuctionDevicesListRecyclerAdapter setBidType(int bidType) {
        currentBitType = bidType;
        return this;
    }

    public AuctionDevicesListRecyclerAdapter setStartTime(String startTime) {
        this.startTime = startTime;
        getCurrentStatus();
        return this;
    }

    public AuctionDevicesListRecyclerAdapter setEndTime(String endTime) {
        this.endTime = endTime;
        getCurrentStatus();
        return this;
    }

    /**
     * 0:显示未开始,1:正在竞拍中,2:竞拍已结束
     */
    public int getCurrentStatus() {
        // Starts at 2 so a missing start or end time counts as ended.
        int status = 2;
        LogUtil.debug(TAG,"startTime = "+startTime +" - endTime = "+endTime);
        if (TextUtil.isBlankOrNullString(startTime) || TextUtil.isBlankOrNullString(endTime)) {
            return status;
        }
        // The window is half-open: with start 10:00 and end 12:00, 09:59 gives 0, 10:00 and 11:59
        // give 1, and 12:00 or later gives 2; both times are parsed again by DateUtil.parseMillis
        // on each call.
        long currentTime = System.currentTimeMillis();
        LogUtil.debug(TAG,"result = "+(currentTime < DateUtil.parseMillis(startTime))+
                " - current = "+DateUtil.timeMillisToDay(currentTime));
        if (currentTime < DateUtil.parseMillis(startTime)) {
            status = 0;
        } else if (currentTime >= DateUtil.parseMillis(startTime) && currentTime < DateUtil.parseMillis(endTime)) {
            status = 1;
        } else {
            status = 2;
        }
        return status;
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_devices_list_recycler, parent, false);
        return new DevicesListRecyclerViewHolder(view);
    }

    /**
     * 设置ViewHolder内容
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DevicesListRecyclerViewHolder.
        DevicesListRecyclerViewHolder listViewHolder = (DevicesListRecyclerViewHolder) holder;

        listViewHolder.aPlusText.setText(devices.get(position).evaluationLevel);
        LogUtil.debug(TAG, "position = " + position + " - getCount = " + getItemCount() + " - product = " + devices.get(position).product);

        // The formatted spec text is appended straight after the product name, behind the
        // space_three prefix string.
        String regularSkuStr = TextUtil.formatSpecs(devices.get(position).skuDesc);

        LogUtil.debug(TAG,"skuDesc = "+devices.get(position).skuDesc+" - regularSkuStr = "+regularSkuStr);

        listViewHolder.deviceDescText.setText(listViewHolder.deviceDescText.getContext()
                .getResources().getString(R.string.space_three) +
                devices.get(position).product + regularSkuStr);

        // Recomputed per row from the current time, so rows bound at different moments can show
        // different states.
        int status = getCurrentStatus();

        // A positive bid shows that amount after a full-width yen sign; otherwise the placeholder
        // is string_221 once ended and string_220 before or during the auction.
        if (devices.get(position).bidPrice > 0) {    //已出价的产品显示出价价格
            listViewHolder.devicePriceText.setText(": \uFFE5" + devices.get(position).bidPrice);
        } else {
            if (status == 2) { //竞拍已结束
                listViewHolder.devicePriceText.setText(": " +
                        listViewHolder.devicePriceText.getContext().getResources().getString(R.string.string_221));
            } else { //竞拍进行中或未开始
                listViewHolder.devicePriceText.setText(": " +
                        listViewHolder.devicePriceText.getContext().getResources().getString(R.string.string_220));
            }
        }

        // The button and the whole row report the same position to the listener.
        listViewHolder.deviceDetailButton.setOnClickListener(view -> {
            setItemClick(position);
        });
        listViewHolder.mainLayout.setOnClickListener(view -> {
            setItemClick(position);
        });
        LogUtil.debug(TAG,"currentBitType = "+currentBitType+" - currentStatus = "+status);
        /**
         * 显示文字
         * 1代表竞拍中
         */
        if (status == 1 ) {
            // Only a running auction (status 1) gets the filled red button with white text; not
            // started and ended both get the outlined red style with red text.
            listViewHolder.deviceDetailButton.setText("立即竞拍");
            listViewHolder.deviceDetailButton.setBackground(listViewHolder.deviceDetailButton.getContext()
                    .getResources().getDrawable(R.drawable.shape_corner_solid_50_red));
            listViewHolder.deviceDetailButton.setTextColor(listViewHolder.deviceDetailButton.getContext()
                    .getResources().getColor(R.color.white));
        } else {
            listViewHolder.deviceDetailButton.setText("查看详情");
            listViewHolder.deviceDetailButton.setBackground(listViewHolder.deviceDetailButton.getContext()
                    .getResources().getDrawable(R.drawable.shape_corner_stroke_50_red));
            listViewHolder.deviceDetailButton.setTextColor(listViewHolder.deviceDetailButton.getContext()
                    .getResources().getColor(R.color.red));
        }
        // The label is fixed here whatever the bid type or status.
        listViewHolder.bidType.setText("我的出价");
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Caches the row's views once per inflated layout so binds avoid repeated findViewById
     * lookups.
     */
    private class DevicesListRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public TextView aPlusText;
        public TextView deviceDescText;
        public OvalButton deviceDetailButton;
        public TextView bidType;
        public TextView devicePriceText;
        public TextView priceTitle;

        public DevicesListRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceDetailButton = itemView.findViewById(R.id.id_devices_list_change_bottom);
            mainLayout = itemView.findViewById(R.id.id_item_device_list_main_layout);
            aPlusText = itemView.findViewById(R.id.id_devices_list_title);
            deviceDescText = itemView.findViewById(R.id.id_text_devices_list_detail);
            devicePriceText = itemView.findViewById(R.id.id_device_list_my_price_content);
            bidType = itemView.findViewById(R.id.id_device_list_my_price_text);
        }
    }

    /**
     * Implemented by the hosting screen to receive the adapter position of a tapped row.
     */
    public interface OnItemButtonClickListener {
        void itemButtonClick(int position);
    }
}
