/*
 * Builds the styled previews that the font lists show. loadFonts passes the given text through
 * each text style with styled, and filterFonts wraps it in each art decoration. Both hand every
 * result to addFont, which keeps or drops it according to the favourite set and the filter flags.
 * The favourite set and favouriteFilter are static and shared by every caller. The set starts
 * empty, so loadFavorites must run before the lists can reflect saved favourites.
 */
package app.arts.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.font.model.DisplayFont;
import app.util.ext.android.common.CookieConfig;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;

/**
 * The text styles and art decorations the lists show, and the favourites. A style's id is its
 * place in its table (art decorations from 1000 on), so favourites saved by id keep their style.
 */
public final class FontRepository {
    public static final FontRepository INSTANCE = new FontRepository();

    /**
     * The ids of the favourite styles, saved as a list under FAVROTIES_LIST.
     */
    public static final LinkedHashSet<Integer> favouriteIds = new LinkedHashSet<>();

    /**
     * The Home filter: true lists every style, false only the favourites.
     */
    public static boolean favouriteFilter = true;

    /**
     * Art ids start here so they stay apart from text style ids, which currently run from 0 to 18
     * (one per TEXT_STYLES row). This holds only while there are fewer than 1000 text styles.
     */
    public static final int ART_FIRST_ID = 1000;

    /**
     * Each text style: its name; the code points where its A-Z, a-z and 0-9 runs start (0 leaves
     * those characters as they are); pairs of a character and its own replacement, for what the
     * runs leave out (a style with no runs maps lower case, and upper case as lower case); a mark
     * put after every character; and whether the result is read backwards.
     */
    private static final Object[][] TEXT_STYLES = {
            {"Bold", 0x1D400, 0x1D41A, 0x1D7CE, "", "", false},
            {"Italic", 0x1D434, 0x1D44E, 0, "h\u210E", "", false},
            {"Bold Italic", 0x1D468, 0x1D482, 0, "", "", false},
            {"Script", 0x1D49C, 0x1D4B6, 0, "B\u212CE\u2130F\u2131H\u210BI\u2110L\u2112M\u2133R\u211Be\u212Fg\u210Ao\u2134", "", false},
            {"Bold Script", 0x1D4D0, 0x1D4EA, 0, "", "", false},
            {"Fraktur", 0x1D504, 0x1D51E, 0, "C\u212DH\u210CI\u2111R\u211CZ\u2128", "", false},
            {"Double Struck", 0x1D538, 0x1D552, 0x1D7D8, "C\u2102H\u210DN\u2115P\u2119Q\u211AR\u211DZ\u2124", "", false},
            {"Sans", 0x1D5A0, 0x1D5BA, 0x1D7E2, "", "", false},
            {"Sans Bold", 0x1D5D4, 0x1D5EE, 0x1D7EC, "", "", false},
            {"Sans Italic", 0x1D608, 0x1D622, 0, "", "", false},
            {"Monospace", 0x1D670, 0x1D68A, 0x1D7F6, "", "", false},
            {"Circled", 0x24B6, 0x24D0, 0x245F, "0\u24EA", "", false},
            {"Negative Circled", 0x1F150, 0x1F150, 0, "", "", false},
            {"Squared", 0x1F130, 0x1F130, 0, "", "", false},
            {"Fullwidth", 0xFF21, 0xFF41, 0xFF10, " \u3000", "", false},
            {"Small Caps", 0, 0, 0, "a\u1D00b\u0299c\u1D04d\u1D05e\u1D07f\uA730g\u0262h\u029Ci\u026Aj\u1D0Ak\u1D0Bl\u029Fm\u1D0Dn\u0274o\u1D0Fp\u1D18q\u01EBr\u0280s\uA731t\u1D1Bu\u1D1Cv\u1D20w\u1D21y\u028Fz\u1D22", "", false},
            {"Upside Down", 0, 0, 0, "a\u0250b\u0071c\u0254d\u0070e\u01DDf\u025Fg\u0183h\u0265i\u1D09j\u027Ek\u029Em\u026Fn\u0075p\u0064q\u0062r\u0279t\u0287u\u006Ev\u028Cw\u028Dy\u028E!\u00A1?\u00BF.\u02D9", "", true},
            {"Strikethrough", 0, 0, 0, "", "\u0336", false},
            {"Underline", 0, 0, 0, "", "\u0332", false},
    };

    /**
     * Each art decoration: its name and the text around the styled text.
     */
    private static final String[][] ART_DECORATIONS = {
            {"Stars", "\u2605\u5F61 ", " \u5F61\u2605"},
            {"Royal", "\uA9C1\u0F3A ", " \u0F3B\uA9C2"},
            {"Sparkle", "\u2022\u00B0\u00AF`\u2022\u2022 ", " \u2022\u2022\u00B4\u00AF\u00B0\u2022"},
            {"Bars", "\u2581\u2582\u2584\u2585\u2586\u2587\u2588 ", " \u2588\u2587\u2586\u2585\u2584\u2582\u2581"},
            {"Waves", "(\u00AF`\u00B7._.\u00B7(\u00AF`\u00B7._.\u00B7 ", " \u00B7._.\u00B7\u00B4\u00AF)\u00B7._.\u00B7\u00B4\u00AF)"},
            {"Flowers", "\u273F ", " \u273F"},
            {"Brackets", "\u3010 ", " \u3011"},
            {"Hearts", "\u2665 ", " \u2665"},
            {"Sound", "\u0131ll\u0131ll\u0131 ", " \u0131ll\u0131ll\u0131"},
            {"Music", "\u00B7.\u00B8\u00B8.\u00B7\u2669\u266A\u266B ", " \u266B\u266A\u2669\u00B7.\u00B8\u00B8.\u00B7"},
    };

    /**
     * Reads the saved favourites again.
     */
    public static void loadFavorites(Context context) {
        // The set is cleared first so that ids removed from storage do not linger from an earlier
        // load. The LinkedHashSet keeps the stored order and collapses duplicates.
        favouriteIds.clear();
        favouriteIds.addAll(SharedPreferenceStorage.getList(context, "FAVROTIES_LIST"));
    }

    /**
     * The text in every text style. Mode 3 is the Home list: it shows the favourite icons and
     * holds only favourites while favouriteFilter is false. Mode 4 is the popup's list, without
     * icons. onlyFavourites keeps favourites only.
     */
    public ArrayList<DisplayFont> loadFonts(String text, int mode, boolean onlyFavourites) {
        ArrayList<DisplayFont> fonts = new ArrayList<>();
        // The loop index becomes the id. Inserting a row anywhere but the end shifts every later
        // id, which moves saved favourites onto other styles.
        for (int id = 0; id < TEXT_STYLES.length; id++) {
            addFont(fonts, (String) TEXT_STYLES[id][0], styled(TEXT_STYLES[id], text), id, mode, onlyFavourites);
        }
        return fonts;
    }

    /**
     * The text in every art decoration, under the same rules as loadFonts.
     */
    public ArrayList<DisplayFont> filterFonts(String text, int mode, boolean onlyFavourites) {
        ArrayList<DisplayFont> fonts = new ArrayList<>();
        for (int j = 0; j < ART_DECORATIONS.length; j++) {
            String[] art = ART_DECORATIONS[j];
            // The id is ART_FIRST_ID plus the row, so Hearts at row 7 gets 1007. The text is
            // wrapped as typed and is not passed through any text style.
            addFont(fonts, art[0], art[1] + text + art[2], ART_FIRST_ID + j, mode, onlyFavourites);
        }
        return fonts;
    }

    private static void addFont(ArrayList<DisplayFont> fonts, String name, String value, int id, int mode, boolean onlyFavourites) {
        // Favourites are always added. Any other entry is dropped when onlyFavourites is true, or
        // when mode is 3 and favouriteFilter is false. For example, mode 3 with the filter false
        // and onlyFavourites false keeps only favourites, while mode 4 ignores favouriteFilter
        // entirely.
        boolean favourite = favouriteIds.contains(id);
        if (favourite || !(onlyFavourites || (mode == 3 && !favouriteFilter))) {
            // Only mode 3 asks CookieConfig for an icon; every other mode stores a null icon.
            fonts.add(new DisplayFont(name, value, id, favourite, mode == 3 ? CookieConfig.favouriteIcon(favourite) : null));
        }
    }

    private static String styled(Object[] style, String text) {
        int upper = (int) style[1];
        int lower = (int) style[2];
        int digit = (int) style[3];
        String own = (String) style[4];
        StringBuilder out = new StringBuilder();
        // The loop steps by code point rather than by char, so a character outside the Basic
        // Multilingual Plane is read whole and, when no rule matches it, copied back as one unit.
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            int c = text.codePointAt(i);
            // A style with no letter runs but a non-empty table lowers its input first, so 'A'
            // becomes 'a' and is then looked up. Strikethrough and Underline have an empty table,
            // so their case is kept.
            if (upper == 0 && lower == 0 && !own.isEmpty()) {
                c = Character.toLowerCase(c);
            }
            int at = 0;
            // The table is read as pairs: even indexes hold a source character and the next index
            // holds its replacement. The string must therefore have even length, and each
            // replacement must fit in a single char.
            while (at < own.length() && own.charAt(at) != c) {
                at += 2;
            }
            // The table is checked before the runs, which lets a style fill gaps in its run. For
            // example, Italic maps 'h' through its own pair instead of lower + 7.
            if (at < own.length()) {
                out.append(own.charAt(at + 1));
            } else if (c >= 'A' && c <= 'Z' && upper != 0) {
                // For example, Bold 'C' gives 0x1D400 + ('C' - 'A') = 0x1D400 + 2 = 0x1D402.
                out.appendCodePoint(upper + c - 'A');
            } else if (c >= 'a' && c <= 'z' && lower != 0) {
                // Negative Circled and Squared use the same start for both runs, so 'b' maps to
                // the same code point as 'B'.
                out.appendCodePoint(lower + c - 'a');
            } else if (c >= '0' && c <= '9' && digit != 0) {
                // For example, Circled '3' gives 0x245F + 3 = 0x2462. Circled '0' never reaches
                // this branch because its own pair matches first.
                out.appendCodePoint(digit + c - '0');
            } else {
                // Anything no rule covers, such as punctuation, is copied unchanged. Fullwidth is
                // an exception for the space, which it maps through its table.
                out.appendCodePoint(c);
            }
            // The mark is appended after every character, including spaces and the last character;
            // it is empty for most styles.
            out.append((String) style[5]);
        }
        // StringBuilder.reverse keeps surrogate pairs together, so reversing never splits a
        // character. Marks would end up before their characters after reversing, but the only
        // reversed style has no mark.
        return (boolean) style[6] ? out.reverse().toString() : out.toString();
    }
}
