/*
 * Shows or hides the search card in HomeActivity from a Boolean LiveData value. True shows
 * card_search and calls setupToolbar; false hides the card and clears the toolbar menu. After
 * either case it writes null to ArtsLiveData.favoriteState.
 */
package home.listeners;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import app.device.ViewIds;
import app.arts.event.ArtsLiveData;

import com.welbetra.fonts.stylishfonts.home.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchVisibilityObserver<T> implements Observer<Boolean> {
    public final HomeActivity activity;

    public SearchVisibilityObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean isShow) {
        // A null value is ignored, so nothing changes and favoriteState is not written.
        if (isShow != null) {
            if (isShow) {
                CardView card = (CardView) activity.getCachedView(ViewIds.card_search);
                // The Intrinsics check throws if card_search is not found, rather than failing
                // later in setVisibility.
                Intrinsics.checkExpressionValueIsNotNull(card, "card_search");
                card.setVisibility(View.VISIBLE);
                activity.setupToolbar();
            } else {
                CardView card = (CardView) activity.getCachedView(ViewIds.card_search);
                Intrinsics.checkExpressionValueIsNotNull(card, "card_search");
                card.setVisibility(View.GONE);
                Toolbar toolbar = (Toolbar) activity.getCachedView(ViewIds.toolbar_textfonts);
                Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar_textfonts");
                // Clearing the menu removes the toolbar's actions while the search card is hidden;
                // the true branch calls setupToolbar when it is shown again.
                toolbar.getMenu().clear();
            }
            // Clear the handled value
            ArtsLiveData.favoriteState.setValue(null);
        }
    }
}
