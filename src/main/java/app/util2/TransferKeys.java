/*
 * Holds string key names on transfer, address, order and IMEI topics and two boolean flags that
 * start false; all are public, non-final statics, so any code can reassign them.
 */
package app.util2;

public class TransferKeys {

    public static String directAddressKey = "transfer_direct_address";
    public static String directAddressPrimaryKey = "transfer_direct_address_primary";
    public static String addressTypeKey = "key_address_type";
    public static String transferNewsTypeKey = "transfer_news_type";
    public static String imeiListKey = "imei_list_identify";
    public static String orderNoKey = "transfer_order_no";
    public static String orderKeyKey = "transfer_order_key";

    public static boolean directAddressEnabled = false;
    public static boolean directAddressPrimaryEnabled = false;
}
