/*
 * Click handler for the home screen. Kind 0 empties the text input, and kind 1 logs an analytics
 * event and then opens the info dialog.
 */
package unnamed;

import android.app.Application;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;
import com.welbetra.fonts.stylishfonts.home.activity.HomeActivity;

public final class HomeClickListener implements View.OnClickListener {

    // 0 clears the input field, 1 opens the info dialog.
    public final int kind;
    public final Object activity;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                // The input is found through the activity's view cache. If it is not there, the
                // click does nothing.
                AppCompatEditText edt_type = ((AppCompatEditText) ((HomeActivity) this.activity).getCachedView(R.id.edt_type));
                if (edt_type != null) {
                    edt_type.setText("");
                    break;
                }
                break;
            case 1:
                // Logging needs the Application to be the app's own subclass. Any other
                // Application skips the event, but the dialog is still shown.
                Application application = ((HomeActivity) this.activity).getApplication();

                if (application instanceof StylishfontsApplication) {
                    ;
                } else {
                    application = null;
                }

                StylishfontsApplication stylishApplication = (StylishfontsApplication) application;
                if (stylishApplication != null) {
                    stylishApplication.logEvent("floating_bubble_icon_click");
                }

                // The dialog is opened through a static helper that takes the activity, and only
                // after the event is logged.
                HomeActivity.showInfoDialog((HomeActivity) this.activity);
                break;
            default:
                throw null;
        }
    }

    public HomeClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
