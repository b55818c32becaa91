/*
 * Dialog click handler that, whichever button was pressed, passes the stored splash activity to
 * SplashActivity.openNextScreen and then cancels the dialog.
 */
package app.device;

import android.content.DialogInterface;

import com.welbetra.fonts.stylishfonts.SplashActivity;

public final class DismissAndExitListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashActivity.openNextScreen(this.activity);
        dialog.cancel();
    }

    public DismissAndExitListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    public final SplashActivity activity;
}
