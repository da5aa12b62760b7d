/*
 * Keeps a process-wide set of viewed auction item ids, persisted as one JSON map string in shared
 * preferences under "key_save_record_auction". The static block loads the stored map once, when
 * the class is loaded. The nested store then adds ids, rewrites the whole map after each new id,
 * and marks list beans as read by looking up their ids. All adapter subclasses share the one
 * static map through the Companion instance.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.LogUtil;
import app.util2.SharedPrefs;
import app.util2.TextUtil;

import com.dh.auction.bean.DeviceDetailData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public abstract class BaseAuctionDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final AuctionRecordStore Companion = new AuctionRecordStore(null);
    /**
     * Only key presence matters to containsRecord; addRecord always stores true as the value.
     */
    public static final HashMap<String, Boolean> recordMap = new HashMap<>();

    // 类加载时读取已浏览的商品记录，超过上限则清空
    static {
        try {
            recordMap.clear();
            String saveJson = SharedPrefs.getString("key_save_record_auction");
            LogUtil.debug("BaseAuctionDeviceAdapter", "saveJson = " + saveJson);
            if (!TextUtil.isBlankOrNullString(saveJson)) {
                LogUtil.debug("BaseAuctionDeviceAdapter", "saveJson length = " + saveJson.length());
                Type type = new TypeToken<HashMap<String, Boolean>>() {
                }.getType();
                // A malformed string throws inside fromJson and is caught below, which leaves the
                // map empty for this process.
                recordMap.putAll(new Gson().fromJson(saveJson, type));
                LogUtil.debug("BaseAuctionDeviceAdapter", "goodsMap.size = " + recordMap.size());

                // At 10000 or more stored ids the history is dropped and the empty map is written
                // back, so the stored string cannot grow without limit.
                if (recordMap.size() >= 10000) {
                    recordMap.clear();
                    // Companion is already set here because static initializers run in textual
                    // order and its field is declared above this block.
                    Companion.saveRecords();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class AuctionRecordStore {
        public AuctionRecordStore() {
        }

        public AuctionRecordStore(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null id, or one that parses to zero or less, returns 0 without scanning, and a null
         * list also gives 0. A non-numeric id makes parseLong throw. Example: midId "42" with
         * merchandiseIds [42, 7, 42] returns 2.
         */
        public final int countMatchingDevices(List<? extends DeviceDetailData> devices, String midId) {
            long midIdLong = midId != null ? Long.parseLong(midId) : 0L;
            if (midIdLong <= 0) {
                return 0;
            }
            Integer matchCount;
            if (devices != null) {
                int count = 0;
                if (!devices.isEmpty()) {
                    for (DeviceDetailData it : devices) {
                        // The check is true only if count wraps past Integer.MAX_VALUE.
                        if (it.merchandiseId == midIdLong && ++count < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
                matchCount = count;
            } else {
                matchCount = null;
            }
            LogUtil.debug("BaseAuctionDeviceAdapter", "devicesCountEquMidInList = " + midIdLong + " - " + matchCount);
            return matchCount != null ? matchCount.intValue() : 0;
        }

        public final boolean containsRecord(String midId) {
            try {
                // A null id is looked up under the empty-string key.
                return BaseAuctionDeviceAdapter.recordMap.containsKey(midId == null ? "" : midId);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Returns true for any non-blank id, whether it is new or already present. Only a new id
         * triggers a write, which re-serializes the whole map.
         */
        public final boolean addRecord(String midId) {
            try {
                if (TextUtil.isBlankOrNullString(midId)) {
                    return false;
                }
                if (!BaseAuctionDeviceAdapter.recordMap.containsKey(midId)) {
                    BaseAuctionDeviceAdapter.recordMap.put(midId == null ? "" : midId, true);
                    saveRecords();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        public final void saveRecords() {
            try {
                String jsonStr = new Gson().toJson(BaseAuctionDeviceAdapter.recordMap);
                LogUtil.debug("BaseAuctionDeviceAdapter", "jsonStr = " + jsonStr);
                SharedPrefs.putString("key_save_record_auction", jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Null lists and null entries are skipped. Every other bean's isRead is overwritten, so
         * ids missing from the map become false.
         */
        public final void markRead(List<? extends DeviceDetailData> originList) {
            if (originList != null) {
                for (DeviceDetailData beanTmp : originList) {
                    if (beanTmp == null) {
                    } else {
                        beanTmp.isRead = Companion.containsRecord(beanTmp.getGoodsIdForRead());
                    }
                }
            }
        }

    }

}
