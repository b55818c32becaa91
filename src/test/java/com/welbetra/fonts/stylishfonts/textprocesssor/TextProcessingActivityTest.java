/*
 * Drives TextProcessingActivity under Robolectric the way the system's text-selection menu would,
 * with an ACTION_PROCESS_TEXT intent, and checks the tabs it builds, the style it hands back and
 * its usage counter. Each test opens the popup through open, which keeps the controller so
 * tearDown can destroy it, and taps list rows through pick. The rewarded-video tests share
 * pickAtTheLimit, which makes a pick go through the watch-video dialog instead of returning at
 * once.
 */
package com.welbetra.fonts.stylishfonts.textprocesssor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welbetra.fonts.stylishfonts.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.ads.AdPreferences;
import app.arts.event.FontRepository;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;

@RunWith(RobolectricTestRunner.class)
public class TextProcessingActivityTest {
    /**
     * Preference key under which the activity counts picks; the tests read it back with a default
     * of 0.
     */
    private static final String COUNT = "COMMON_FUNCTIONALITY_USAGE_COUNT";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and destroyed in tearDown, so every test must open the popup at least once.
     */
    private ActivityController<TextProcessingActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
        // The flag is static and would outlive the test, so it is put back to false before the
        // next one.
        AdRequest.fill = false;
    }

    private TextProcessingActivity open(String text) {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, text);
        controller = Robolectric.buildActivity(TextProcessingActivity.class, intent).setup();
        // Drains work posted to the main looper during start-up; pick needs the list's first row
        // to be laid out already.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static int tabs(Activity popup) {
        return ((TabLayout) popup.findViewById(R.id.tablayout)).getTabCount();
    }

    /**
     * Tab 0's icon must carry first and tab 1's must carry second, as SRC_IN filters;
     * PorterDuffColorFilter equality compares color and mode, so a newly built filter matches.
     * Tabs past the second are not checked.
     */
    private static void assertTinted(TabLayout tabs, int first, int second) {
        for (int tab = 0; tab < 2; tab++) {
            int color = ContextCompat.getColor(tabs.getContext(), tab == 0 ? first : second);
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN), tabs.getTabAt(tab).getIcon().getColorFilter());
        }
    }

    /** Taps the first row of the list on the shown page; returns the style it showed. */
    public static String pick(Activity popup, int listId) {
        RecyclerView list = popup.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // looper must have been idled since the list was filled.
        TextView row = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row.getText().toString();
    }

    @Test
    public void processTextOffersTextAndArtTabsAndReturnsThePickedStyle() {
        // The manifest must route a plain-text PROCESS_TEXT request to this activity as the first
        // match.
        assertEquals(TextProcessingActivity.class.getName(), app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0).get(0).activityInfo.name);
        TextProcessingActivity popup = open("hello");
        assertEquals(2, tabs(popup));
        TabLayout tabs = popup.findViewById(R.id.tablayout);
        // Tab 0 starts selected with the accent color, and the other tab has the border color;
        // selecting tab 1 swaps the two.
        assertTinted(tabs, R.color.colorAccent, R.color.light_border_color);
        tabs.getTabAt(1).select();
        assertTinted(tabs, R.color.light_border_color, R.color.colorAccent);
        tabs.getTabAt(0).select();
        String style = pick(popup, R.id.recyclerview_textfonts);
        // Below the limit, a pick ends the popup at once with RESULT_OK and the row's text as
        // EXTRA_PROCESS_TEXT.
        assertTrue(popup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        assertEquals(style, shadowOf(popup).getResultIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        assertEquals(1, (int) SharedPreferenceStorage.get(app, COUNT, 0));
    }

    @Test
    public void favouritesAddALeadingTabThatListsOnlyThem() {
        // One favourite, stored as 2, adds a third, leading tab.
        SharedPreferenceStorage.putList(app, "FAVROTIES_LIST", Collections.singletonList(2));
        TextProcessingActivity popup = open("hello");
        assertEquals(3, tabs(popup));
        assertEquals(1, ((RecyclerView) popup.findViewById(R.id.recyclerview_arts)).getAdapter().getItemCount());
        // The expected text is the entry at index 2 of FontRepository's list for the same text, so
        // the stored 2 is read as that index.
        String favourite = FontRepository.INSTANCE.loadFonts("hello", 4, false).get(2).fontValue;
        assertEquals(favourite, pick(popup, R.id.recyclerview_arts));
        assertEquals(favourite, shadowOf(popup).getResultIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT));
    }

    @Test
    public void blankOrNullTextBuildsNoTabs() {
        assertEquals(0, tabs(open("null")));
        // The second open overwrites the field, so the first activity is destroyed here; tearDown
        // then destroys the second.
        controller.destroy();
        TextProcessingActivity blank = open("  ");
        assertEquals(0, tabs(blank));
        // With no tabs, the pager gets no adapter at all rather than an empty one.
        assertNull(((ViewPager2) blank.findViewById(R.id.viewpager)).getAdapter());
    }

    @Test
    public void aTapOutsideTheCardClosesThePopup() {
        TextProcessingActivity popup = open("hello");
        popup.findViewById(R.id.ll_root_transparent).performClick();
        assertTrue(popup.isFinishing());
        // No result was set, so the code stays at the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(popup).getResultCode());
    }

    /**
     * Sets the reward gate after open and before the tap, so the activity reads it at pick time.
     * The tap must then leave the popup open and show the watch-video dialog. The positive button
     * is pressed and the looper drained, and the style is returned for the caller to compare.
     */
    private String pickAtTheLimit(TextProcessingActivity popup) {
        AdPreferences.getInstance().putString("SHOW_REWARD_ADS", "T");
        SharedPreferenceStorage.put(app, COUNT, 5);
        AdRequest.fill = true;
        String style = pick(popup, R.id.recyclerview_textfonts);
        assertFalse(popup.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(popup.getString(R.string.watch_video_desp), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return style;
    }

    @Test
    public void atTheUsageLimitTheStyleReturnsOnlyAfterAWatchedVideo() {
        TextProcessingActivity popup = open("hello");
        String style = pickAtTheLimit(popup);
        RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(popup);
        video.listener.onRewarded(new RewardItem("coins", 1));
        video.listener.onRewardedVideoAdClosed();
        assertTrue(popup.isFinishing());
        assertEquals(style, shadowOf(popup).getResultIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        // A watched video resets the count from 5 to 0 as well as returning the style.
        assertEquals(0, (int) SharedPreferenceStorage.get(app, COUNT, 0));
    }

    @Test
    public void aSkippedVideoKeepsThePopupOpenWithAMessage() {
        TextProcessingActivity popup = open("hello");
        pickAtTheLimit(popup);
        // Closing with no reward first leaves the popup open and returns no style.
        MobileAds.getRewardedVideoAdInstance(popup).listener.onRewardedVideoAdClosed();
        assertFalse(popup.isFinishing());
        assertEquals(popup.getString(R.string.reward_not_earned), ShadowToast.getTextOfLatestToast());
    }
}
