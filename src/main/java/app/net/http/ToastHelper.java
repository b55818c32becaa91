/*
 * Holds one app-wide Toast in a static singleton; the first call creates it from that call's
 * context, and later calls only change its text and duration before showing it again.
 */
package app.net.http;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public Toast toast;
    public static ToastHelper instance = new ToastHelper();

    // Reuses one Toast so repeated messages replace each other
    public void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
