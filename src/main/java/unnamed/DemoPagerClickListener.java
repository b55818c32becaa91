/*
 * Click handler for an intro pager that treats index 2 as its last page. Kind 0 moves forward, or
 * closes the screen on the last page. Kind 1 steps back. Both find the pager through the
 * activity's view cache and do nothing if it is absent.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.demo.DemoActivity;
import com.welbetra.fonts.stylishfonts.home.activity.HomeActivity;

import app.util.prefs.store.local.storage.SharedPreferenceStorage;

import java.lang.ref.WeakReference;

public final class DemoPagerClickListener implements View.OnClickListener {

    // 0 moves to the next page (or finishes on the last one), 1 moves back.
    public final int kind;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        ViewPager2 viewpager;
        switch (this.kind) {
            case 0:
                viewpager = (ViewPager2) ((DemoActivity) this.activity).findViewCached(R.id.viewpager);
                if (viewpager != null) {
                    // Indices 0 and 1 advance by one. At index 2 or beyond, the demo ends instead.
                    if (viewpager.getCurrentItem() < 2) {
                        viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                    } else {
                        // The first-run flag is cleared and the home screen started only when the
                        // demo was opened from the splash screen. Otherwise the demo just closes.
                        if (((DemoActivity) this.activity).fromSplash) {
                            SharedPreferenceStorage.put((DemoActivity) this.activity, "IS_FIRST_TIME", false);
                            HomeActivity.start(new WeakReference<Activity>((DemoActivity) this.activity));
                        }

                        ((DemoActivity) this.activity).finish();
                    }
                }
                break;
            case 1:
                viewpager = (ViewPager2) ((DemoActivity) this.activity).findViewCached(R.id.viewpager);
                // At index 0 a back click is ignored rather than wrapping to the end.
                if (viewpager != null && viewpager.getCurrentItem() > 0) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
                }
                break;
            default:
                throw null;
        }
    }

    public DemoPagerClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
