/*
 * Drives DetectTypingService with hand-built accessibility events about an EditText in a separate
 * activity. The window manager's ImageViews count as bubbles, and main-looper time is advanced to
 * run the service's delayed tasks. A tapped bubble starts TextProcessingActivity, and the style
 * picked there must reach the field. A fake accessibility node sends each action to the real view
 * and records it in actions, so the tests can check both whether the paste went through and the
 * order of attempts. connect() registers a proxy connection, so the service's node calls are
 * allowed before it pastes.
 */
package com.welbetra.fonts.stylishfonts.accesbility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callInstanceMethod;
import static org.robolectric.util.ReflectionHelpers.callStaticMethod;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.textprocesssor.TextProcessingActivity;
import com.welbetra.fonts.stylishfonts.textprocesssor.TextProcessingActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.arts.event.FontRepository;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;

@RunWith(RobolectricTestRunner.class)
public class DetectTypingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DetectTypingService service;
    private EditText field;
    /**
     * Every action the fake node receives, in order, so a test can check which paste paths were
     * tried.
     */
    private final List<Integer> actions = new ArrayList<>();
    /**
     * When false, the fake node reports ACTION_SET_TEXT as failed, forcing the service's fallback
     * path.
     */
    private boolean fieldTakesText = true;
    /**
     * Kept so tearDown can destroy the popup a test opened; it stays null in tests that never tap
     * a bubble.
     */
    private ActivityController<TextProcessingActivity> popup;

    @Before
    public void setUp() {
        service = Robolectric.buildService(DetectTypingService.class).create().get();
        // The field lives in its own activity, not in the service, to stand for a view owned by
        // the app the user is typing in.
        Activity otherApp = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(otherApp);
        otherApp.setContentView(field);
        field.setText("hello");
        // The service shows nothing unless this stored switch is on; one test turns it off to
        // prove that.
        SharedPreferenceStorage.put(app, "ACCESSIBILYT_REACH", true);
    }

    @After
    public void tearDown() {
        // The companion keeps a static reference to the service, which would otherwise carry over
        // into the next test.
        DetectTypingService.Companion.setInstance(null);
        if (popup != null) {
            popup.destroy();
        }
    }

    private static void after(int millis) {
        // Moves the main looper's clock forward, running every task posted with a delay up to that
        // point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<View> bubbles() {
        List<View> bubbles = new ArrayList<>();
        // The service's window manager lists every view it has added; only the ImageViews are
        // counted as bubbles.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof ImageView) {
                bubbles.add(view);
            }
        }
        return bubbles;
    }

    /** What the system hands the service when the user works in another app's view. */
    private void event(int type, View view, String text) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.getText().add(text);
        AccessibilityNodeInfo node = view.createAccessibilityNodeInfo();
        // Stands for the system's connection to that view: the action reaches the view itself.
        shadowOf(node).setOnPerformActionListener((action, arguments) -> {
            actions.add(action);
            // Every action except set-text goes through to the view; set-text fails only when
            // fieldTakesText is false.
            return (fieldTakesText || action != AccessibilityNodeInfo.ACTION_SET_TEXT) && view.performAccessibilityAction(action, arguments);
        });
        // The service reads the source node from the event, so without this it would have no view
        // to act on.
        shadowOf(event).setSourceNode(node);
        service.onAccessibilityEvent(event);
    }

    private TextProcessingActivity tapBubble() {
        // Assumes a bubble is showing; get(0) throws if none is.
        bubbles().get(0).performClick();
        // The bubble starts the popup through the application, so its intent is taken from there
        // and used to build the activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        popup = Robolectric.buildActivity(TextProcessingActivity.class, intent).setup();
        // Runs the tasks the popup posted during setup, so its list has bound rows before a test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return popup.get();
    }

    /** Connects the service the way the system does once the user has enabled it. */
    private void connect() throws Exception {
        Class<?> type = Class.forName("android.accessibilityservice.IAccessibilityServiceConnection");
        // The proxy answers getServiceInfo with an empty info and returns null for every other
        // call, which is enough for the service's node actions to be allowed.
        Object connection = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getName().equals("getServiceInfo") ? new AccessibilityServiceInfo() : null);
        // The connection must be registered under the same id that mConnectionId is set to, and
        // both must be done before onServiceConnected runs.
        callStaticMethod(Class.forName("android.view.accessibility.AccessibilityInteractionClient"), "addConnection",
                from(int.class, 7), from(type, connection), from(boolean.class, false));
        setField(service, "mConnectionId", 7);
        callInstanceMethod(service, "onServiceConnected");
    }

    @Test
    public void registeredAsAnAccessibilityServiceWithItsConfig() throws Exception {
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent(AccessibilityService.SERVICE_INTERFACE), 128);
        assertEquals(DetectTypingService.class.getName(), found.get(0).serviceInfo.name);
        AccessibilityServiceInfo info = new AccessibilityServiceInfo(found.get(0), app);
        // The declared config must ask for text-changed events, or the system would never send the
        // ones these tests simulate.
        assertTrue((info.eventTypes & AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) != 0);
        assertEquals(AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT, info.getCapabilities());
    }

    @Test
    public void typingShowsTheBubbleForTheTimerAndItsTapOpensThePopupWithTheText() {
        // With a 10-second timer, the bubble is still there at 9 s and gone by 11 s, after the
        // later 2000 ms step.
        SharedPreferenceStorage.put(app, "BUBBLE_TIMER", "10");
        event(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED, field, "hello");
        after(9000);
        assertEquals(1, bubbles().size());
        TextProcessingActivity popup = tapBubble();
        assertEquals("hello", popup.getIntent().getStringExtra("ACESSIBILITY_DATA"));
        // The popup's first row must show the first style FontRepository produces for the same
        // text.
        assertEquals(FontRepository.INSTANCE.loadFonts("hello", 4, false).get(0).fontValue, ((TextView) ((RecyclerView)
                popup.findViewById(R.id.recyclerview_textfonts)).findViewHolderForAdapterPosition(0).itemView).getText().toString());
        after(2000);
        assertEquals(0, bubbles().size());
    }

    @Test
    public void noBubbleWhileItIsOffNorForOtherViewsOrEvents() {
        // A focus event, a text change from a plain TextView, and a text change while the switch
        // is off must each leave no bubble.
        event(AccessibilityEvent.TYPE_VIEW_FOCUSED, field, "hello");
        TextView label = new TextView(field.getContext());
        ((ViewGroup) field.getParent()).addView(label);
        event(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED, label, "hello");
        SharedPreferenceStorage.put(app, "ACCESSIBILYT_REACH", false);
        event(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED, field, "hello");
        assertEquals(0, bubbles().size());
    }

    @Test
    public void thePickedStyleIsPastedIntoTheField() throws Exception {
        // Without the connection the service's node actions would not be allowed, and the field
        // would keep "hello".
        connect();
        event(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED, field, "hello");
        TextProcessingActivity popup = tapBubble();
        String style = TextProcessingActivityTest.pick(popup, R.id.recyclerview_textfonts);
        // Picking a style closes the popup with RESULT_CANCELED; the text reaches the field
        // through the service, not through a result.
        assertTrue(popup.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(popup).getResultCode());
        // The paste is posted with a delay, so the field changes only after the looper moves on.
        after(300);
        assertEquals(style, field.getText().toString());
    }

    @Test
    public void aFieldThatRefusesTheTextGetsItPastedFromTheClipboard() throws Exception {
        fieldTakesText = false;
        // Focus lets the fallback paste land in this field.
        field.requestFocus();
        connect();
        event(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED, field, "hello");
        String style = TextProcessingActivityTest.pick(tapBubble(), R.id.recyclerview_textfonts);
        after(300);
        // A refused set-text leads to three attempts in order: set-text, then set-selection, then
        // paste from the clipboard.
        assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_SET_TEXT, AccessibilityNodeInfo.ACTION_SET_SELECTION,
                AccessibilityNodeInfo.ACTION_PASTE), actions);
        assertEquals(style, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(style, field.getText().toString());
    }
}
