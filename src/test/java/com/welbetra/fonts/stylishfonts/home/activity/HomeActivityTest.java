/*
 * Runs HomeActivity end to end: the text-styles and art-styles lists, the search bar that restyles
 * them, copy, share and favourite buttons on each row, the favourites filter, the settings rows,
 * the ad area and the one-time coach mark. FontRepository and ArtsLiveData keep static state
 * across tests, so setUp resets it before starting the activity, as a fresh process would. Helpers
 * find the fragment on show through the navigation host and read bound rows by position. Each
 * interaction is followed by a short looper run, so the lists lay out again before the next read.
 * Stored preferences, the clipboard and started intents serve as the observable results.
 */
package com.welbetra.fonts.stylishfonts.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;
import com.welbetra.fonts.stylishfonts.home.fragments.ArtFontsFragment;
import com.welbetra.fonts.stylishfonts.home.fragments.TextFontsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import androidx.lifecycle.MutableLiveData;

import app.ads.AdConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.database.DataSnapshot;
import com.startapp.android.publish.ads.banner.Banner;
import app.ads.AdPreferences;
import app.arts.event.ArtsEvent;
import app.arts.event.ArtsLiveData;
import app.arts.event.FontRepository;
import app.font.model.DisplayFont;
import app.font.state.FontListViewModel;
import app.font.state.TitledViewModel;
import app.ui.bubble.AdvancedFeaturesFragment;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class HomeActivityTest {
    private final StylishfontsApplication app = (StylishfontsApplication) RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() {
        // A new process: the static lists, filter and streams start afresh.
        FontRepository.favouriteIds.clear();
        FontRepository.favouriteFilter = true;
        ArtsLiveData.favoriteState = new MutableLiveData<>();
        ArtsLiveData.outsourceState = new MutableLiveData<>();
        ArtsLiveData.shareTextEvent = new MutableLiveData<>();
        ArtsLiveData.copyTextEvent = new MutableLiveData<>();
        // An empty token makes the next configureAds call load the stored ad settings again, as a
        // new session would.
        AdConfig.sessionToken = "";
        home = start();
    }

    @After
    public void tearDown() {
        // One test sets the static ad fill flag; clearing it here keeps other tests from seeing
        // filled ads.
        AdRequest.fill = false;
    }

    private static void idle() {
        // Long enough for a frame, so the lists lay out their rows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private void tab(int id) {
        ((BottomNavigationView) home.findViewById(R.id.bttm_nav)).setSelectedItemId(id);
        idle();
    }

    private Fragment shown() {
        // The navigation host's primary navigation fragment is the destination on screen, so this
        // follows the bottom-bar tab.
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView list() {
        // Any fragment other than TextFontsFragment is assumed to hold the arts list, so this
        // helper is meant only for the two list tabs.
        return shown().getView().findViewById(shown() instanceof TextFontsFragment ? R.id.recyclerview_textfonts : R.id.recyclerview_arts);
    }

    private View row(int position) {
        // Throws a NullPointerException if the row at that position is not laid out.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position) {
        return ((TextView) row(position).findViewById(R.id.font_item_text)).getText().toString();
    }

    private void tap(int position, int button) {
        row(position).findViewById(button).performClick();
        idle();
    }

    private int heart(int position) {
        // Returns the resource the heart drawable was built from, ic_love or ic_love_border, so
        // the favourite state can be checked without comparing drawables.
        return shadowOf(((ImageView) row(position).findViewById(R.id.im_favrouite)).getDrawable()).getCreatedFromResId();
    }

    private boolean emptyTextShown() {
        return shown().getView().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE;
    }

    private void filter(int choice) {
        ((Toolbar) home.findViewById(R.id.toolbar_textfonts)).getMenu().performIdentifierAction(R.id.action_filter, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, 0);
        idle();
    }

    private CharSequence clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null when nothing has been copied, which the reward-ad test depends on.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText() : null;
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent chosen() {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share and mail go through a chooser, so the intent actually chosen is the chooser's
        // EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void openSetting(int position) {
        RecyclerView settings = shown().getView().findViewById(R.id.recyclerview_settings);
        settings.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void typingStylesBothListsAndClearingBringsTheDefaultsBack() {
        // With an empty search bar, the first row styles the default phrase.
        assertEquals("𝐒𝐭𝐲𝐥𝐢𝐬𝐡 𝐅𝐨𝐧𝐭𝐬", text(0));
        EditText bar = home.findViewById(R.id.edt_type);
        bar.setText("Hi");
        idle();
        assertEquals("𝐇𝐢", text(0));
        assertEquals("𝐻𝑖", text(1));
        // "Hi" gives 19 text-style rows and 10 art rows; later tests compare against these counts.
        assertEquals(19, list().getAdapter().getItemCount());
        tab(R.id.artFontsFragment);
        assertEquals(10, list().getAdapter().getItemCount());
        assertEquals("★彡 Hi 彡★", text(0));
        View clear = home.findViewById(R.id.im_right);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        idle();
        assertEquals("", bar.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        // Cleared text leaves the art pattern wrapped around its blank placeholder.
        assertEquals("★彡  -  彡★", text(0));
        tab(R.id.textFontsFragment);
        assertTrue(text(0).startsWith("𝐒𝐭"));
    }

    @Test
    public void copyAndShareATextStyleAndAnArtStyle() {
        tap(0, R.id.im_copy);
        assertEquals(text(0), clipboard().toString());
        assertEquals(home.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
        tap(1, R.id.im_share);
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text(1), send.getStringExtra(Intent.EXTRA_TEXT));
        tab(R.id.artFontsFragment);
        tap(2, R.id.im_copy);
        assertEquals(text(2), clipboard().toString());
        tap(2, R.id.im_share);
        assertEquals(text(2), chosen().getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg).collect(java.util.stream.Collectors.toList())
                .containsAll(Arrays.asList("text_styles_copy", "text_styles_share", "text_art_copy", "text_art_share")));
    }

    @Test
    public void copyAndShareWaitForTheRewardVideoOnceTheUsageLimitIsReached() {
        // Reward ads on, a video shown just now, five uses already counted and ads that fill:
        // together these put copy and share behind the reward video.
        AdPreferences.getInstance().putString("SHOW_REWARD_ADS", "T");
        SharedPreferenceStorage.put(app, "LASTSHOWNREWARDAD", System.currentTimeMillis());
        SharedPreferenceStorage.put(app, "COMMON_FUNCTIONALITY_USAGE_COUNT", 5);
        AdRequest.fill = true;
        // Within a day of the last video only copy and share are limited; the heart still works.
        tap(0, R.id.im_copy);
        assertNull(clipboard());
        // The blocked copy is kept as the fragment's pendingAction, to run once the video ends.
        assertTrue(((TextFontsFragment) shown()).pendingAction instanceof ArtsEvent.CopyClickEvent);
        tap(0, R.id.im_share);
        assertNull(started());
        assertTrue(((TextFontsFragment) shown()).pendingAction instanceof ArtsEvent.ShareClickEvent);
        tap(0, R.id.im_favrouite);
        assertEquals(R.drawable.ic_love, heart(0));
        // A day after the last video the heart asks for one first.
        SharedPreferenceStorage.put(app, "LASTSHOWNREWARDAD", 0L);
        tap(1, R.id.im_favrouite);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.ic_love_border, heart(1));
    }

    @Test
    public void favouritesFollowTheHeartAreSavedAndComeBackOnTheNextStart() {
        assertEquals(R.drawable.ic_love_border, heart(3));
        tap(3, R.id.im_favrouite);
        assertEquals(R.drawable.ic_love, heart(3));
        tab(R.id.artFontsFragment);
        tap(1, R.id.im_favrouite);
        // Text row 3 is saved as 3 and art row 1 as 1001, so the art ids in the stored list sit
        // 1000 above their row.
        assertEquals(Arrays.asList(3, 1001), SharedPreferenceStorage.getList(app, "FAVROTIES_LIST"));
        // Clearing the static list before restarting makes the heart on row 3 come from storage,
        // not from memory.
        FontRepository.favouriteIds.clear();
        home = start();
        assertEquals(R.drawable.ic_love, heart(3));
        tap(3, R.id.im_favrouite);
        assertEquals(R.drawable.ic_love_border, heart(3));
        assertEquals(Arrays.asList(1001), SharedPreferenceStorage.getList(app, "FAVROTIES_LIST"));
    }

    @Test
    public void theFilterKeepsOnlyFavouritesInBothListsAndShowsTheEmptyText() {
        // Row 4 becomes the only favourite, so the favourites filter leaves one row; un-hearting
        // it empties the list and shows the empty text.
        tap(4, R.id.im_favrouite);
        filter(0);
        assertEquals(1, list().getAdapter().getItemCount());
        assertFalse(emptyTextShown());
        tap(0, R.id.im_favrouite);
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(emptyTextShown());
        tab(R.id.artFontsFragment);
        // The filter is shared: the art tab shows no rows either, since no art style is a
        // favourite.
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(emptyTextShown());
        filter(1);
        assertEquals(10, list().getAdapter().getItemCount());
        assertFalse(emptyTextShown());
        tab(R.id.textFontsFragment);
        assertEquals(19, list().getAdapter().getItemCount());
    }

    @Test
    public void settingsRowsStartTheirPages() {
        tab(R.id.settingsFragment);
        openSetting(0);
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail address is percent-encoded in the mailto data, and the body starts with the app
        // and Android versions.
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:support%40example.com?subject=Feedback - Stylish Fonts&body="));
        assertTrue(mail.getDataString().contains("App version : 1.0\nAndroid version : "));
        openSetting(1);
        assertEquals(home.getString(R.string.thanks_msg), ShadowToast.getTextOfLatestToast());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName() + "&h=en", started().getDataString());
        openSetting(2);
        Intent refer = started();
        assertEquals(Intent.ACTION_SEND, refer.getAction());
        assertTrue(refer.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName() + "&h=en"));
        openSetting(3);
        assertEquals("market://search?q=pub:" + home.getString(R.string.dev_name), started().getDataString());
        // Ads are off by default, so the settings tab hides its ad area.
        assertEquals(View.GONE, home.findViewById(R.id.rl_ads).getVisibility());
    }

    @Test
    public void theBannerAreaShowsOnceTheRemoteConfigSaidT() {
        // The remote flag is stored first; the area appears only after configureAds reloads the
        // stored settings.
        AdConfig.INSTANCE.applyFlag("showAds", new DataSnapshot("showAds", "T"));
        // The next start: the splash loads the stored settings.
        AdConfig.sessionToken = "";
        app.configureAds();
        tab(R.id.settingsFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_ads).getVisibility());
    }

    @Test
    public void withoutTheSplashTheSettingsTabPutsTheStoredAdTypeInItsAdArea() {
        // Android brought the process back onto Home: the splash did not run.
        AdPreferences.getInstance().putString("SHOW_ADS", "T");
        AdPreferences.getInstance().putString("ADTYPE", "startapp");
        tab(R.id.settingsFragment);
        ViewGroup ads = home.findViewById(R.id.rl_ads);
        // With ads stored on and the type stored as "startapp", the tab builds a StartApp Banner
        // itself, even though configureAds never ran.
        assertTrue(ads.getChildAt(0) instanceof Banner);
    }

    @Test
    public void tabsSearchBarFilterMenuFloatingButtonAndTheCoachMark() {
        ViewGroup content = home.findViewById(android.R.id.content);
        // The content view holds the layout plus the coach-mark overlay, which must have been laid
        // out with a height.
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(1).getHeight() > 0);
        assertEquals(home.getString(R.string.coach_mark_text), ((TextView) ((ViewGroup) content.getChildAt(1)).getChildAt(0)).getText().toString());
        View card = home.findViewById(R.id.card_search);
        Toolbar toolbar = home.findViewById(R.id.toolbar_textfonts);
        assertTrue(shown() instanceof TextFontsFragment);
        tab(R.id.settingsFragment);
        assertEquals(View.GONE, card.getVisibility());
        // The settings tab hides the search card and clears the toolbar menu; the list tabs bring
        // back the card and the filter item.
        assertEquals(0, toolbar.getMenu().size());
        tab(R.id.artFontsFragment);
        assertEquals("ArtFontsFragment", shown().getClass().getSimpleName());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(R.id.action_filter, toolbar.getMenu().getItem(0).getItemId());
        home.findViewById(R.id.fab_accesibility).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("AdvancedFeaturesFragment") instanceof AdvancedFeaturesFragment);
        content.getChildAt(1).performClick();
        // Tapping the overlay removes it, and a restarted activity does not add it again.
        assertEquals(1, content.getChildCount());
        home = start();
        assertEquals(1, ((ViewGroup) home.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aHeartMovesEveryRowOfItsFontAndDropsRowsOnlyUnderTheFavouritesFilter() {
        TitledViewModel texts = (TitledViewModel) ((TextFontsFragment) shown()).getViewModel();
        // A second list entry for the same font as row 0 is appended to the model; hearting row 0
        // must update it too.
        DisplayFont textTwin = new DisplayFont("Bold", "twin", 0, false, null);
        texts.items.add(textTwin);
        tap(0, R.id.im_favrouite);
        assertTrue(textTwin.isFavourite);
        tap(0, R.id.im_favrouite);
        assertFalse(textTwin.isFavourite);
        // With the filter off, un-hearting drops no rows: 19 styles plus the twin make 20.
        assertEquals(20, list().getAdapter().getItemCount());
        tab(R.id.artFontsFragment);
        FontListViewModel arts = (FontListViewModel) ((ArtFontsFragment) shown()).getViewModel();
        DisplayFont artTwin = new DisplayFont("Stars", "twin", 1000, false, null);
        arts.items.add(artTwin);
        tap(0, R.id.im_favrouite);
        assertTrue(artTwin.isFavourite);
        // The art font is stored once as 1000, even though two rows show it.
        assertEquals(Arrays.asList(1000), SharedPreferenceStorage.getList(app, "FAVROTIES_LIST"));
        tap(0, R.id.im_favrouite);
        assertFalse(artTwin.isFavourite);
        // The 10 art rows plus the twin make 11, so again nothing was dropped.
        assertEquals(11, list().getAdapter().getItemCount());
    }

    @Test
    public void aCaseOnlyEditRestylesTheListsAndBlankTextMeansTheDefault() {
        EditText bar = home.findViewById(R.id.edt_type);
        bar.setText("Hi");
        idle();
        // A change that only alters case must still restyle the list, giving "𝐇𝐈" and not the
        // earlier "𝐇𝐢".
        bar.setText("HI");
        idle();
        assertEquals("𝐇𝐈", text(0));
        bar.setText("   ");
        idle();
        // Whitespace-only text counts as empty, so both lists go back to their defaults.
        assertTrue(text(0).startsWith("𝐒𝐭"));
        tab(R.id.artFontsFragment);
        assertEquals("★彡  -  彡★", text(0));
    }
}
