/*
 * Dialog click handler that marks the splash activity as sent to the store, shows the update
 * dialog again with the same values, and then opens the stored link with a view intent.
 */
package app.device;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welbetra.fonts.stylishfonts.SplashActivity;

public final class OpenUrlOnClick implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        this.activity.sentToStore = true;
        // The dialog is shown again before the intent starts, using the values given to the
        // constructor, with the required flag passed through unchanged.
        SplashActivity.showUpdateDialog(this.activity, this.title, this.message, this.url, this.required);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(this.url));
        this.activity.startActivity(intent);
    }

    public OpenUrlOnClick(SplashActivity activity, String title, String message, String url, boolean required) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.url = url;
        this.required = required;
    }

    public final SplashActivity activity;
    public final String title;
    public final String message;
    public final String url;
    public final boolean required;
}
