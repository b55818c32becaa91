/*
 * Reacts to a Boolean toggle: it stores the value as TitledViewModel's showHeader flag, clears
 * ArtsLiveData.outsourceState and refreshes the text fonts. A null value is ignored.
 */
package app.ui.bubble;

import com.welbetra.fonts.stylishfonts.home.fragments.TextFontsFragment;

import app.arts.event.ArtsLiveData;
import app.font.state.TitledViewModel;
import androidx.lifecycle.Observer;

public final  class TextFontsToggleObserver<T> implements Observer {

    public final TextFontsFragment fragment;

    public TextFontsToggleObserver(TextFontsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean toggle = (Boolean) value;
        if (toggle != null) {

            boolean isToggle = toggle.booleanValue();
            ((TitledViewModel) this.fragment.getViewModel()).showHeader = isToggle;
            ArtsLiveData.outsourceState.setValue(null);

            // Reuses the title the view model already holds, so only the header setting changes,
            // not the title.
            TextFontsFragment.refreshFontsFor(this.fragment, ((TitledViewModel) this.fragment.getViewModel()).title, true);
        }

    }

}
