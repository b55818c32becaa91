package com.welbetra.fonts.stylishfonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welbetra.fonts.stylishfonts.demo.DemoActivity;
import com.welbetra.fonts.stylishfonts.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.prefs.store.local.storage.SharedPreferenceStorage;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final StylishfontsApplication app = (StylishfontsApplication) RuntimeEnvironment.getApplication();

    private Intent launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunMovesOnToTheOnboarding() {
        assertEquals(DemoActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void laterRunsReachHomeWithItsTabsAndFontLists() {
        SharedPreferenceStorage.put(app, "IS_FIRST_TIME", false);
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((BottomNavigationView) home.findViewById(R.id.bttm_nav)).getMenu().size());
        RecyclerView texts = home.findViewById(R.id.recyclerview_textfonts);
        assertTrue(texts.getAdapter().getItemCount() > 10);
    }
}
