/*
 * Launches AdsLoadingActivity with an ad type and an id extra, then checks whether the activity
 * stays open. start always puts the id under the extra name it is given, so when the type and the
 * extra name do not match, the named network gets no id.
 */
package com.evbelor.ads.library;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsLoadingActivityTest {

    private AdsLoadingActivity start(String adType, String idExtra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdsLoadingActivity.class)
                .putExtra("ad_type", adType).putExtra(idExtra, "unit-id");
        return Robolectric.buildActivity(AdsLoadingActivity.class, intent).create().get();
    }

    @Test
    public void withoutAnAdToShowItFinishes() {
        // The type names one network but the id is under another network's extra, so the activity
        // is already finishing after create.
        assertTrue(start("admob", "startapp_id").isFinishing());
    }

    @Test
    public void showsTheNamedNetworksInterstitialThenFinishes() {
        AdsLoadingActivity activity = start("admob", "admob_id");
        assertFalse(activity.isFinishing());
        // Idling the main looper lets the interstitial attempt complete. It is expected to fail,
        // log that failure under the Analytics tag, and then finish the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("admob_intestrial_service_daily_fail")));
    }
}
