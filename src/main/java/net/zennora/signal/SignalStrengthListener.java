/*
 * Phone-state callback that writes the current signal level, as a string, into the status field of
 * the NetworkStatus it was built with.
 */
package net.zennora.signal;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SignalStrengthListener extends PhoneStateListener {

    public final NetworkStatus holder;
    public SignalStrengthListener(NetworkStatus network){
       holder = network;
    }
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // getLevel is looked up by reflection
        try {
            Method method = SignalStrength.class.getMethod("getLevel");
            // Success stores the level number, for example "3". A missing method stores e104, and
            // any invocation failure stores e105.
            holder.status = Integer.toString((Integer) method.invoke(signalStrength));
        } catch (NoSuchMethodException e) {
            holder.status = "e104";
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            holder.status = "e105";
        }
    }
}
