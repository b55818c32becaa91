/*
 * Gathers static helpers for the app's screens: Koin view-model lookup, view visibility, text
 * checks, the favourite icon, the accessibility-service check, remote-config reading and the
 * reward-ad gate. The gate reads SHOW_REWARD_ADS and COMMON_FUNCTIONALITY_USAGE_COUNT through
 * SharedPreferenceStorage. countUsage raises the count that isUsageLimitReached compares with
 * USAGE_LIMIT, and every failure helper ends in the same toast. readConfigValue both returns a
 * config node's value and records it in AdConfig.configValues, so later readers of that map see
 * the same value.
 */
package app.util.ext.android.common;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.welbetra.fonts.stylishfonts.R;
import com.google.firebase.database.DataSnapshot;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;

import java.util.List;

import app.ads.AdConfig;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * The app's small UI helpers, the reward gate among them.
 */
public final class CookieConfig {
    /**
     * Copies, shares and returned texts allowed before the next one waits for a rewarded video.
     */
    public static final int USAGE_LIMIT = 5;
    /**
     * How long one watched rewarded video unlocks favourites and the bubble.
     */
    public static final long REWARD_PERIOD_MILLIS = 24 * 60 * 60 * 1000L;

    public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, KClass<T> type, Qualifier qualifier, Function0<DefinitionParameters> parameters) {
        return ViewModelStoreOwnerExtKt.getViewModel(owner, type, qualifier, parameters);
    }

    public static <T extends ViewModel> T obtainViewModel(ViewModelStoreOwner owner, KClass<T> type, Qualifier qualifier, Function0<DefinitionParameters> parameters) {
        // Gives the same result as getViewModel; both names lead to Koin's lookup.
        return getViewModel(owner, type, qualifier, parameters);
    }

    public static <T> boolean removeAll(List<T> items, Function1<? super T, Boolean> predicate) {
        // Removes every item the predicate matches and returns whether any item was removed.
        return CollectionsKt.removeAll(items, predicate);
    }

    public static void show(View view) {
        // Null views are ignored, so callers can pass a view that may be absent; hide does the
        // same.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static boolean hasText(String text) {
        // trim makes text of only whitespace count as empty, so "  " gives false.
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isValidInput(String text) {
        return hasText(text);
    }

    public static Integer favouriteIcon(boolean favourite) {
        // A filled heart for a favourite, an outline otherwise.
        return favourite ? R.drawable.ic_love : R.drawable.ic_love_border;
    }

    /**
     * Whether the user turned on this app's accessibility service of the given class name.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, String serviceClassName) {
        // The setting is a colon-separated list of flattened component names of the form
        // package/class, and it is null when no service is enabled.
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        for (String entry : enabled.split(":")) {
            // unflattenFromString returns null for an entry without a slash, and such an entry is
            // skipped.
            ComponentName service = ComponentName.unflattenFromString(entry);
            // Matching the package as well keeps another app's service with the same class name
            // from counting.
            if (service != null && service.getPackageName().equals(context.getPackageName())
                    && service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The gate is on while the stored SHOW_REWARD_ADS setting is "T", and only for this app.
     */
    private static boolean rewardAdsOn(StylishfontsApplication app) {
        // The default "F" leaves the gate off until the setting is stored. The comparison ignores
        // case, so "t" also turns the gate on.
        return app != null && "T".equalsIgnoreCase(SharedPreferenceStorage.getData(app, "SHOW_REWARD_ADS", "F"));
    }

    /**
     * Favourites and the bubble wait for a rewarded video once the last one is older than
     * REWARD_PERIOD_MILLIS.
     */
    public static boolean shouldShowRewardAd(long lastShownMillis, StylishfontsApplication app) {
        // A lastShownMillis of 0 always exceeds the 24-hour period, so with the gate on the method
        // returns true until a later time is passed.
        return rewardAdsOn(app) && System.currentTimeMillis() - lastShownMillis > REWARD_PERIOD_MILLIS;
    }

    /**
     * Copy, share and returning a text wait for a rewarded video once USAGE_LIMIT uses were counted.
     */
    public static boolean isUsageLimitReached(Context context, StylishfontsApplication app) {
        // After five countUsage calls the count is 5, which reaches USAGE_LIMIT, so this returns
        // true while the gate is on.
        return rewardAdsOn(app) && SharedPreferenceStorage.get(context, "COMMON_FUNCTIONALITY_USAGE_COUNT", 0) >= USAGE_LIMIT;
    }

    public static void countUsage(Context context) {
        // Starts from 0 when nothing is stored. put saves the Integer with putInt, and get reads
        // it back as an Integer against the 0 default.
        int count = SharedPreferenceStorage.get(context, "COMMON_FUNCTIONALITY_USAGE_COUNT", 0);
        SharedPreferenceStorage.put(context, "COMMON_FUNCTIONALITY_USAGE_COUNT", count + 1);
    }

    /**
     * Tells the user that a rewarded video closed before its end unlocks nothing.
     */
    public static void onRewardAdFailed(Context context) {
        // A Toast needs a thread with a Looper, usually the main thread.
        Toast.makeText(context, R.string.reward_not_earned, Toast.LENGTH_SHORT).show();
    }

    public static void handleAdFailure(Context context) {
        // handleAdFailure and handleRewardSkip both lead to this same toast.
        onRewardAdFailed(context);
    }

    public static void handleRewardSkip(Context context) {
        onRewardAdFailed(context);
    }

    /**
     * Whether a config node can be read: it has a key and a value.
     */
    public static boolean isValidSnapshot(DataSnapshot node) {
        // getValue is null for a node that holds no data, so such a node is rejected.
        return node != null && node.getKey() != null && node.getValue() != null;
    }

    /**
     * The digits of a version name, so that "1.2.3" gives "123" for a numeric comparison.
     */
    public static String versionDigits(String version) {
        // Every non-digit is removed, dots included, so "1.10.2" gives "1102".
        return version.replaceAll("[^0-9]", "");
    }

    /**
     * The value of a config node as a String, or fallback when it has none; also kept in
     * AdConfig.configValues under key.
     */
    public static String readConfigValue(DataSnapshot node, String key, String fallback) {
        // A null node is treated like a node without a value.
        Object value = node != null ? node.getValue() : null;
        // String.valueOf keeps numbers and booleans in their text form, so 3 becomes "3".
        String result = value != null ? String.valueOf(value) : fallback;
        // The fallback is stored too, so configValues gets an entry for every key read.
        AdConfig.configValues.put(key, result);
        return result;
    }
}
