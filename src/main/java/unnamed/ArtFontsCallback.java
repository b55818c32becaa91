/*
 * One-argument callback that takes a DisplayFont and runs one of four actions on an art fonts
 * fragment: add the font to history, share it, handle a favourite click, or post its text for
 * copying. The kind passed at construction picks the action, and each action returns Unit after it
 * completes.
 */
package unnamed;

import app.arts.event.ArtsLiveData;
import app.font.model.DisplayFont;
import com.welbetra.fonts.stylishfonts.home.fragments.ArtFontsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArtFontsCallback extends Lambda implements Function1 {

    // Selects which font action this callback performs.
    public final int kind;
    /**
     * Stored as Object and cast to ArtFontsFragment only inside the branch that uses it, so a
     * wrong type shows up when the callback runs, not when it is built.
     */
    public final Object fragment;

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0: {
                DisplayFont data = (DisplayFont) it;
                // A null font ends the call with an exception before the fragment is touched.
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                ((ArtFontsFragment) this.fragment).addFontToHistory(data, 2);
                break;
            }
            case 1: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                ((ArtFontsFragment) this.fragment).shareFont(data, 2);
                break;
            }
            case 2: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                ((ArtFontsFragment) this.fragment).onFavouriteClicked(data);
                break;
            }
            case 3: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                // Case 3 never calls a fragment method. The check only requires that a fragment
                // was supplied, and the text is published through the shared copyTextEvent.
                if ((ArtFontsFragment) this.fragment == null) {
                    throw null;
                }
                // Observers of copyTextEvent receive the bare string.
                ArtsLiveData.copyTextEvent.postValue(data.fontValue);
                break;
            }
            default:
                throw null;
        }
        return kotlin.Unit.INSTANCE;
    }

    public ArtFontsCallback(int kind, Object fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }
}
