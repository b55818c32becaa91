/*
 * Checks StringHelper's small helpers under Robolectric. The text-joining helpers are compared
 * with literal expected strings. The view, fragment, log, parser and parcel helpers are checked
 * against real framework objects or against the log captured by ShadowLog. Each test builds its
 * own inputs, so the tests share nothing but the application context.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.Binder;
import android.os.Parcel;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {
    /**
     * Robolectric's application instance, used only to construct the views below without a device.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textHelpersJoinTheirPartsInOrder() {
        assertEquals("ab", StringHelper.newBuilderOfTwo("a", "b").toString());
        assertEquals("abc", StringHelper.newBuilderOfThree("a", "b", "c").toString());
        assertEquals("log:", StringHelper.newBuilder("log:").toString());
        assertEquals("id=7", StringHelper.concatWithCapacity(16, "id=", 7));
        assertEquals("a1b2", StringHelper.concatFive(0, "a", 1, "b", 2));
        assertEquals("ab", StringHelper.concatThreeWithCapacity(0, "a", "b"));
        assertEquals("abc", StringHelper.concatFourWithCapacity(0, "a", "b", "c"));
        // A null part is expected to print as "null", the same way Java string concatenation
        // prints it.
        assertEquals("null5", StringHelper.concatInt(null, 5));
        assertEquals("ab", StringHelper.concatStrings("a", "b"));
        assertEquals("abc", StringHelper.concatThreeStrings("a", "b", "c"));
        // The expected 6 is the length of the text "null" (4) plus 2, so a null string is counted
        // as "null" here rather than making the call throw.
        assertEquals(6, StringHelper.lengthPlusInt(null, 2));
        // The same builder is passed to both calls below, so the second expectation shows that the
        // helpers append to it and return its whole contents: "x", then "x1y", then "x1yab".
        StringBuilder builder = new StringBuilder("x");
        assertEquals("x1y", StringHelper.appendIntAndString(builder, 1, "y"));
        assertEquals("x1yab", StringHelper.appendStrings(builder, "a", "b"));
    }

    @Test
    public void viewFragmentParserAndParcelHelpers() throws Exception {
        FrameLayout root = new FrameLayout(context);
        View child = new View(context);
        child.setId(42);
        root.addView(child);
        TextView text = new TextView(context);
        // The helper is expected to apply the colour 255, 0, 0 to the text view, which is checked
        // as Color.RED next, and to return the child found under root by id 42.
        assertSame(child, StringHelper.setColorAndFindView(255, 0, 0, text, root, 42));
        assertEquals(Color.RED, text.getCurrentTextColor());

        Fragment fragment = new Fragment();
        assertEquals("<" + fragment + ">", StringHelper.concatFragment("<", fragment, ">"));
        // The helper is expected to log the builder's text followed by the fragment under the
        // given tag, and that entry is read back as the first one logged for the tag.
        StringHelper.logFragment(new StringBuilder("shown "), fragment, "Screens");
        assertEquals("shown " + fragment, ShadowLog.getLogsForTag("Screens").get(0).msg);
        // A bare RecyclerView has neither an adapter nor a layout manager, so both are expected to
        // print as null in the appended info.
        assertTrue(StringHelper.appendViewInfo(new RecyclerView(context), new StringBuilder("rv"))
                .contains(", adapter:null, layout:null, context:"));
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // The expected position text is taken from the parser itself, so this check holds whatever
        // format the parser uses for its position.
        assertEquals("at " + parser.getPositionDescription() + "!", StringHelper.appendParserPosition(parser, new StringBuilder("at "), "!"));

        // Besides returning non-null, the helper is expected to write an error-level entry as the
        // first one logged under the Ads tag.
        assertNotNull(StringHelper.logRemoteException("binder died", new IllegalStateException()));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Ads").get(0).type);
        Binder binder = new Binder();
        // The binder is written and the data position is rewound to 0 so that readInterface reads
        // it back, and asBinder must return that same binder instance.
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        assertSame(binder, StringHelper.readInterface(parcel).asBinder());
    }
}
