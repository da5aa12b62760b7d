/*
 * Reads device and package details: the app's version name from PackageManager, a non-loopback
 * IPv4 address from the network interfaces, and a MAC address string. Each method falls back to an
 * empty string when the information cannot be read.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * 设备相关的配置信息获取
 */
public class DeviceConfigurationUtil {

    /**
     * Any failure, including a missing package entry, is swallowed and leaves the result as "".
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {

        }

        LogUtil.debug("DeviceConfigurationUtil", "versionName = " + versionName);
        return versionName;
    }

    /**
     * 获取IP地址
     */
    public static String getLocalIpAddress() {
        // Collects every non-loopback IPv4 address across all interfaces in enumeration order and
        // skips IPv6. If no address is found, or on a SocketException, the result is "".
        try {
            List<String> ipList = new ArrayList<>();
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                    List<InetAddress> address = Collections.list(networkInterface.getInetAddresses());
                    LogUtil.debug("DeviceConfigurationUtil", "address=" + address.size());
                    for (InetAddress inetAddress : address) {
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            ipList.add(inetAddress.getHostAddress());
                            LogUtil.debug("DeviceConfigurationUtil", "IPv4=" + ipList);
                        }
                    }
                }
            }
            if (ipList.size() > 0) {
                // With several candidates the last one found is returned, so the result depends on
                // the order in which the system lists interfaces.
                return ipList.get(ipList.size() - 1);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * mac地址，固定返回空字符串
     */
    public static String getMacAddress() {
        String macStr = "";
        LogUtil.debug("DeviceConfigurationUtil", "macStr 1 = " + macStr);
        return macStr;
    }


}
