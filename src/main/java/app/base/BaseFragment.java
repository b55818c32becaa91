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

import i.a.h0;
import i.a.o_2;
import i.a.x0;
import i.a.y;

import j.e.b.a.a.o.v;
import j.e.c.i.p.g;

import n.m.c.h;

/**
 * Base for fragments whose copy and share actions can be deferred behind a reward ad. The view
 * model exists from a(Context) on.
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {
    public final o_2 job = g.a((x0) null, 1, (Object) null);
    // Copy or share action waiting for the ad prompt to finish
    public ArtsEvent pendingAction;
    public final y scope = g.a(h0.a().plus(this.job));
    public VM viewModel;

    /**
     * Default-argument bridge: when bit 2 of i is set, from was omitted and becomes 1. A non-null
     * obj always throws.
     */
    public static void actionCopy$default(BaseFragment baseFragment, DisplayFont data, int from, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: actionCopy");
        }
        baseFragment.actionCopy(data, (i & 2) != 0 ? 1 : from);
    }

    /**
     * Same bridge for actionShare: when bit 2 of i is set, from becomes 1.
     */
    public static void actionShare$default(BaseFragment baseFragment, DisplayFont data, int from, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: actionShare");
        }
        baseFragment.actionShare(data, (i & 2) != 0 ? 1 : from);
    }

    /**
     * from selects the logged event: 1 logs text_styles_copy, 2 logs text_art_copy, and any other
     * value copies without logging. Null data ends in a throw, and with no activity nothing
     * happens.
     */
    public final void actionCopy(final DisplayFont data, final int from) {
        Application application;
        if (data != null) {
            Activity activity = g();
            if (activity != null) {
                h.a(activity, "cxtt");
                Application application2 = activity.getApplication();
                boolean z = false;
                StylishfontsApplication statsApplication = (StylishfontsApplication) (!(application2 instanceof StylishfontsApplication) ? null : application2);
                // When g.a returns true, the copy is deferred. The counter key is written, the
                // action is kept in pendingAction, and loadRewardAd gets two callbacks. Nothing
                // reaches the clipboard on this path.
                if (g.a(activity, statsApplication)) {
                    Context context = j();
                    if (context != null) {
                        v.a(context, "COMMON_FUNCTIONALITY_USAGE_COUNT", 0);
                        // This must be stored before loadRewardAd, because its first callback
                        // reads pendingAction.
                        this.pendingAction = new ArtsEvent.CopyClickEvent(data, from);
                        h.a(context, "it");
                        // The first callback replays the stored action. The second only calls g.h
                        // with the fragment's current context and is skipped if the fragment has
                        // none by then.
                        DeviceInfo.loadRewardAd(context, new n.m.b.a() {
                            @Override
                            public Object b() {
                                runPendingAction();
                                return n.i_2.a;
                            }
                        }, new n.m.b.a() {
                            @Override
                            public Object b() {
                                Context context = j();
                                if (context != null) {
                                    g.h(context);
                                }
                                return n.i_2.a;
                            }
                        });
                    }
                } else {
                    m.l.d.e fragmentActivity = g();
                    if (fragmentActivity != null) {
                        g.g(fragmentActivity);
                    }
                    String str = "text_styles_copy";
                    if (from == 1) {
                        Activity activity1 = g();
                        if (activity1 != null) {
                            application = activity1.getApplication();
                        } else {
                            application = null;
                        }
                        StylishfontsApplication statsApplication2 = (StylishfontsApplication) (application instanceof StylishfontsApplication ? application : null);
                        if (statsApplication2 != null) {
                            statsApplication2.logEvent(str);
                        }
                    } else if (from == 2) {
                        Activity activity2 = g();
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
                    // The clipboard is used only if the service really is a ClipboardManager.
                    // Otherwise there is no copy and no toast, even though the event above was
                    // already logged.
                    Object systemService = activity.getSystemService("clipboard");
                    if (systemService instanceof ClipboardManager) {
                        z = true;
                    }
                    if (!z) {
                        systemService = null;
                    }
                    ClipboardManager fontClipboard = (ClipboardManager) systemService;
                    if (fontClipboard != null) {
                        fontClipboard.setPrimaryClip(ClipData.newPlainText("label", data.fontValue));
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, a(R.string.copied), 0).show();
                    }
                }
            }
        } else {
            h.a("data");
            throw null;
        }
    }

    /**
     * Replays the stored action at most once, writing the counter key through the activity before
     * dispatching.
     */
    public final void runPendingAction() {
        ArtsEvent artsEvent = this.pendingAction;
        if (artsEvent != null) {
            if (artsEvent instanceof ArtsEvent.ShareClickEvent) {
                v.b(g(), "COMMON_FUNCTIONALITY_USAGE_COUNT", 0);
                ArtsEvent.ShareClickEvent shareClickEvent = (ArtsEvent.ShareClickEvent) artsEvent;
                actionShare(shareClickEvent.data, shareClickEvent.from);
            } else if (artsEvent instanceof ArtsEvent.CopyClickEvent) {
                v.b(g(), "COMMON_FUNCTIONALITY_USAGE_COUNT", 0);
                ArtsEvent.CopyClickEvent copyClickEvent = (ArtsEvent.CopyClickEvent) artsEvent;
                actionCopy(copyClickEvent.data, copyClickEvent.from);
            }
            // Cleared after the replay returns, so a second call does nothing. Any action the
            // replay itself stored is cleared as well.
            this.pendingAction = null;
        }
    }

    /**
     * Gated the same way as actionCopy. When g.a is true but j() is null, nothing is shared. With
     * no activity, the check is skipped and the share goes ahead.
     */
    public final void actionShare(final DisplayFont data, final int from) {
        Application application;
        if (data != null) {
            m.l.d.e fragmentActivity = g();
            if (fragmentActivity != null) {
                Activity activity = g();
                if (activity != null) {
                    application = activity.getApplication();
                } else {
                    application = null;
                }
                if (g.a(fragmentActivity, (StylishfontsApplication) (application instanceof StylishfontsApplication ? application : null))) {
                    Context context = j();
                    if (context != null) {
                        v.a(context, "COMMON_FUNCTIONALITY_USAGE_COUNT", 0);
                        this.pendingAction = new ArtsEvent.ShareClickEvent(data, from);
                        h.a(context, "it");
                        DeviceInfo.loadRewardAd(context, new n.m.b.a() {
                            @Override
                            public Object b() {
                                runPendingAction();
                                return n.i_2.a;
                            }
                        }, new n.m.b.a() {
                            @Override
                            public Object b() {
                                Context context = j();
                                if (context != null) {
                                    g.h(context);
                                }
                                return n.i_2.a;
                            }
                        });
                        return;
                    }
                    return;
                }
            }
            m.l.d.e fragmentActivity2 = g();
            if (fragmentActivity2 != null) {
                g.g(fragmentActivity2);
            }
            Application statsApplication = null;
            // 1 logs text_styles_share and 2 logs text_art_share. Any other value shares without
            // logging.
            String str2 = "text_styles_share";
            if (from == 1) {
                Activity activity2 = g();
                if (activity2 != null) {
                    statsApplication = activity2.getApplication();
                }
                StylishfontsApplication application2 = (StylishfontsApplication) (statsApplication instanceof StylishfontsApplication ? statsApplication : null);
                if (application2 != null) {
                    application2.logEvent(str2);
                }
            } else if (from == 2) {
                Activity activity3 = g();
                if (activity3 != null) {
                    statsApplication = activity3.getApplication();
                }
                StylishfontsApplication application3 = (StylishfontsApplication) (statsApplication instanceof StylishfontsApplication ? statsApplication : null);
                if (application3 != null) {
                    application3.logEvent("text_art_share");
                }
            }
            // Sends fontValue as plain text through the system chooser with the send_to title.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", data.fontValue);
            intent.setType("text/plain");
            a(Intent.createChooser(intent, o().getString(R.string.send_to)));
            return;
        }
        h.a("data");
        throw null;
    }

    /**
     * Sets J, then runs the onVisible hook.
     */
    @Override
    public void x() {
        this.J = true;
        onVisible();
    }

    /**
     * Sets J, then passes the scope's context to g.b. The scope is per fragment instance.
     */
    @Override
    public void y() {
        this.J = true;
        g.b(this.scope.b(), null, 1, null);
    }

    /**
     * The view model is created here, before any view callback. getViewModel throws until this has
     * run.
     */
    @Override
    public void a(Context context) {
        if (context != null) {
            super.a(context);
            this.viewModel = createViewModel();
            return;
        }
        h.a("context");
        throw null;
    }

    public final VM getViewModel() {
        VM vm = this.viewModel;
        if (vm != null) {
            return vm;
        }
        h.b("viewModel");
        throw null;
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false because the parent only supplies layout params here. The view
            // returned is added by the fragment's host, not by this call.
            return layoutInflater.inflate(getLayoutId(), viewGroup, false);
        }
        h.a("inflater");
        throw null;
    }

    @Override
    public void a(View view, Bundle bundle) {
        // setupViews runs after every view creation and only when a view was supplied.
        if (view != null) {
            setupViews();
        } else {
            h.a("view");
            throw null;
        }
    }

    public abstract VM createViewModel();

    public abstract int getLayoutId();

    /**
     * Empty hooks that subclasses override as needed.
     */
    public void onVisible() {
    }

    public void setupViews() {
    }
}
