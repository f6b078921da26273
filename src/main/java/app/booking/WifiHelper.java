/*
 * Wraps WifiManager and ConnectivityManager: it builds a readable summary of the current Wi-Fi
 * connection, reports whether Wi-Fi is connected, and keeps one high-performance Wi-Fi lock in
 * mWifiLock between acquireWifiLock and releaseWifiLock. Release must follow acquire on the same
 * instance; otherwise it only logs a warning.
 */
package app.booking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public final class WifiHelper {
    // Kept so that releaseWifiLock can free the lock that acquireWifiLock took.
    public WifiManager.WifiLock mWifiLock;

    public final String describeWifi(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();

        // getIpAddress packs the IPv4 address with its first octet in the lowest byte, so
        // 0x0101A8C0 formats as 192.168.1.1.
        int ipAddress = wifiInfo.getIpAddress();
        String ip = String.format("%d.%d.%d.%d",
                (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));

        String describedWifi = "";
        describedWifi += "SSID: " + wifiInfo.getSSID();
        describedWifi += "\nIP Address: " + ip;
        describedWifi += "\nLinkSpeed: " + wifiInfo.getLinkSpeed() + "Mbps";
        describedWifi += "\nRssi: " + wifiInfo.getRssi() + "dBm";
        // The RSSI is mapped to one of 4 levels, 0 to 3.
        describedWifi += "\nRssi Level: " + WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4) + " of " + 4;


        return describedWifi;
    }

    /**
     * Returns false when the connectivity service or the Wi-Fi NetworkInfo is unavailable.
     */
    public final boolean isWifiConnected(Context context) {

        boolean isWifiAvailable = false;
        ConnectivityManager
                connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return isWifiAvailable;
        }
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            isWifiAvailable = wifiInfo.isConnected();
        }
        return isWifiAvailable;
    }

    public final void acquireWifiLock(Context context) {
        String TAG = "TAG";
        WifiManager wifiLocker = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        wifiLocker.createMulticastLock(TAG);

        // The lock is created once and reused, and setReferenceCounted(false) with the isHeld
        // check means repeated calls hold it once and a single release frees it.
        if (mWifiLock == null) {
            mWifiLock = wifiLocker.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, TAG);
        }
        WifiManager.WifiLock wl = mWifiLock;
        wl.setReferenceCounted(false);
        if (!wl.isHeld()) {
            wl.acquire();
        }
    }

    public final void releaseWifiLock() {
        if (mWifiLock == null) {
            warnLockNotCreated();
            return;
        }
        mWifiLock.release();
    }

    public final void warnLockNotCreated() {
        String TAG = "TAG";
        Log.w(TAG, "#releaseWifiLock mWifiLock was not created previously");
    }
}
