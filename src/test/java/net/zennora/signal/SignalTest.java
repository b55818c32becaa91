/*
 * Checks NetworkStatus, SharedPrefs and InstallTimeComparator under Robolectric. The wifi tests
 * build the device state through shadows: granted permissions, the active network set by
 * activeNetwork, and a WifiInfo with a given RSSI. They then read the WifiStatus from
 * getWifiStatus, which holds either a level and an RSSI or an error code. The other tests feed the
 * phone-state listener a signal reading, round-trip values through SharedPrefs and sort packages
 * by install time.
 */
package net.zennora.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.SignalStrength;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignalTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null typeName leaves no active network at all; otherwise a connected, available network of
     * the given type becomes active.
     */
    private void activeNetwork(int type, String typeName) {
        NetworkInfo info = null;
        if (typeName != null) {
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
            // as the system names them; the shadow leaves the name unset
            ReflectionHelpers.setField(info, "mTypeName", typeName);
        }
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private String code() {
        return new NetworkStatus(app).getWifiStatus("wifi").code;
    }

    @Test
    public void wifiStatusGivesTheLevelAndRssiOfAConnectedWifi() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        activeNetwork(ConnectivityManager.TYPE_WIFI, "WIFI");
        WifiInfo wifi = Shadow.newInstanceOf(WifiInfo.class);
        shadowOf(wifi).setRssi(-70);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        SignalInfo.WifiStatus status = new NetworkStatus(app).getWifiStatus("WIFI");
        assertNull(status.code);
        // The expected level comes from the same platform call with 5 levels rather than from a
        // fixed number, so the test holds however the platform buckets -70.
        assertEquals(String.valueOf(WifiManager.calculateSignalLevel(-70, 5)), status.level);
        assertEquals("-70", status.rssi);
        // Asking for a type other than the active one gives no status at all.
        assertNull(new NetworkStatus(app).getWifiStatus("MOBILE"));
    }

    @Test
    public void wifiStatusCodesTellWhyThereIsNoLevel() {
        // The codes as state is added: e105 with nothing granted, e102 with network access but no
        // active network, e103 for a mobile network, and e105 again for wifi while the wifi-state
        // permission is still not granted.
        assertEquals("e105", code());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        activeNetwork(0, null);
        assertEquals("e102", code());
        activeNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        assertEquals("e103", code());
        activeNetwork(ConnectivityManager.TYPE_WIFI, "WIFI");
        assertEquals("e105", code());

        // getApplicationContext returns the wrapper itself, so a lookup through either context
        // gets null for every system service; that gives e100.
        Context noServices = new ContextWrapper(app) {
            @Override public Context getApplicationContext() { return this; }
            @Override public Object getSystemService(String name) { return null; }
        };
        assertEquals("e100", new NetworkStatus(noServices).getWifiStatus("WIFI").code);
    }

    @Test
    public void signalStrengthListenerStoresTheLevel() {
        NetworkStatus network = new NetworkStatus(app);
        // e106 holds until the first signal reading arrives.
        assertEquals("e106", network.status);
        // A SignalStrength that Robolectric builds with no readings is stored as "0".
        network.listener.onSignalStrengthsChanged(Shadow.newInstanceOf(SignalStrength.class));
        assertEquals("0", network.status);
    }

    @Test
    public void sharedPrefsReadBackWhatWasPutInTheSdkPreferences() {
        // prefs is static, so it is cleared to keep an instance from an earlier test's application
        // from being reused.
        SharedPrefs.prefs = null;
        assertEquals("none", SharedPrefs.getString(app, "User-Agent", "none"));
        SharedPrefs.putBoolean(app, "on", true);
        SharedPrefs.putInt(app, "count", 3);
        // 1L << 40 is 1099511627776, past the int range, so the value only survives if it is kept
        // as a whole long.
        SharedPrefs.putLong(app, "time", 1L << 40);
        SharedPrefs.putString(app, "User-Agent", "FontsApp/1");
        assertEquals(true, SharedPrefs.getBoolean(app, "on", false));
        assertEquals(Integer.valueOf(3), SharedPrefs.getInt(app, "count", 0));
        assertEquals(Long.valueOf(1L << 40), SharedPrefs.getLong(app, "time", 0L));
        // Read straight from the named preferences file, which shows that SharedPrefs writes
        // there.
        assertEquals("FontsApp/1", app.getSharedPreferences("com.startapp.android.publish", 0).getString("User-Agent", null));
    }

    private static PackageInfo installedAt(String name, long time) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.firstInstallTime = time;
        return info;
    }

    @Test
    public void newestInstallComesFirst() {
        // Long.MIN_VALUE and Long.MAX_VALUE are extremes where subtracting one time from the other
        // would overflow; the sort must still put the newest install first.
        List<PackageInfo> packages = new ArrayList<>(Arrays.asList(
                installedAt("old", Long.MIN_VALUE), installedAt("new", Long.MAX_VALUE), installedAt("mid", 5)));
        packages.sort(new InstallTimeComparator());
        assertEquals("new", packages.get(0).packageName);
        assertEquals("mid", packages.get(1).packageName);
        assertEquals("old", packages.get(2).packageName);
        // Equal install times compare as 0.
        assertEquals(0, new InstallTimeComparator().compare(installedAt("a", 5), installedAt("b", 5)));
    }
}
