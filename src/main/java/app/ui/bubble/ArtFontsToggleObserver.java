/*
 * Reacts to a Boolean toggle: it stores the value as the view model's showHeader flag, clears
 * ArtsLiveData.outsourceState and reloads the art fonts. A null value is ignored.
 */
package app.ui.bubble;

import com.welbetra.fonts.stylishfonts.home.fragments.ArtFontsFragment;

import app.arts.event.ArtsLiveData;
import app.font.state.FontListViewModel;
import androidx.lifecycle.Observer;

public final  class ArtFontsToggleObserver<T> implements Observer {
    public final ArtFontsFragment fragment;

    public ArtFontsToggleObserver(ArtFontsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean toggle = (Boolean) value;
        if (toggle != null) {

            boolean isToggle = toggle.booleanValue();
            ((FontListViewModel) fragment.getViewModel()).showHeader = isToggle;
            ArtsLiveData.outsourceState.setValue(null);
            // Passes the separator the view model already holds, so only the header setting
            // changes, not the separator.
            ArtFontsFragment.loadFontsFor(fragment, ((FontListViewModel) fragment.getViewModel()).separator, true);
        }

    }

}
