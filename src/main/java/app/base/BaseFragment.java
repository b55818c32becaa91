/*
 * Copies or shares the text of a DisplayFont only when a usage limit allows it, logging an
 * analytics event picked by the from code and counting the use. When the limit is reached, the
 * request is stored in pendingAction and a reward ad is loaded, and its success callback goes
 * through runPendingAction, which resets the stored counter and calls the same action again. If
 * the limit check still reports reached on that call, the request is deferred once more.
 * Separately, the lifecycle hooks create the view model in onAttach, inflate getLayoutId() in
 * onCreateView and call setupViews in onViewCreated.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.device.DeviceInfo;
import app.arts.event.ArtsEvent;
import app.font.model.DisplayFont;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import app.util.ext.android.common.CookieConfig;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for fragments whose copy and share actions can be deferred behind a reward ad. The view
 * model exists from onAttach on.
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {
    public final CompletableJob job = JobKt.Job(null);
    // Copy or share action waiting for the ad prompt to finish
    public ArtsEvent pendingAction;
    /**
     * Runs on the main dispatcher under job, so every coroutine launched here is cancelled
     * together in onDestroy.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.job));
    /**
     * Assigned in onAttach and read through getViewModel, which throws while it is still null.
     */
    public VM viewModel;

    /**
     * Default-argument bridge: when bit 2 of mask is set, from was omitted and becomes 1. A non-null
     * marker always throws.
     */
    public static void actionCopy$default(BaseFragment baseFragment, DisplayFont data, int from, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: actionCopy");
        }
        // Example: actionCopy$default(f, d, 7, 2, null) calls actionCopy(d, 1). With mask 0 the
        // given 7 is passed on unchanged.
        baseFragment.actionCopy(data, (mask & 2) != 0 ? 1 : from);
    }

    /**
     * Same bridge for actionShare: when bit 2 of mask is set, from becomes 1.
     */
    public static void actionShare$default(BaseFragment baseFragment, DisplayFont data, int from, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: actionShare");
        }
        baseFragment.actionShare(data, (mask & 2) != 0 ? 1 : from);
    }

    /**
     * Copies data.fontValue to the clipboard, or defers the copy. A null data throws through
     * Intrinsics. With no activity attached, the method returns having done nothing, not even the
     * limit check.
     */
    public final void actionCopy(final DisplayFont data, final int from) {
        Application application;
        if (data != null) {
            Activity activity = getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "cxtt");
                Application application2 = activity.getApplication();
                boolean isClipboard = false;
                // Null when the Application is some other type. The limit check receives it as it
                // is.
                StylishfontsApplication statsApplication = (StylishfontsApplication) (!(application2 instanceof StylishfontsApplication) ? null : application2);
                // When the usage limit is reached, the copy is deferred. The counter key is written, the
                // action is kept in pendingAction, and loadRewardAd gets two callbacks. Nothing
                // reaches the clipboard on this path.
                if (CookieConfig.isUsageLimitReached(activity, statsApplication)) {
                    Context context = getContext();
                    if (context != null) {
                        SharedPreferenceStorage.get(context, "COMMON_FUNCTIONALITY_USAGE_COUNT", 0);
                        // Only one request is held, so a second deferral before the ad finishes
                        // replaces the first.
                        this.pendingAction = new ArtsEvent.CopyClickEvent(data, from);
                        Intrinsics.checkExpressionValueIsNotNull(context, "it");
                        // The first callback replays the stored action. The second only calls onRewardAdFailed
                        // with the fragment's current context and is skipped if the fragment has
                        // none by then.
                        DeviceInfo.loadRewardAd(context, new Function0() {
                            @Override
                            public Object invoke() {
                                runPendingAction();
                                return kotlin.Unit.INSTANCE;
                            }
                        }, new Function0() {
                            @Override
                            public Object invoke() {
                                Context context = getContext();
                                if (context != null) {
                                    CookieConfig.onRewardAdFailed(context);
                                }
                                return kotlin.Unit.INSTANCE;
                            }
                        });
                    }
                } else {
                    // Usage is counted before logging and before the clipboard lookup, so a copy
                    // that finds no clipboard service is still counted.
                    FragmentActivity fragmentActivity = getActivity();
                    if (fragmentActivity != null) {
                        CookieConfig.countUsage(fragmentActivity);
                    }
                    // from 1 logs text_styles_copy and from 2 logs text_art_copy. Any other value
                    // logs nothing, but the text is still copied.
                    if (from == 1) {
                        Activity activity1 = getActivity();
                        if (activity1 != null) {
                            application = activity1.getApplication();
                        } else {
                            application = null;
                        }
                        StylishfontsApplication statsApplication2 = (StylishfontsApplication) (application instanceof StylishfontsApplication ? application : null);
                        if (statsApplication2 != null) {
                            statsApplication2.logEvent("text_styles_copy");
                        }
                    } else if (from == 2) {
                        Activity activity2 = getActivity();
                        if (activity2 != null) {
                            application = activity2.getApplication();
                        } else {
                            application = null;
                        }
                        StylishfontsApplication statsApplication3 = (StylishfontsApplication) (application instanceof StylishfontsApplication ? application : null);
                        if (statsApplication3 != null) {
                            statsApplication3.logEvent("text_art_copy");
                        }
                    }
                    // If the service is null or not a ClipboardManager, the copy and the toast are
                    // both skipped without any error.
                    Object systemService = activity.getSystemService("clipboard");
                    if (systemService instanceof ClipboardManager) {
                        isClipboard = true;
                    }
                    if (!isClipboard) {
                        systemService = null;
                    }
                    ClipboardManager fontClipboard = (ClipboardManager) systemService;
                    if (fontClipboard != null) {
                        // The toast appears only after setPrimaryClip has been called.
                        fontClipboard.setPrimaryClip(ClipData.newPlainText("label", data.fontValue));
                        Toast.makeText(activity, getString(R.string.copied), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Intrinsics.checkParameterIsNotNull(null, "data");
            throw null;
        }
    }

    /**
     * Passes the same arguments to actionCopy, so the same gate, counting and logging apply.
     */
    public final void addFontToHistory(DisplayFont data, int from) {
        actionCopy(data, from);
    }

    /**
     * Passes the same arguments to actionShare, with the same gate and logging.
     */
    public final void shareFont(DisplayFont data, int from) {
        actionShare(data, from);
    }

    /**
     * Writes 0 under the counter key through getActivity() before replaying the stored share or
     * copy. An event of any other type is not replayed, but it is still cleared.
     */
    public final void runPendingAction() {
        ArtsEvent artsEvent = this.pendingAction;
        if (artsEvent != null) {
            if (artsEvent instanceof ArtsEvent.ShareClickEvent) {
                SharedPreferenceStorage.put(getActivity(), "COMMON_FUNCTIONALITY_USAGE_COUNT", 0);
                ArtsEvent.ShareClickEvent shareClickEvent = (ArtsEvent.ShareClickEvent) artsEvent;
                actionShare(shareClickEvent.data, shareClickEvent.from);
            } else if (artsEvent instanceof ArtsEvent.CopyClickEvent) {
                SharedPreferenceStorage.put(getActivity(), "COMMON_FUNCTIONALITY_USAGE_COUNT", 0);
                ArtsEvent.CopyClickEvent copyClickEvent = (ArtsEvent.CopyClickEvent) artsEvent;
                actionCopy(copyClickEvent.data, copyClickEvent.from);
            }
            this.pendingAction = null;
        }
    }

    /**
     * Gated the same way as actionCopy. When the limit is reached but getContext() is null, nothing is shared. With
     * no activity, the check is skipped and the share goes ahead.
     */
    public final void actionShare(final DisplayFont data, final int from) {
        Application application;
        if (data != null) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) {
                Activity activity = getActivity();
                if (activity != null) {
                    application = activity.getApplication();
                } else {
                    application = null;
                }
                // In this method the limit check is reached only when getActivity() returned
                // non-null at the line above.
                if (CookieConfig.isUsageLimitReached(fragmentActivity, (StylishfontsApplication) (application instanceof StylishfontsApplication ? application : null))) {
                    Context context = getContext();
                    if (context != null) {
                        SharedPreferenceStorage.get(context, "COMMON_FUNCTIONALITY_USAGE_COUNT", 0);
                        this.pendingAction = new ArtsEvent.ShareClickEvent(data, from);
                        Intrinsics.checkExpressionValueIsNotNull(context, "it");
                        DeviceInfo.loadRewardAd(context, new Function0() {
                            @Override
                            public Object invoke() {
                                runPendingAction();
                                return kotlin.Unit.INSTANCE;
                            }
                        }, new Function0() {
                            @Override
                            public Object invoke() {
                                Context context = getContext();
                                if (context != null) {
                                    CookieConfig.onRewardAdFailed(context);
                                }
                                return kotlin.Unit.INSTANCE;
                            }
                        });
                        return;
                    }
                    return;
                }
            }
            // Reached when the limit allows the share or no activity is attached. In the second
            // case countUsage is skipped too.
            FragmentActivity fragmentActivity2 = getActivity();
            if (fragmentActivity2 != null) {
                CookieConfig.countUsage(fragmentActivity2);
            }
            Application activityApplication = null;
            // Same mapping as in actionCopy: from 1 logs text_styles_share, from 2 logs
            // text_art_share, and any other value logs nothing.
            if (from == 1) {
                Activity activity2 = getActivity();
                if (activity2 != null) {
                    activityApplication = activity2.getApplication();
                }
                StylishfontsApplication statsApplication2 = (StylishfontsApplication) (activityApplication instanceof StylishfontsApplication ? activityApplication : null);
                if (statsApplication2 != null) {
                    statsApplication2.logEvent("text_styles_share");
                }
            } else if (from == 2) {
                Activity activity3 = getActivity();
                if (activity3 != null) {
                    activityApplication = activity3.getApplication();
                }
                StylishfontsApplication statsApplication3 = (StylishfontsApplication) (activityApplication instanceof StylishfontsApplication ? activityApplication : null);
                if (statsApplication3 != null) {
                    statsApplication3.logEvent("text_art_share");
                }
            }
            // Builds an ACTION_SEND intent with the text as EXTRA_TEXT and shows it through a
            // chooser titled with the send_to string.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", data.fontValue);
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.send_to)));
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "data");
        throw null;
    }

    /**
     * Runs the onVisible hook after the super call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onVisible();
    }

    /**
     * Cancels the scope's job after the super call. The scope is per fragment instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        JobKt.cancel(this.scope.getCoroutineContext(), null);
    }

    @Override
    public void onAttach(Context context) {
        // Each attach calls createViewModel again and replaces the earlier reference, so a
        // re-attached fragment gets a new view model.
        if (context != null) {
            super.onAttach(context);
            this.viewModel = createViewModel();
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "context");
        throw null;
    }

    /**
     * Throws an uninitialized-property exception if called before onAttach.
     */
    public final VM getViewModel() {
        VM vm = this.viewModel;
        if (vm != null) {
            return vm;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false because the fragment manager adds the view itself. The
            // container only supplies layout params.
            return layoutInflater.inflate(getLayoutId(), viewGroup, false);
        }
        Intrinsics.checkParameterIsNotNull(null, "inflater");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            // Neither view nor bundle is passed on, so subclasses reach the inflated view through
            // getView().
            setupViews();
        } else {
            Intrinsics.checkParameterIsNotNull(null, "view");
            throw null;
        }
    }

    public abstract VM createViewModel();

    public abstract int getLayoutId();

    /**
     * Empty by default. onDestroyView calls it, and subclasses may override it.
     */
    public void onVisible() {
    }

    /**
     * Empty by default. It runs once the view is inflated.
     */
    public void setupViews() {
    }
}
