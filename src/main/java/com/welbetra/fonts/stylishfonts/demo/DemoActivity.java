/*
 * Runs the three-page onboarding pager. Launcher starts the activity with a FROM_SPLASH extra,
 * which onCreate reads into fromSplash. The pager's adapter builds a TextDemoFragment for page 0
 * and a ViedeDemoFragment for pages 1 and 2, each told its page through ONBOARD_LOAD_TYPE.
 * DemoPageChangeListener and both DemoPagerClickListener instances are handed the activity itself.
 * Views are reached through findViewCached, which updateIndicators also uses to light the dot for
 * the current page.
 */
package com.welbetra.fonts.stylishfonts.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.welbetra.fonts.stylishfonts.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.demo.DemoPageChangeListener;
import app.demo.TextDemoFragment;
import app.device.ViewIds;
import unnamed.DemoPagerClickListener;

/**
 * The onboarding: the text-menu page, then the floating-bubble and text-selection demos. Opened
 * from the splash on the first run (done then leads to Home) or from the bubble settings.
 */
public final class DemoActivity extends AppCompatActivity {
    /**
     * A single shared Launcher; it holds no state, so any caller can use it.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Dot ids in page order, so index i belongs to page i. The array has as many entries as
     * getItemCount returns, which is 3.
     */
    private static final int[] INDICATORS = {R.id.indicator_1, R.id.indicator_2, R.id.indicator_3};

    public boolean fromSplash;
    /**
     * Maps a view id to the view found for it, so each id is looked up in the layout only once.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    public static final class Launcher {
        /**
         * The caller's activity is held weakly; if it has already been collected, nothing is
         * started.
         */
        public void start(WeakReference<Activity> reference, boolean fromSplash) {
            Activity activity = reference.get();
            if (activity != null) {
                activity.startActivity(new Intent(activity, DemoActivity.class).putExtra("FROM_SPLASH", fromSplash));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        // This is false when the extra is absent, for example when the activity is started without
        // going through Launcher.
        fromSplash = getIntent().getBooleanExtra("FROM_SPLASH", false);
        ViewPager2 pager = (ViewPager2) findViewCached(R.id.viewpager);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return new TextDemoFragment();
                }
                // Page 1 shows the floating bubble, page 2 the text-selection menu.
                Bundle arguments = new Bundle();
                // The raw position is passed on, so the fragment receives 1 or 2, never 0.
                arguments.putInt("ONBOARD_LOAD_TYPE", position);
                ViedeDemoFragment fragment = new ViedeDemoFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getItemCount() {
                // This must equal the length of INDICATORS, or some pages would have no dot.
                return 3;
            }
        });
        DemoPageChangeListener pageListener = new DemoPageChangeListener(this);
        pager.registerOnPageChangeCallback(pageListener);
        // Both buttons use the same listener class and are told apart by its first argument: 0 for
        // next and 1 for back.
        findViewCached(ViewIds.tv_next).setOnClickListener(new DemoPagerClickListener(0, this));
        findViewCached(ViewIds.tv_back).setOnClickListener(new DemoPagerClickListener(1, this));
        // Calls the listener once for the page already showing, so the dots and status bar match
        // it before any swipe.
        pageListener.onPageSelected(pager.getCurrentItem());
    }

    /**
     * A null result is stored but still reads as a miss on the next call, so a view that is absent
     * is searched for again each time.
     */
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void applyStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Marks the page's dot and dims the others.
     */
    public static void updateIndicators(DemoActivity activity, int position) {
        // For example, position 1 selects the second dot at full alpha and leaves the other two at
        // 0.4. A position outside 0 to 2 dims all three.
        for (int i = 0; i < INDICATORS.length; i++) {
            View dot = activity.findViewCached(INDICATORS[i]);
            // A dot that is missing from the layout is skipped instead of failing.
            if (dot != null) {
                dot.setSelected(i == position);
                dot.setAlpha(i == position ? 1f : 0.4f);
            }
        }
    }
}
