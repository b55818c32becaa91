/*
 * Bottom sheet where the user turns a floating bubble on or off and picks a bubble timer.
 * onViewCreated loads the launcher icon as a circle into the bubble image and sets the switch from
 * the stored "ACCESSIBILYT_REACH" flag together with the live state of the typing accessibility
 * service. It also shows the stored "BUBBLE_TIMER" value and wires the click listeners. A tap on
 * the switch row goes to BubbleSwitchClickListener, which may show a reward ad before it calls
 * toggleFloatingBubble. Views come from findCachedView, whose cache lasts from the first lookup
 * until onDestroyView clears it.
 */
package app.ui.bubble;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;
import com.welbetra.fonts.stylishfonts.utils.TextViewPlus;

import app.arts.event.ArtsEvent;
import app.device.ViewIds;
import unnamed.BubbleClickListener;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;
import app.util.ext.android.common.CookieConfig;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import com.bumptech.glide.util.Preconditions;

public final class AdvancedFeaturesFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public final String dialogTag = "AdvancedFeaturesFragment";
    public AlertDialog confirmDialog;
    /**
     * Mirrors the switch: onViewCreated sets it and each successful toggle flips it, so it stays
     * equal to the stored "ACCESSIBILYT_REACH" flag.
     */
    public boolean accessibilityEnabled;
    /**
     * Set to EmptyEvent when a reward ad is requested. RewardAdCallback toggles only while it
     * holds EmptyEvent and then resets it to null, so one ad completes at most one toggle.
     */
    public ArtsEvent adState;
    /**
     * Map from boxed view id to the View found under the root; null until the first findCachedView
     * call.
     */
    public HashMap viewCache;

    /**
     * Flips the bubble only when the accessibility service is already enabled. Otherwise it opens
     * the system accessibility settings, and the switch and stored flag stay as they were.
     */
    public final void toggleFloatingBubble() {
        Activity context = this.getActivity();
        Application application = context != null ? context.getApplication() : null;
        // Any Application that is not StylishfontsApplication becomes null here, so event logging
        // is skipped instead of the cast failing.
        if (!(application instanceof StylishfontsApplication)) {
            application = null;
        }

        StylishfontsApplication stylishApp = (StylishfontsApplication) application;

        if (stylishApp != null) {
            stylishApp.logEvent("floating_bubble_switch_click");
        }

        Activity activity = this.getActivity();
        if (activity != null && CookieConfig.isAccessibilityServiceEnabled(activity, "com.welbetra.fonts.stylishfonts.accesbility.DetectTypingService")) {
            activity = this.getActivity();
            if (activity != null) {
                // The flipped value is assigned to the field and written to preferences in one
                // step; for example false becomes true, true is stored, and the switch below is
                // then checked.
                SharedPreferenceStorage.setValue(activity, "ACCESSIBILYT_REACH", Boolean.valueOf(this.accessibilityEnabled = !this.accessibilityEnabled));
                SwitchCompat switchTb = (SwitchCompat) this.findCachedView(ViewIds.switch_tb);
                if (switchTb != null) {
                    switchTb.setChecked(this.accessibilityEnabled);
                }

                // Only the off-to-on change logs the success event; turning the bubble off logs
                // nothing.
                if (this.accessibilityEnabled) {
                    activity = this.getActivity();
                    application = activity != null ? activity.getApplication() : null;

                    StylishfontsApplication enabledApp = (StylishfontsApplication) ((application instanceof StylishfontsApplication) ? application : null);
                    if (enabledApp != null) {
                        enabledApp.logEvent("floating_bubble_sucessful_enable");
                    }
                }
            }
        } else {
            context = this.getActivity();
            if (context != null) {
                try {
                    // Opens the system accessibility settings so the user can enable the service;
                    // a later tap can then take the first branch.
                    Intent settingsIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(settingsIntent);
                    if (CookieConfig.hasText(null)) {
                        Toast.makeText(context, "null", Toast.LENGTH_SHORT).show();
                    }
                } catch (ActivityNotFoundException exception) {
                    exception.printStackTrace();
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_advanced_features, container, false);
    }

    // Looks a view up under the fragment's root once and caches it by id
    public View findCachedView(int id ) {
        // Created lazily; onDestroyView() empties it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A miss can mean the id was never looked up or that null was stored for it; both cases
        // fall through to a fresh findViewById.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before onCreateView has returned, or after the view is gone, there is no root;
            // nothing is cached, so a later call can still succeed.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null result from findViewById is stored too, but the null check above repeats the
            // lookup on the next call.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the map keeps views of a destroyed layout from being returned once the view is
        // recreated; the map object itself is kept.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity ctx = this.getActivity();
        // When the fragment is not attached, no view is filled and no listeners are set.
        if (ctx != null) {
            RequestOptions options = new RequestOptions().centerCrop();
            // Circle cropping is added to options that already centre-crop, so the launcher icon
            // appears round.
            RequestOptions circleOptions = options.optionalCircleCrop();
            Preconditions.checkNotNull(ctx,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // The request manager is tied to the activity, so the load follows the activity's
            // lifecycle.
            RequestManager requestManager = Glide.get(ctx).getRequestManagerRetriever().get(ctx);
            RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class);
            requestBuilder = requestBuilder.load(R.mipmap.ic_launcher);
            requestBuilder = requestBuilder.apply(circleOptions);
            requestBuilder.into((AppCompatImageView) this.findCachedView(ViewIds.im_bubble));
            Boolean reached = SharedPreferenceStorage.getValue(ctx, "ACCESSIBILYT_REACH", Boolean.valueOf(false));

            boolean enabled = false;
            // The switch shows on only when the stored flag is true and the service is still
            // enabled; if the user turned the service off in settings, the switch reads off even
            // though the flag is still true.
            if (reached) {
                if (CookieConfig.isAccessibilityServiceEnabled(ctx, "com.welbetra.fonts.stylishfonts.accesbility.DetectTypingService")) {
                    enabled =true;

                }
            }

            this.accessibilityEnabled = enabled;
            SwitchCompat switchCompat =(SwitchCompat) this.findCachedView(ViewIds.switch_tb);
            if (switchCompat != null) {
                switchCompat.setChecked(this.accessibilityEnabled);
            }
            TextView tv = (TextViewPlus)this.findCachedView(ViewIds.tv_timer_dropdown);

            if (tv != null) {
                // "5" is shown until the user has picked a timer.
                tv.setText(SharedPreferenceStorage.getValue(ctx, "BUBBLE_TIMER", "5"));
            }
            View linearSwitch = (this.findCachedView(ViewIds.lay_switch_click));
            if (linearSwitch != null) {
                // The listener is set on the row around the switch, so every toggle goes through
                // the reward-ad check.
                linearSwitch.setOnClickListener(new BubbleSwitchClickListener(
                        this));
            }
            TextView seeDemo = (TextViewPlus)this.findCachedView(ViewIds.tv_see_demo);
            if (seeDemo != null) {
                seeDemo.setOnClickListener(new BubbleClickListener(0, this));
            }
            TextView dropdow = (TextViewPlus)this.findCachedView(ViewIds.tv_timer_dropdown);
            if (dropdow != null) {
                dropdow.setOnClickListener(new BubbleClickListener(1, this));
            }
        }
    }

    /**
     * Static entry point that BubbleSwitchClickListener calls when no ad is due; it only
     * delegates.
     */
    public static final void enableFloatingBubble(AdvancedFeaturesFragment fragment) {
        fragment.toggleFloatingBubble();
    }

}
