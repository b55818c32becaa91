/*
 * Handles toolbar menu clicks for HomeActivity. The action_filter item opens the filter dialog and
 * returns true to mark the click handled; a null item or any other id returns false so other
 * handling can proceed.
 */
package home.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.home.activity.HomeActivity;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final HomeActivity activity;

    public ToolbarMenuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item != null && item.getItemId() == R.id.action_filter) {
            HomeActivity.showFilterDialog(activity);
            return true;
        }
        return false;
    }
}
