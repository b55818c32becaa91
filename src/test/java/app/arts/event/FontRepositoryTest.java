/*
 * Robolectric tests of FontRepository's style text and favourite filtering. style finds a font by
 * name in the list that loadFonts builds for 3 and returns the text it produced. favouriteIds and
 * favouriteFilter are static, so tearDown clears the ids and sets the filter back to true for the
 * next test.
 */
package app.arts.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welbetra.fonts.stylishfonts.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.font.model.DisplayFont;

@RunWith(RobolectricTestRunner.class)
public class FontRepositoryTest {
    private final FontRepository repository = FontRepository.INSTANCE;

    @After
    public void tearDown() {
        FontRepository.favouriteIds.clear();
        FontRepository.favouriteFilter = true;
    }

    private String style(String name, String text) {
        for (DisplayFont font : repository.loadFonts(text, 3, false)) {
            if (font.fontName.equals(name)) {
                return font.fontValue;
            }
        }
        // A style name that is absent fails the test with that name as the message.
        throw new AssertionError(name);
    }

    @Test
    public void stylesMapLettersAndDigitsWithTheirOwnExceptionsAndLeaveTheRest() {
        // Letters and digits are mapped, while the space and the emoji come through unchanged.
        assertEquals("𝐀𝐳 𝟗😀", style("Bold", "Az 9😀"));
        // Some letters, such as italic h and script B, come from outside the run their neighbours
        // use; these are the exceptions the test name refers to.
        assertEquals("ℎ𝑖", style("Italic", "hi"));
        assertEquals("ℬ𝒶", style("Script", "Ba"));
        assertEquals("⓪①", style("Circled", "01"));
        // Mapping ignores case: S and s give the same small capital.
        assertEquals("ꜱᴍᴀʟʟ", style("Small Caps", "SMall"));
        // Characters are flipped and the order is reversed, so the final ! comes first.
        assertEquals("¡qɐ", style("Upside Down", "ab!"));
        // A combining stroke follows each character, so the output is twice the input's length.
        assertEquals("A\u0336b\u0336", style("Strikethrough", "Ab"));
    }

    @Test
    public void theHomeListFollowsTheFilterWhileThePopupAsksForFavouritesItself() {
        FontRepository.favouriteIds.add(2);
        FontRepository.favouriteIds.add(1003);
        // With favouriteFilter false, the list for 3 holds only its favourite, id 2, marked with
        // ic_love.
        FontRepository.favouriteFilter = false;
        List<DisplayFont> home = repository.loadFonts("a", 3, false);
        assertEquals(1, home.size());
        assertEquals(2, home.get(0).id);
        assertEquals(R.drawable.ic_love, (int) home.get(0).iconFavourite);
        // The same settings leave the list for 4 at all 19 entries.
        assertEquals(19, repository.loadFonts("a", 4, false).size());
        // filterFonts with true returns only 4's favourite, 1003, and that entry has no favourite
        // icon.
        List<DisplayFont> popup = repository.filterFonts("a", 4, true);
        assertEquals(1, popup.size());
        assertEquals(1003, popup.get(0).id);
        assertNull(popup.get(0).iconFavourite);
    }
}
