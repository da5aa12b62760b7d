/*
 * Keeps a process-wide record, per ChannelType, of which goods IDs have been recorded, and saves
 * it as JSON in SharedPrefs so it survives restarts. The static initializer loads the saved map
 * into recordMap, then wipes it once per day after 03:00, using a stored day of month to tell
 * whether today's wipe has happened. Companion does every read and write: addRecord and
 * recordDevice insert and then rewrite the whole saved JSON, hasRecord queries, and loadRecords
 * replaces the in-memory map with the saved one. Each adapter subclass carries its own
 * channelType, which selects the inner map its records go to.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.DateUtil;
import app.util2.LogUtil;
import app.util2.SharedPrefs;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import com.dh.auction.bean.home.DevicesList;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class DevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The outer key is the enum constant's name from String.valueOf, and the inner key is a goods
     * ID. hasRecord tests only whether an inner key is present. Because the field is static, every
     * adapter instance shares it.
     */
    public static final HashMap<String, HashMap<String, Boolean>> recordMap;
    /**
     * A null channel makes recordDevice, addRecord and hasRecord return false.
     */
    public ChannelType channelType;

    public static final Companion Companion = new Companion();

    static {
        // This must be assigned before loadRecordsOf, which fills the map through getRecordMap.
        // Companion already exists here because its field initializer runs earlier in textual
        // order.
        recordMap = new HashMap<>();
        Companion.loadRecordsOf(Companion);
        try {
            // 每天 3 点后清空一次记录
            long now = TimeUtil.now();
            int hourOfDay = DateUtil.getHourOfDay(now);
            long dayOfMonth = (long) DateUtil.getDayOfMonth(now);
            long clearDay = SharedPrefs.getLong("day_of_clear_after_3_hours");
            LogUtil.debug("DevicesAdapter", "currentTime = " + now + " - currentHours = " + hourOfDay + " - currentDay = " + dayOfMonth + " - clearDay = " + clearDay);
            // Example: the stored day is 14 and it is now 02:30 on the 15th, so the hour is 2 and
            // nothing is cleared. At 03:10, day 15 is stored and the map is cleared and saved
            // empty. Later runs on the 15th skip, because the days match.
            if (hourOfDay >= 3 && dayOfMonth != clearDay) {
                SharedPrefs.putLong("day_of_clear_after_3_hours", dayOfMonth);
                Companion.clearRecords();
                Companion.saveRecordsOf(Companion);
            }
        } catch (Exception e) {
            // Failures are swallowed so class initialization does not fail; the loaded records are
            // then kept.
            e.printStackTrace();
        }
    }

    /**
     * Returns the raw HashMap, so Companion casts the inner values itself.
     */
    public static final HashMap getRecordMap() {
        return recordMap;
    }

    public enum ChannelType {
        TYPE_CHANNEL_ONE,
        TYPE_CHANNEL_TWO,
        TYPE_CHANNEL_TWO_1,
        TYPE_CHANNEL_TWO_2,
        TYPE_CHANNEL_TWO_3,
        TYPE_CHANNEL_TWO_4,
        TYPE_CHANNEL_TWO_5,
        TYPE_CHANNEL_TWO_6,
        TYPE_CHANNEL_TWO_7,
        TYPE_CHANNEL_TWO_8,
        TYPE_CHANNEL_THREE,
        TYPE_CHANNEL_FOUR,
        TYPE_CHANNEL_FIVE,
        TYPE_CHANNEL_SIX,
        TYPE_CHANNEL_SEVEN,
        TYPE_CHANNEL_EIGHT;


        /**
         * Builds a new array in declaration order on every call, so a caller can change it without
         * affecting anyone else.
         */
        public static final ChannelType[] allTypes() {
            return new ChannelType[]{TYPE_CHANNEL_ONE, TYPE_CHANNEL_TWO,
                    TYPE_CHANNEL_TWO_1, TYPE_CHANNEL_TWO_2, TYPE_CHANNEL_TWO_3,
                    TYPE_CHANNEL_TWO_4, TYPE_CHANNEL_TWO_5, TYPE_CHANNEL_TWO_6,
                    TYPE_CHANNEL_TWO_7, TYPE_CHANNEL_TWO_8, TYPE_CHANNEL_THREE,
                    TYPE_CHANNEL_FOUR, TYPE_CHANNEL_FIVE,
                    TYPE_CHANNEL_SIX, TYPE_CHANNEL_SEVEN, TYPE_CHANNEL_EIGHT};
        }


    }

    /**
     * Has no fields of its own; its instance methods all act on the static recordMap.
     */
    public static final class Companion {

        public static final void loadRecordsOf(Companion companion) {
            companion.loadRecords();
        }

        public static final void saveRecordsOf(Companion companion) {
            companion.saveRecords();
        }

        public Companion() {
        }

        public final void clearRecords() {
            DevicesAdapter.getRecordMap().clear();
        }

        /**
         * Returns false for a null channel or item. Otherwise it records the item's
         * getGoodsIdForRead value and returns addRecord's result.
         */
        public final boolean recordDevice(ChannelType channel, DevicesList item) {
            return (item == null || channel == null) ? false : addRecord(channel, item.getGoodsIdForRead());
        }

        /**
         * Maps 1 to 8 onto TYPE_CHANNEL_TWO_1 to TYPE_CHANNEL_TWO_8. Any other index, such as 0, 9
         * or a negative, falls back to TYPE_CHANNEL_TWO. Example: 3 gives TYPE_CHANNEL_TWO_3.
         */
        public final ChannelType getChannelTwoType(int index) {
            ChannelType channelType;
            switch (index) {
                case 1:
                    channelType = ChannelType.TYPE_CHANNEL_TWO_1;
                    break;
                case 2:
                    channelType = ChannelType.TYPE_CHANNEL_TWO_2;
                    break;
                case 3:
                    channelType = ChannelType.TYPE_CHANNEL_TWO_3;
                    break;
                case 4:
                    channelType = ChannelType.TYPE_CHANNEL_TWO_4;
                    break;
                case 5:
                    channelType = ChannelType.TYPE_CHANNEL_TWO_5;
                    break;
                case 6:
                    channelType = ChannelType.TYPE_CHANNEL_TWO_6;
                    break;
                case 7:
                    channelType = ChannelType.TYPE_CHANNEL_TWO_7;
                    break;
                case 8:
                    channelType = ChannelType.TYPE_CHANNEL_TWO_8;
                    break;
                default:
                    channelType = ChannelType.TYPE_CHANNEL_TWO;
                    break;
            }
            return channelType;
        }

        /**
         * Serializes the whole map each time, overwriting the previously saved string.
         */
        public final void saveRecords() {
            String save = new Gson().toJson(DevicesAdapter.getRecordMap());
            LogUtil.debug("DevicesAdapter", "saveRecord = " + save);
            SharedPrefs.putString("key_save_record_price", save);
        }

        public final void loadRecords() {
            try {
                // Clearing first makes loading replace the map rather than merge into it. A blank
                // saved string leaves the map empty.
                clearRecords();
                // The TypeToken keeps the nested generic type, so Gson builds typed nested
                // HashMaps.
                Type recordType = new RecordMapTypeToken().getType();
                String saveJson = SharedPrefs.getString("key_save_record_price");
                LogUtil.debug("DevicesAdapter", "saveJson = " + saveJson);
                if (!TextUtil.isBlankOrNullString(saveJson)) {
                    Object fromJson = new Gson().fromJson(saveJson, recordType);
                    HashMap map = (HashMap) fromJson;
                    DevicesAdapter.getRecordMap().putAll(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final boolean addRecord(ChannelType channel, String key) {
            try {
                // A null channel or a blank key returns false without changing or saving the map.
                if (channel != null && !TextUtil.isBlankOrNullString(key)) {
                    String channelName = String.valueOf(channel);
                    if (key == null) {
                        key = "";
                    }
                    LogUtil.debug("DevicesAdapter", "putGoods = " + channelName + " - " + key);
                    HashMap recordItem;
                    // For an existing channel the key goes into its inner map, and a duplicate
                    // simply re-puts true. A new channel gets a fresh inner map. Example: adding
                    // (TYPE_CHANNEL_ONE, "123") to an empty map gives
                    // {TYPE_CHANNEL_ONE={123=true}}.
                    if (DevicesAdapter.getRecordMap().containsKey(channelName)) {
                        recordItem = (HashMap) DevicesAdapter.getRecordMap().get(channelName);
                        if (recordItem != null) {
                            recordItem.put(key, true);
                        }
                    } else {
                        HashMap map = DevicesAdapter.getRecordMap();
                        recordItem = new HashMap();
                        recordItem.put(key, true);
                        map.put(channelName, recordItem);
                    }
                    saveRecords();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        public final boolean hasRecord(ChannelType channel, String key) {
            try {
                LogUtil.debug("DevicesAdapter", "channel = " + (channel == null));
                if (channel == null || TextUtil.isBlankOrNullString(key)) {
                    return false;
                }
                String channelName = String.valueOf(channel);
                if (key == null) {
                    key = "";
                }
                Boolean isContain = Boolean.valueOf(DevicesAdapter.getRecordMap().containsKey(channelName));
                HashMap recordItem = (HashMap) DevicesAdapter.getRecordMap().get(channelName);
                Boolean hasGoods;
                if (recordItem != null) {
                    hasGoods = Boolean.valueOf(recordItem.containsKey(key));
                } else {
                    hasGoods = null;
                }
                LogUtil.debug("DevicesAdapter", "isContain = " + channelName + " - " + key + " - " + isContain + " - " + hasGoods);
                boolean result = true;
                // True only when the channel entry exists and its inner map contains the key. A
                // missing channel leaves hasGoods null, which Boolean.TRUE.equals treats as false.
                // Exceptions also give false.
                if (!(isContain.booleanValue() && Boolean.TRUE.equals(hasGoods))) {
                    result = false;
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public final ChannelType getChannelType() {
        return this.channelType;
    }

    public final void setChannelType(ChannelType channelType) {
        this.channelType = channelType;
    }
}
