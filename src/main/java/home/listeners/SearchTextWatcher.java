/*
 * Reacts to each edit of the search text in HomeActivity. The whole text is published to
 * ArtsLiveData.shareTextEvent, and the im_right icon is shown or hidden depending on whether text
 * is present. Only afterTextChanged does work; the other two callbacks are empty.
 */
package home.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.device.ViewIds;
import app.arts.event.ArtsLiveData;

import com.welbetra.fonts.stylishfonts.home.activity.HomeActivity;

import app.util.ext.android.common.CookieConfig;

public final class SearchTextWatcher implements TextWatcher {

    public final HomeActivity activity;

    public SearchTextWatcher(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Publishing comes before the icon lookups, so subscribers get every edit even when the
        // icon view is missing and the method returns early. setValue expects the main thread,
        // where TextWatcher callbacks run.
        ArtsLiveData.shareTextEvent.setValue(String.valueOf(s));
        // The right icon is shown when the text has any non-blank character and hidden otherwise; a missing icon
        // view ends the method without error.
        if (CookieConfig.hasText(String.valueOf(s))) {
            AppCompatImageView right = (AppCompatImageView) activity.getCachedView(ViewIds.im_right);
            if (right == null) return;
            right.setVisibility(View.VISIBLE);
        } else {
            AppCompatImageView right = (AppCompatImageView) activity.getCachedView(ViewIds.im_right);
            if (right == null) return;
            right.setVisibility(View.GONE);
        }
    }

}
