package net.zennora.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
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

@RunWith(RobolectricTestRunner.class)
public class NetworkStatusTest {
    private final Application app = RuntimeEnvironment.getApplication();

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
        assertEquals(String.valueOf(WifiManager.calculateSignalLevel(-70, 5)), status.level);
        assertEquals("-70", status.rssi);
        assertNull(new NetworkStatus(app).getWifiStatus("MOBILE"));
    }

    @Test
    public void wifiStatusCodesTellWhyThereIsNoLevel() {
        assertEquals("e105", code());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        activeNetwork(0, null);
        assertEquals("e102", code());
        activeNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        assertEquals("e103", code());
        activeNetwork(ConnectivityManager.TYPE_WIFI, "WIFI");
        assertEquals("e105", code());

        Context noServices = new ContextWrapper(app) {
            @Override public Context getApplicationContext() { return this; }
            @Override public Object getSystemService(String name) { return null; }
        };
        assertEquals("e100", new NetworkStatus(noServices).getWifiStatus("WIFI").code);
    }

    @Test
    public void signalStrengthListenerStoresTheLevel() {
        NetworkStatus network = new NetworkStatus(app);
        assertEquals("e106", network.status);
        network.listener.onSignalStrengthsChanged(Shadow.newInstanceOf(SignalStrength.class));
        assertEquals("0", network.status);
    }
}
