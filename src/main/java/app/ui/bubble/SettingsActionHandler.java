/*
 * Function called with a SettingsModel for a tapped settings entry; it switches on the model's
 * type string and starts the matching intent from SettingsFragment. "betaProgram" and "more" open
 * store links and swallow ActivityNotFoundException. "refer" shares a text ending in the app's
 * store link, and "rateus" shows a thanks toast, then opens that link. "support" builds a mailto
 * URI with device and version details and opens a chooser. An unknown type does nothing, and every
 * case that does not throw returns Unit.
 */
package app.ui.bubble;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.home.fragments.SettingsFragment;

import app.device.TextUtils2;
import app.font.model.SettingsModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final  class SettingsActionHandler extends Lambda implements Function1 {
    public final SettingsFragment fragment;

    public SettingsActionHandler(SettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item) {
        PackageInfo packageInfo;
        SettingsModel data = (SettingsModel) item;
        String betaProgramURL;
        // The string match is exact and case-sensitive, and a null type throws a
        // NullPointerException because a String switch hashes the value.
        switch (data.type) {
            case "betaProgram":
                betaProgramURL = "https://play.google.com/apps/testing/com.example.stylishfonts";

                try {
                    Intent betaIntent = new Intent("android.intent.action.VIEW");
                    betaIntent.setData(Uri.parse(betaProgramURL));
                    // When no app can view the link, the exception is caught and the tap does
                    // nothing.
                    fragment.startActivity(betaIntent);
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            case "refer":
                String referText = "Stylish Fonts express your LOVE with Stylish Fonts @ Whatsapp Facebook any chat app. I have been using it in a while, give it a try  : https://play.google.com/store/apps/details?id=";

                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TITLE", fragment.getResources().getString(R.string.app_name));

                Activity referActivity = fragment.getActivity();
                // The package name follows "id=" and "&h=en" closes the link; for a package
                // com.x.y the shared text ends with "id=com.x.y&h=en".
                String shareText = referText + (referActivity != null ? referActivity.getPackageName() : null) + "&h=en";

                shareIntent.putExtra("android.intent.extra.TEXT",  shareText);
                shareIntent.setType("text/plain");
                fragment.startActivity(shareIntent);
                break;
            case "more":
                // The dev_name resource is appended as it is after "pub:" to form a store search
                // URI, with no encoding.
                String moreUri = ( "market://search?q=pub:") + fragment.getResources().getString(R.string.dev_name);

                Intent moreIntent = new Intent("android.intent.action.VIEW");

                moreIntent.setData(Uri.parse(moreUri));

                try {
                    fragment.startActivity(moreIntent);
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            case "rateus":
                Activity rateActivity = fragment.getActivity();
                // Both the toast and the store link need the activity, so nothing happens while
                // the fragment is detached.
                if (rateActivity != null) {
                    String message = fragment.getResources().getString(R.string.thanks_msg);
                    Toast toast = Toast.makeText(rateActivity, message, Toast.LENGTH_SHORT);
                    toast.show();

                    Intent rateIntent = new Intent("android.intent.action.VIEW");

                    message = ("https://play.google.com/store/apps/details?id=") + rateActivity.getPackageName() + "&h=en";

                    rateIntent.setData(Uri.parse(message));
                    fragment.startActivity(rateIntent);
                }
                break;
            case "support":

                Intent mailIntent = new Intent("android.intent.action.SENDTO");

                // Looks up the app's own package info; a NameNotFoundException prints its trace
                // and leaves the info null.
                try {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        PackageManager packageManager = activity.getPackageManager();
                        if (packageManager != null) {
                            Activity current = fragment.getActivity();

                            packageInfo = packageManager.getPackageInfo(current != null ? current.getPackageName() : null, 0);
                        } else {
                            packageInfo = null;
                        }
                    } else {
                        packageInfo = null;
                    }
                } catch (android.content.pm.PackageManager.NameNotFoundException exception) {
                    exception.printStackTrace();
                    packageInfo = null;
                }

                // When package info is missing, the support action ends with a
                // NullPointerException before any mail is built.
                if (packageInfo == null) {
                    throw new NullPointerException();
                }

                String versionName = packageInfo.versionName;
                String androidRelease = Build.VERSION.RELEASE;

                // Only the address is passed through Uri.encode. The subject is email_subject
                // followed directly by app_name, and the body opens with three newlines, then
                // lines such as "App name : " and "Mobile model : ".
                StringBuilder mailBuilder = new StringBuilder("mailto:").append(Uri.encode(fragment.getResources().getString(R.string.mail))).append("?subject=").append(fragment.getResources().getString(R.string.email_subject)).append("").append(fragment.getResources().getString(R.string.app_name)).append("&body=").append("\n\n\n").append("App name : ").append(fragment.getResources().getString(R.string.app_name)).append('\n').append("Mobile model : ");

                String deviceModel = "";
                try {
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;

                    // The prefix test is case-sensitive: with manufacturer "Maker", model "Maker
                    // M1" gives the capitalized model alone, while model "M1" gives "Maker M1"
                    // from the capitalized manufacturer, a space and the model.
                    if (!StringsKt.startsWith(model, manufacturer, false)) {
                        deviceModel = TextUtils2.capitalize(manufacturer) + ' ' + model;
                    } else
                        deviceModel = TextUtils2.capitalize(model);

                } catch (Exception exception) {
                    // Any failure leaves the model line empty, and the mail is still built and
                    // sent.
                    exception.printStackTrace();
                }

                // Adds the model, the app's versionName and the Android release as the last three
                // body lines.
                String mailUri = mailBuilder.append(deviceModel).append('\n').append("App version : ").append(versionName).append('\n').append("Android version : ").append(androidRelease).toString();

                mailIntent.setData(Uri.parse(mailUri));

                // A chooser titled "Send mail..." lets the user pick which mail app handles the
                // SENDTO intent.
                this.fragment.startActivity(Intent.createChooser(mailIntent, "Send mail..."));

        }

        return Unit.INSTANCE;
    }

}
