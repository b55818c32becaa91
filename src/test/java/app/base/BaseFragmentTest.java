/*
 * Robolectric tests of BaseFragment's copy gate. actionCopy puts a font's text on the clipboard
 * and counts uses in COMMON_FUNCTIONALITY_USAGE_COUNT. With SHOW_REWARD_ADS set to T and the count
 * at 5, it instead holds the copy in pendingAction until a rewarded video ends. GatedFragment is a
 * minimal concrete BaseFragment, added to a FragmentActivity without a container. AdRequest.fill
 * decides whether the video loads, and tearDown resets it because it is static.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welbetra.fonts.stylishfonts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdPreferences;
import app.font.model.DisplayFont;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    private static final String COUNT = "COMMON_FUNCTIONALITY_USAGE_COUNT";
    /**
     * This font's fontValue is the text a successful copy must leave on the clipboard.
     */
    private final DisplayFont font = new DisplayFont("Bold", "𝐇𝐢", 3, false, null);
    private FragmentActivity activity;
    private GatedFragment fragment;

    public static class GatedFragment extends BaseFragment<BaseViewModel> {
        @Override
        public BaseViewModel createViewModel() {
            return new BaseViewModel();
        }

        @Override
        public int getLayoutId() {
            // Any existing layout serves here, because the tests never look at the fragment's
            // views.
            return R.layout.progress_dialog;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new GatedFragment();
        // commitNow attaches the fragment synchronously, so it is ready when each test starts.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "gated").commitNow();
    }

    @After
    public void tearDown() {
        AdRequest.fill = false;
    }

    private CharSequence clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing has been copied, which is how the tests see a held copy.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText() : null;
    }

    private void copyAtTheLimit(boolean fill) {
        AdPreferences.getInstance().putString("SHOW_REWARD_ADS", "T");
        SharedPreferenceStorage.put(activity, COUNT, 5);
        AdRequest.fill = fill;
        fragment.actionCopy(font, 1);
        // Checked before idling: the copy is held as soon as actionCopy returns.
        assertNull(clipboard());
        // idle runs the rewarded-video load that actionCopy posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gateOffCopiesAndCounts() {
        SharedPreferenceStorage.put(activity, COUNT, 5);
        fragment.actionCopy(font, 1);
        assertEquals("𝐇𝐢", clipboard().toString());
        // With the gate off, the copy goes through even at 5, and the count goes from 5 to 6.
        assertEquals(6, (int) SharedPreferenceStorage.get(activity, COUNT, 0));
    }

    @Test
    public void watchedVideoReplaysTheCopy() {
        copyAtTheLimit(true);
        RewardedVideoAd rewardedVideo = MobileAds.getRewardedVideoAdInstance(activity);
        // onRewarded followed by onRewardedVideoAdClosed is the order a fully watched video
        // reports.
        rewardedVideo.listener.onRewarded(new RewardItem("coins", 1));
        rewardedVideo.listener.onRewardedVideoAdClosed();
        assertEquals("𝐇𝐢", clipboard().toString());
        // After the reward, the held copy runs and the count drops from 5 to 1.
        assertEquals(1, (int) SharedPreferenceStorage.get(activity, COUNT, 0));
        // LASTSHOWNREWARDAD receives a positive time once a reward is earned.
        assertTrue(SharedPreferenceStorage.get(activity, "LASTSHOWNREWARDAD", 0L) > 0);
        assertNull(fragment.pendingAction);
    }

    @Test
    public void skippedVideoShowsTheMessageAndKeepsTheCopyWaiting() {
        copyAtTheLimit(true);
        // Closing without onRewarded counts as a skip.
        MobileAds.getRewardedVideoAdInstance(activity).listener.onRewardedVideoAdClosed();
        assertNull(clipboard());
        assertEquals(activity.getString(R.string.reward_not_earned), ShadowToast.getTextOfLatestToast());
        // The copy stays in pendingAction, so it is not lost.
        assertFalse(fragment.pendingAction == null);
    }

    @Test
    public void noVideoFromEitherNetworkLetsTheCopyThrough() {
        copyAtTheLimit(false);
        // When neither network has a video, the held copy is released once the looper idles.
        assertEquals("𝐇𝐢", clipboard().toString());
        // LASTSHOWNREWARDAD keeps its default of 0, because no video was shown.
        assertEquals(0L, (long) SharedPreferenceStorage.get(activity, "LASTSHOWNREWARDAD", 0L));
    }
}
