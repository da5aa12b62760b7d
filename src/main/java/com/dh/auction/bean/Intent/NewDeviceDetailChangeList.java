/*
 * Packs a list of NewDeviceDetailChange items and a selected position into one JSON string, and
 * unpacks it again. putArray writes an object with currentPosition and a dataArray whose elements
 * are each item's own toString JSON text. parseArray reads each element back with getString and
 * Gson. A string with no dataArray key is read as a single item, so one goods object on its own
 * also yields a one-item list.
 */
package com.dh.auction.bean.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.TextUtil;

public class NewDeviceDetailChangeList {
    /**
     * Index of the selected item in dataList; it stays 0 when the input has no currentPosition
     * key.
     */
    public int currentPosition;

    public List<NewDeviceDetailChange> dataList;

    private static final String TAG = "NewDeviceDetailChangeList";

    /**
     * Never returns null, and dataList is never null. Blank input gives an empty list with
     * currentPosition 0; a goods object without dataArray gives a list of that one goods.
     */
    public static NewDeviceDetailChangeList parseArray(String data) {
        NewDeviceDetailChangeList result = new NewDeviceDetailChangeList();

        result.dataList = new ArrayList<>();

        if (TextUtil.isBlankOrNullString(data)) {
            return result;
        }

        try {

            JSONObject jsonObject = new JSONObject(data);

            if (jsonObject.has("currentPosition")) {
                result.currentPosition = jsonObject.getInt("currentPosition");
            }

            if (jsonObject.has("dataArray")) {
                JSONArray jsonArray = jsonObject.getJSONArray("dataArray");

                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    NewDeviceDetailChange temp = gson.fromJson(jsonArray.getString(i), NewDeviceDetailChange.class);
                    result.dataList.add(temp);
                }
            } else {
                // One goods object (a search result, a home card) stands for a list of itself.
                result.dataList.add(new Gson().fromJson(data, NewDeviceDetailChange.class));
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; the result keeps whatever currentPosition and
            // items were set before the failure.
            e.printStackTrace();
        }

        return result;
    }

    public static String putArray(List<NewDeviceDetailChange> dataList, int currentPosition) {

        JSONArray jsonArray = new JSONArray();
        // A null or empty list still writes an empty dataArray, so putArray(null, 2) gives
        // currentPosition 2 with an empty dataArray.
        if (dataList != null && dataList.size() > 0) {
            for (NewDeviceDetailChange data : dataList) {
                jsonArray.put(data.toString());
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentPosition", currentPosition);
            jsonObject.put("dataArray", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataStr = jsonObject.toString();

        LogUtil.debug(TAG, "dataStr = " + dataStr);

        return dataStr;
    }
}
