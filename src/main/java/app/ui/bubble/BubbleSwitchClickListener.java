/*
 * Handles taps on the bubble switch row of AdvancedFeaturesFragment. It reads the time of the last
 * reward ad from "LASTSHOWNREWARDAD" and asks CookieConfig whether an ad is due; if none is due,
 * the bubble is toggled at once. If one is due, the fragment's adState becomes EmptyEvent and
 * DeviceInfo.loadRewardAd receives two RewardAdCallback instances, the first of which finishes the
 * toggle later.
 */
package app.ui.bubble;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.welbetra.fonts.stylishfonts.StylishfontsApplication;

import app.arts.event.ArtsEvent;
import app.device.DeviceInfo;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;
import app.util.ext.android.common.CookieConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final  class BubbleSwitchClickListener implements View.OnClickListener {
    public final AdvancedFeaturesFragment fragment;

    public BubbleSwitchClickListener(AdvancedFeaturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Falls back to 0 when no reward ad time has been stored.
        Long lastRewardShown = SharedPreferenceStorage.getValue(this.fragment.getActivity(), "LASTSHOWNREWARDAD", Long.valueOf(0L));
        long lastShown = lastRewardShown;
        android.app.Activity startOffset = this.fragment.getActivity();
        // A detached fragment or a different Application class leaves this null, and
        // shouldShowRewardAd receives that null.
        Application application = startOffset != null ? startOffset.getApplication() : null;
        // When a reward ad is due, the toggle waits for the ad callback; otherwise it happens right away
        if (CookieConfig.shouldShowRewardAd(lastShown,
                (StylishfontsApplication) (application instanceof StylishfontsApplication ? application : null))) {
            Context context = this.fragment.getContext();
            // Without a context no ad is loaded, so the tap does nothing at all.
            if (context != null) {
                this.fragment.adState = ArtsEvent.EmptyEvent.INSTANCE;
                DeviceInfo.loadRewardAd(context, new BubbleSwitchClickListener.RewardAdCallback(0, this),
                        new BubbleSwitchClickListener.RewardAdCallback(1, this));
            }
        } else {
            AdvancedFeaturesFragment.enableFloatingBubble(this.fragment);
        }
    }

    // Callback 0 finishes a pending bubble toggle, callback 1 hands the context to CookieConfig
    public static final class RewardAdCallback extends Lambda implements Function0 {
        /**
         * Only 0 and 1 are handled; any other value reaches the default branch and throws a
         * NullPointerException.
         */
        public final int which;
        /**
         * Stored as Object and cast back to BubbleSwitchClickListener when invoked.
         */
        public final Object listener;

        @Override
        public final Object invoke() {
            switch(this.which) {
                case 0:
                    AdvancedFeaturesFragment fragment = ((BubbleSwitchClickListener) this.listener).fragment;
                    // Checking adState and then setting it to null makes a repeated call of
                    // callback 0 a no-op, so one ad cannot flip the switch twice.
                    if (fragment.adState != null) {
                        if (fragment.adState instanceof ArtsEvent.EmptyEvent) {
                            fragment.toggleFloatingBubble();
                        }

                        fragment.adState = null;
                    }
                    break;
                case 1:
                    Context context = ((BubbleSwitchClickListener) this.listener).fragment.getContext();
                    if (context != null) {
                        CookieConfig.onRewardAdFailed(context);
                    }
                    break;
                default:
                    throw null;
            }

            return Unit.INSTANCE;
        }

        public RewardAdCallback(int which, Object listener) {
            // Arity 0, matching Function0's no-argument invoke.
            super(0);
            this.which = which;
            this.listener = listener;
        }
    }
}
