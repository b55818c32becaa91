/*
 * Walks the three-page onboarding in DemoActivity, reached either from the splash on a first run
 * or from the bubble sheet's launcher. Each test opens the activity from the intent that was
 * actually started and advances the main looper by a fixed time after each tap, so page changes
 * and posted work finish. The tests check the page colours, dots, button labels and the GIF pages.
 * They also check that Done leads to Home and clears the first-run flag only when the splash
 * opened the onboarding.
 */
package com.welbetra.fonts.stylishfonts.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.SplashActivity;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;
import com.welbetra.fonts.stylishfonts.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.time.Duration;

import app.util.prefs.store.local.storage.SharedPreferenceStorage;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
    private final StylishfontsApplication app = (StylishfontsApplication) RuntimeEnvironment.getApplication();
    /**
     * Kept so the GIF test can pause, stop and restart the activity through its lifecycle.
     */
    private ActivityController<DemoActivity> controller;

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Takes the next started intent off the application's queue; it is null when nothing was
     * started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private DemoActivity open(Intent intent) {
        // Fails early if the started intent targets some other screen; the 500 ms run lets setup's
        // posted work finish.
        assertEquals(DemoActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(DemoActivity.class, intent).setup();
        run(500);
        return controller.get();
    }

    /** Opens the onboarding as the bubble sheet's "see demo" does. */
    private DemoActivity openFromTheBubbleSheet() {
        // The false argument matches a bubble-sheet launch; the last test shows that Done then
        // neither opens Home nor clears IS_FIRST_TIME.
        DemoActivity.launcher.start(new WeakReference<>(Robolectric.setupActivity(Activity.class)), false);
        return open(next());
    }

    private static void tap(DemoActivity demo, int id) {
        demo.findViewById(id).performClick();
        // 1000 ms covers the page-change animation, so the next assertions see the settled page.
        run(1000);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Fragment page(DemoActivity demo, int position) {
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which is its position
        // by default, so "f2" is the third page.
        return demo.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static int color(DemoActivity demo, int res) {
        return ContextCompat.getColor(demo, res);
    }

    @Test
    public void theFirstRunShowsTheOnboardingWhoseDoneOpensHomeAndLaterRunsSkipIt() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // run(0) executes tasks already due, which is when the splash decides where to go.
        run(0);
        DemoActivity demo = open(next());
        assertTrue(text(page(demo, 0).getView(), R.id.tv_menu_desp).contains(demo.getString(R.string.menu_demo_desp)));
        tap(demo, R.id.tv_next);
        tap(demo, R.id.tv_next);
        assertEquals("Done", text(demo.getWindow().getDecorView(), R.id.tv_next));
        tap(demo, R.id.tv_next);
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(demo.isFinishing());
        // The stored default is true, so reading false proves Done wrote the flag.
        assertFalse(SharedPreferenceStorage.get(app, "IS_FIRST_TIME", true));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // With the flag false, the second splash skips the onboarding and opens Home.
        run(0);
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void eachPageColoursTheScreenMarksItsDotAndLabelsTheButtons() {
        DemoActivity demo = openFromTheBubbleSheet();
        ViewPager2 pager = demo.findViewById(R.id.viewpager);
        int[] colours = {R.color.demo_color_1, R.color.demo_color_2, R.color.demo_color_3};
        int[] dots = {R.id.indicator_1, R.id.indicator_2, R.id.indicator_3};
        for (int position = 0; position < 3; position++) {
            assertEquals(position, pager.getCurrentItem());
            assertEquals(color(demo, colours[position]), demo.getWindow().getStatusBarColor());
            assertEquals(color(demo, colours[position]), ((ColorDrawable) demo.findViewById(R.id.lay_root).getBackground()).getColor());
            for (int dot = 0; dot < 3; dot++) {
                assertEquals(dot == position, demo.findViewById(dots[dot]).isSelected());
                // The current dot is fully opaque and the others are at 0.4, compared with 0.01
                // tolerance.
                assertEquals(dot == position ? 1f : 0.4f, demo.findViewById(dots[dot]).getAlpha(), 0.01f);
            }
            assertEquals(position == 0 ? View.GONE : View.VISIBLE, demo.findViewById(R.id.tv_back).getVisibility());
            assertEquals(position == 2 ? "Done" : "Next", text(demo.getWindow().getDecorView(), R.id.tv_next));
            // On the last page the loop taps Back instead of Done, so the activity stays open and
            // lands on page 1.
            tap(demo, position == 2 ? R.id.tv_back : R.id.tv_next);
        }
        assertEquals(1, pager.getCurrentItem());
        tap(demo, R.id.tv_back);
        tap(demo, R.id.tv_back);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theDemoPagesShowTheirTitleColourAndGifAndRevealItAgainAfterAStop() throws Exception {
        DemoActivity demo = openFromTheBubbleSheet();
        String[] titles = {"Floating bubble", "Text selection menu"};
        int[] colours = {R.color.demo_color_2, R.color.demo_color_3};
        // type runs 1 and 2, the two GIF pages; the arrays are read at type - 1, so page 1 uses
        // titles[0].
        for (int type = 1; type <= 2; type++) {
            tap(demo, R.id.tv_next);
            View view = page(demo, type).getView();
            assertEquals(titles[type - 1], text(view, R.id.tv_title));
            assertEquals(color(demo, colours[type - 1]), ((ColorDrawable) view.findViewById(R.id.view_bg).getBackground()).getColor());
            ImageView gif = view.findViewById(R.id.im_video_demo);
            // Glide decodes off the main thread, so this waits up to 100 rounds of 20 ms (about 2
            // s): the sleep gives the decoder real time, and run(20) delivers its result.
            for (int wait = 0; wait < 100 && !(gif.getDrawable() instanceof GifDrawable); wait++) {
                Thread.sleep(20);
                run(20);
            }
            assertTrue(gif.getDrawable() instanceof GifDrawable);
            // The GIF is sized to three quarters of the screen height: a 1000-pixel display gives
            // 750.
            assertEquals((int) (0.75 * demo.getResources().getDisplayMetrics().heightPixels), gif.getLayoutParams().height);
        }
        ImageView gif = page(demo, 2).getView().findViewById(R.id.im_video_demo);
        // Stopping hides the GIF; starting again keeps it hidden until a delayed task, at most 100
        // ms later, shows it.
        controller.pause().stop();
        assertEquals(View.GONE, gif.getVisibility());
        controller.start();
        assertEquals(View.GONE, gif.getVisibility());
        run(100);
        assertEquals(View.VISIBLE, gif.getVisibility());
    }

    @Test
    public void doneFromTheBubbleSheetOnlyClosesTheOnboarding() {
        DemoActivity demo = openFromTheBubbleSheet();
        tap(demo, R.id.tv_next);
        tap(demo, R.id.tv_next);
        tap(demo, R.id.tv_next);
        assertTrue(demo.isFinishing());
        assertNull(next());
        // Still reading the default true shows this path never wrote the first-run flag.
        assertTrue(SharedPreferenceStorage.get(app, "IS_FIRST_TIME", true));
    }
}
