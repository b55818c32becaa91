/*
 * Reports WiFi connection quality and holds a cellular signal status string. The constructor
 * builds a SignalStrengthListener around this object, so that listener's callbacks overwrite
 * status. getWifiStatus queries ConnectivityManager and WifiManager on demand through the
 * application context. Results and failures come back as short code strings rather than as
 * exceptions.
 */
package net.zennora.signal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;

import app.net.http.PermissionUtils;

public class NetworkStatus {
    public static NetworkStatus instance = null;
    /**
     * Holds the last value written by SignalStrengthListener and keeps this code until a callback
     * fires.
     */
    public String status = "e106";
    public Context context;
    public PhoneStateListener listener;

    public NetworkStatus(Context context) {
        this.listener = null;
        // A failure here is swallowed, which leaves listener null.
        try {
            this.listener = new SignalStrengthListener(this);
        } catch (Exception e) {
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null unless connectionType equals "wifi", ignoring case. Otherwise the result
     * carries either a level and an rssi with a null code, or a code and no readings.
     */
    public SignalInfo.WifiStatus getWifiStatus(String connectionType) {
        if (connectionType.toLowerCase().compareTo("WIFI".toLowerCase()) == 0) {
            Context appContext = this.context;
            SignalInfo.WifiStatus wifiStatus = new SignalInfo.WifiStatus();
            String errorCode = null;

            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService("connectivity");
                if (connectivityManager != null) {
                    if (PermissionUtils.hasPermission(appContext, "android.permission.ACCESS_NETWORK_STATE")) {
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        if ((networkInfo == null) || (!networkInfo.isConnected())) {
                            errorCode = "e102";
                        } else if (networkInfo.getTypeName().compareTo("WIFI") != 0) {
                            errorCode = "e103";
                        } else if (PermissionUtils.hasPermission(appContext, "android.permission.ACCESS_WIFI_STATE")) {
                            // The level is bucketed into 0 to 4, and both values are stored as
                            // strings.
                            int rssi = ((WifiManager) appContext.getSystemService("wifi")).getConnectionInfo().getRssi();
                            wifiStatus.level = Integer.toString(WifiManager.calculateSignalLevel(rssi, 5));
                            wifiStatus.rssi = Integer.toString(rssi);
                        } else {
                            errorCode = "e105";
                        }
                    } else {
                        errorCode = "e105";
                    }
                } else {
                    errorCode = "e100";
                }
            } catch (Exception e) {
                errorCode = "e100";
            }
            wifiStatus.code = errorCode;

            return wifiStatus;
        }
        return null;
    }
}
