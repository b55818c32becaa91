/*
 * Watches a title string and refreshes TextFontsFragment's font list when the value differs from
 * the title TitledViewModel holds. An equal title causes no refresh, and a null value refreshes
 * with the default title "Stylish Fonts".
 */
package app.ui.bubble;

import com.welbetra.fonts.stylishfonts.home.fragments.TextFontsFragment;

import app.font.state.TitledViewModel;
import kotlin.text.StringsKt;
import androidx.lifecycle.Observer;

public final  class TextFontsObserver<T> implements Observer {

    public final TextFontsFragment fragment;

    public TextFontsObserver(TextFontsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String title = (String) value;
        if (title != null) {
            // The comparison keeps case, so a change of letter case refreshes too.
            boolean sameTitle = StringsKt.equals(((TitledViewModel) this.fragment.getViewModel()).title, title, false);
            if (!sameTitle) {

                TextFontsFragment.refreshFontsFor(this.fragment, title, false, 2);
            }
        } else {

            // Null always triggers a refresh with the default title, with no comparison, even when
            // the view model already holds it.
            TextFontsFragment.refreshFontsFor(this.fragment, "Stylish Fonts", false, 2);
        }

    }

}
