/*
 * Static helpers: apply a preferences editor, fill an object's null fields from defaults by
 * reflection, cut text between markers, call a JavaScript function in a WebView, and test bits of
 * the static flags mask.
 */
package app.net.http;

import android.content.SharedPreferences;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.cache.common.annotation.Persist;

public final class EditorUtils {
    /** The SDK's feature flags, tested by checkFlag; none is set by default. */
    public static long flags;

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /** Fills each null field of stored from defaults, going into the fields marked nested. */
    public static void merge(Object stored, Object defaults) {
        try {
            // getDeclaredFields returns only the fields the runtime class declares itself, so
            // inherited fields are never filled.
            for (Field field : stored.getClass().getDeclaredFields()) {
                // Static and transient fields are skipped, so shared constants and fields excluded
                // from persistence keep their own values.
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(stored);
                // defaults must be an instance of the field's declaring class; otherwise field.get
                // throws IllegalArgumentException, which the catch below does not handle.
                Object fallback = field.get(defaults);
                Persist persist = field.getAnnotation(Persist.class);
                // Only null counts as missing. Primitive fields are never null, so a stored 0 or
                // false is never replaced.
                if (value == null) {
                    field.set(stored, fallback);
                } else if (persist != null && persist.nested() && fallback != null) {
                    merge(value, fallback);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text between the first open and the next close after it; null when either is missing. */
    public static String substringBetween(String text, String open, String close) {
        int start = text.indexOf(open);
        if (start < 0) {
            return null;
        }
        // For example, substringBetween("a[b]c", "[", "]") finds start 1 and moves it to 2, finds
        // end 4, and returns "b". Because close is searched from after open, the two markers
        // cannot overlap.
        start += open.length();
        int end = text.indexOf(close, start);
        return end < 0 ? null : text.substring(start, end);
    }

    /** Runs function(args...) in the page; strings are quoted. */
    public static void invokeJs(WebView webView, String function, Object... args) {
        if (webView == null) {
            return;
        }
        StringBuilder script = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            // Strings go through JSONObject.quote, which escapes quotes and backslashes so each
            // forms a valid JS string literal. Other values go through String.valueOf, so
            // invokeJs(w, "f", "x", 2) runs f("x",2) and a null argument becomes null.
            script.append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
        }
        // The result callback is null, so the call's return value is discarded. evaluateJavascript
        // must be called on the UI thread.
        webView.evaluateJavascript(script.append(')').toString(), null);
    }

    public static boolean checkFlag(long mask) {
        // True when any bit of mask is set, not all of them; for example, flags 0b0100 with mask
        // 0b0110 gives true.
        return (flags & mask) != 0;
    }

    public interface Callback {
        void onSuccess();

        void onFailure(String reason);
    }
}
