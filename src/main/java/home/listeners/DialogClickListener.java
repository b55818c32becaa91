/*
 * Applies the choice from the filter dialog. Position 0 saves the favourite filter as false and
 * position 1 as true through HomeActivity.saveFavouriteFilter. Any other which value, such as a
 * button code, saves nothing, and a non-null dialog is dismissed in every case.
 */
package home.listeners;

import android.content.DialogInterface;

import com.welbetra.fonts.stylishfonts.home.activity.HomeActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public DialogClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                HomeActivity.saveFavouriteFilter(activity, false);
                break;
            case 1:
                HomeActivity.saveFavouriteFilter(activity, true);
                break;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
