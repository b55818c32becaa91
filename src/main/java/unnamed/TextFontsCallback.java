/*
 * One-argument callback for the text fonts fragment that, chosen by kind, copies a font, shares
 * it, toggles its favourite state, or posts its text to the shared copy event. Copy and share go
 * through BaseFragment's default-argument helpers instead of fragment methods.
 */
package unnamed;

import app.base.BaseFragment;
import app.arts.event.ArtsLiveData;
import app.font.model.DisplayFont;
import com.welbetra.fonts.stylishfonts.home.fragments.TextFontsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextFontsCallback extends Lambda implements Function1 {

    // Selects which font action this callback performs.
    public final int kind;
    public final Object fragment;

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                // The mask 2 marks the helper's second parameter as omitted, so the helper uses
                // that parameter's default value rather than the 0 passed here.
                BaseFragment.actionCopy$default((TextFontsFragment) this.fragment, data, 0, 2, null);
                break;
            }
            case 1: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                BaseFragment.actionShare$default((TextFontsFragment) this.fragment, data, 0, 2, null);
                break;
            }
            case 2: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                ((TextFontsFragment) this.fragment).toggleFavourite(data);
                break;
            }
            case 3: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                // Case 3 only checks that a fragment was given. The text goes to copyTextEvent
                // observers, not to the fragment.
                if ((TextFontsFragment) this.fragment == null) {
                    throw null;
                }
                ArtsLiveData.copyTextEvent.postValue(data.fontValue);
                break;
            }
            default:
                throw null;
        }
        return kotlin.Unit.INSTANCE;
    }

    public TextFontsCallback(int kind, Object fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }
}
