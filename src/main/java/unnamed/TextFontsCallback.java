package unnamed;

import com.welbetra.fonts.stylishfonts.actions.FontActions;
import app.arts.event.ArtsLiveData;
import app.font.model.DisplayFont;
import com.welbetra.fonts.stylishfonts.home.fragments.TextFontsFragment;

import n.m.b.l_2;
import n.m.c.h;
import n.m.c.i_2;

/**
 * One callback for four font actions on a TextFontsFragment: 0 history, 1 share, 2 favourite, 3
 * copy text.
 */
public final class TextFontsCallback extends i_2 implements l_2 {

    // Selects which font action this callback performs.
    public final int kind;
    public final Object fragment;

    @Override
    public final Object b(Object it) {
        switch (this.kind) {
            case 0: {
                DisplayFont data = (DisplayFont) it;
                // Every kind rejects a null font before acting.
                if (data == null) {
                    h.a("data");
                    throw null;
                }

                FontActions.addFontToHistory$default((TextFontsFragment) this.fragment, data, 0, 2, null);
                break;
            }
            case 1: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    h.a("data");
                    throw null;
                }

                FontActions.shareFont$default((TextFontsFragment) this.fragment, data, 0, 2, null);
                break;
            }
            case 2: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    h.a("data");
                    throw null;
                }

                ((TextFontsFragment) this.fragment).onFavouriteClicked(data);
                break;
            }
            case 3: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    h.a("data");
                    throw null;
                }

                // Kind 3 requires a fragment even though the copied text goes to the shared
                // ArtsLiveData stream.
                if ((TextFontsFragment) this.fragment == null) {
                    throw null;
                }
                ArtsLiveData events = ArtsLiveData.INSTANCE;
                String text = data.text;
                // Posts the font's text, not the font, so observers receive only the string.
                ArtsLiveData.copiedText.post(text);
                break;
            }
            // An unknown kind fails on invocation with NullPointerException.
            default:
                throw null;
        }
        return n.i_2.a;
    }

    public TextFontsCallback(int kind, Object fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }
}
