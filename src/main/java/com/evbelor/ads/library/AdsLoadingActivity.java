package com.evbelor.ads.library;

import android.app.Activity;
import android.os.Bundle;

import app.ads.AdManager;
import j.e.c.i.p.g;
import j.f.b.a.c.c0;
import j.f.b.a.c.d;

import n.r.f;

/**
 * Shows one interstitial chosen by the "ad_type" extra, or closes itself when no branch below
 * applies.
 */
public final class AdsLoadingActivity extends Activity {

    public final d adHelper = new d(this);

    public String adType;
    public String admobId;
    public String startappId;
    public String facebookId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any extra may be absent and read as null, so each branch null-checks both the type and
        // its own id before use.
        adType = getIntent().getStringExtra("ad_type");
        admobId = getIntent().getStringExtra("admob_id");
        startappId = getIntent().getStringExtra("startapp_id");
        facebookId = getIntent().getStringExtra("facebook_intestrial");

        // Branches are tried in the order startapp, admob, facebook; only the first whose checks
        // pass runs.
        if (adType != null && !f.b(adType) && f.a(adType, "startapp", false, 2)
                && startappId != null && !f.b(startappId)) {
            g.a(this, startappId, false);
            c0.a.a.v = true;
            AdManager.showStartAppInterstitial(
                    this, adHelper, false, "startapp_intestrial_service_daily_success",
                    "startapp_intestrial_service_daily_fail", true
            );
        } else if (adType != null && !f.b(adType) && f.a(adType, "admob", false, 2)
                && admobId != null && !f.b(admobId)) {
            AdManager.showAdmobInterstitial(
                    this, admobId, false, "admob_intestrial_service_daily_success",
                    "admob_intestrial_service_daily_fail", true
            );

        } else if (adType != null && !f.b(adType) && f.a(adType, "facebook", false, 2)
                && facebookId != null && !f.b(facebookId)) {
            AdManager.showFacebookInterstitial(
                    this, facebookId, false,
                    "", "facebook intestrial_service_daily_success", "facebook intestrial_service_daily_fail", true
            );
        } else {
            // Without this the activity would stay open with nothing to show.
            finish();
        }
    }
}
