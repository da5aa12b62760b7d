/*
 * Holds a process-wide enabled flag, true from class load, and a short per-phone record of
 * first-login state. That record is stored in SharedPrefs as a JSON array of {phone, first}
 * objects under one key. The static shareHelper instance is the entry point: its flag accessors
 * delegate to the static field, checkFirstLogin reads the array and saveFirstLogin appends to it.
 * Both treat a missing or blank stored value as an empty array.
 */
package app.util2;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewUserShareUtil {
    public static final NewUserShare shareHelper;
    public static boolean enabled;

    public static final class NewUserShare {
        public final boolean isEnabled() {
            return NewUserShareUtil.isEnabled();
        }

        public final void setEnabled(boolean enable) {
            NewUserShareUtil.setEnabled(enable);
        }

        /**
         * Returns true unless some stored entry has this phone with first set to false; a null
         * phone returns false. Entries that fail to parse are skipped one by one, and an
         * unreadable array as a whole also falls through to true.
         */
        public final boolean checkFirstLogin(String phone) {
            if (phone == null) {
                return false;
            } else {
                String key = "key_first_login_array";
                String arrayStr = SharedPrefs.getString(key);
                if (TextUtil.isBlankOrNullString(arrayStr)) {
                    arrayStr = "[]";
                }

                LogUtil.debug("NewUserShareUtil", "arrayStr = " + arrayStr);

                try {
                    JSONArray jsonArray = new JSONArray(arrayStr);
                    int length = jsonArray.length();

                    for (int i = 0; i < length; ++i) {
                        try {
                            JSONObject object = new JSONObject(jsonArray.get(i).toString());
                            LogUtil.debug("NewUserShareUtil", "is = " + object.getString("phone") + " + " + !object.getBoolean("first"));
                            // Older entries for the same phone are never removed, so any matching
                            // entry with first=false decides the result regardless of later
                            // entries.
                            if (Intrinsics.areEqual(phone, object.getString("phone")) && !object.getBoolean("first")) {
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.debug("NewUserShareUtil", "printStackTrace = " + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        }

        public final boolean checkFirstLoginLogged(String phone) {
            boolean flag = checkFirstLogin(phone);
            LogUtil.debug("NewUserShareUtil", "getIsFirstLoginT = " + flag);
            return flag;
        }

        /**
         * Appends an entry even when the phone is already stored. A null phone does nothing, and a
         * JSON error leaves the stored value unchanged.
         */
        public final void saveFirstLogin(String phone, boolean first) {
            if (phone != null) {
                String key = "key_first_login_array";
                String arrayStr = SharedPrefs.getString(key);
                if (TextUtil.isBlankOrNullString(arrayStr)) {
                    arrayStr = "[]";
                }

                LogUtil.debug("NewUserShareUtil", "arrayStr = " + arrayStr);

                try {
                    JSONArray jsonArray = new JSONArray(arrayStr);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("phone", phone);
                    jsonObject.put("first", first);
                    jsonArray.put(jsonObject);
                    JSONArray newJsonArray = new JSONArray();
                    int length = jsonArray.length();

                    // 只保存最近 3 条记录
                    for (int i = 0; i < length; ++i) {
                        // With length 4 after the append, this keeps indices 1 to 3 and drops the
                        // oldest; with 3 or fewer entries every entry is kept.
                        if (i >= length - 3) {
                            newJsonArray.put(jsonArray.get(i));
                        }
                    }

                    SharedPrefs.putString(key, newJsonArray.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        public NewUserShare() {
        }

        /**
         * The marker argument is ignored and construction matches the no-argument form; the static
         * initializer calls it with null.
         */
        public NewUserShare(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final void setEnabled(boolean enable) {
        enabled = enable;
    }

    static {
        shareHelper = new NewUserShare(null);
        enabled = true;
    }
}
