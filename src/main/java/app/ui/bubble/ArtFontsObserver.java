/*
 * Watches a separator string and reloads the art fonts list in ArtFontsFragment when the value
 * differs from the separator the view model holds. An equal value causes no reload, so the same
 * list is not built twice.
 */
package app.ui.bubble;

import com.welbetra.fonts.stylishfonts.home.fragments.ArtFontsFragment;

import app.font.state.FontListViewModel;
import kotlin.text.StringsKt;
import androidx.lifecycle.Observer;

public final  class ArtFontsObserver<T> implements Observer {
    public final ArtFontsFragment fragment;

    public ArtFontsObserver(ArtFontsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String separator = (String) value;

        if (separator != null) {

            // The comparison keeps case, so "A" and "a" are different separators and reload.
            boolean sameSeparator = StringsKt.equals(((FontListViewModel) this.fragment.getViewModel()).separator, separator, false);

            if (!sameSeparator) {
                ArtFontsFragment.reloadFonts(fragment, separator, false, 2);
            }

        } else {

            // Null is treated as a reset to " - " and reloads with no comparison, even when the
            // view model already holds that separator.
            ArtFontsFragment.reloadFonts(fragment, " - ", false, 2);
        }
    }

}
