/*
 * Hosts the home screen. onCreate loads the saved favourites. initViews then binds the bottom
 * navigation to the nav host, attaches listeners to the search field, the im_right image, the
 * accessibility button and the toolbar menu, and offers a one-time coach mark on that button. The
 * static helpers let listeners open the filter and info dialogs and change the favourite filter.
 * That filter lives in the static FontRepository.favouriteFilter and is posted through
 * ArtsLiveData.outsourceState, which ArtFontsFragment observes. getCachedView memoises view
 * lookups in viewCache.
 */
package com.welbetra.fonts.stylishfonts.home.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;

import app.device.ViewIds;
import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.arts.event.ArtsLiveData;
import app.arts.event.FontRepository;
import home.listeners.DialogClickListener;
import home.listeners.SearchTextWatcher;
import home.listeners.SearchVisibilityObserver;
import home.listeners.ToolbarMenuListener;
import home.listeners.ViewClickListener;
import app.ui.bubble.AdvancedFeaturesFragment;
import app.font.state.TitledViewModel;
import app.util.ext.android.common.CookieConfig;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;
import unnamed.HomeClickListener;
import coach.marks.core.CoachMark;
import coach.marks.core.CoachMarkShowAction;
import coach.marks.core.listener.CoachMarkDismissListener;
import coach.marks.core.listener.CoachMarkListener;
import coach.marks.core.model.CoachMarkConfig;
import coach.marks.core.model.CoachMarkOptions;
import coach.marks.core.model.CoachMarkPresenter;
import coach.marks.core.model.CoachMarkStep;
import coach.marks.core.model.CoachMarkStepAction;
import coach.marks.core.model.CoachMarkTarget;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class HomeActivity extends BaseActivity {

    /**
     * Maps boxed view ids to the views found for them. It stays null until the first getCachedView
     * call creates it.
     */
    public HashMap viewCache;

    /**
     * Looks the id up in viewCache and falls back to findViewById, storing the result. A miss is
     * stored as null, and get then returns null again, so the next call repeats findViewById and
     * can find a view that appears later.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Takes the launching activity through a WeakReference. If it has already been collected, get
     * returns null and nothing is started.
     */
    public static final void start(WeakReference<Activity> activityWeakReference) {
        Activity activity = activityWeakReference.get();
        if (activity != null) {
            Intent intent = new Intent(activity, HomeActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * The font tabs fill their lists while the layout is set, before initViews, so the saved
     * favourites are read first.
     */
    @Override
    public void onCreate(Bundle bundle) {
        FontRepository.loadFavorites(this);
        super.onCreate(bundle);
    }

    @Override
    public BaseViewModel createViewModel() {
        return (TitledViewModel) CookieConfig.getViewModel(this, Reflection.getOrCreateKotlinClass(TitledViewModel.class), null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initViews() {
        // Any Application that is not a StylishfontsApplication becomes null, so the home_activity
        // event is tracked only for the app's own Application class.
        Application application = this.getApplication();
        if(!(application instanceof StylishfontsApplication)) {
            application = null;
        }

        StylishfontsApplication stylishApplication = (StylishfontsApplication)application;
        if(stylishApplication != null) {
            stylishApplication.trackEvent("home_activity");
        }

        BottomNavigationView navigationView = (BottomNavigationView)this.getCachedView(ViewIds.bttm_nav);

        if(navigationView != null) {
            // Binds the bottom navigation to the nav host's controller so that selecting a tab
            // navigates to its destination. This runs only when the bottom bar is in the layout.
            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
            if (navController != null) {
                NavigationUI.setupWithNavController(navigationView, navController);
            } else {
                throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.nav_host_fragment);
            }
        }

        // Each view below is looked up through getCachedView and is left without a listener when
        // the layout lacks it.
        EditText searchBar = (AppCompatEditText)this.getCachedView(ViewIds.edt_type);
        if(searchBar != null) {
            searchBar.addTextChangedListener(new SearchTextWatcher(this));
        }

        ImageView clearButton = (AppCompatImageView)this.getCachedView(ViewIds.im_right);
        if(clearButton != null) {
            clearButton.setOnClickListener(new HomeClickListener(0, this));
        }

        ImageButton bubbleButton = (FloatingActionButton)this.getCachedView(ViewIds.fab_accesibility);
        if(bubbleButton != null) {
            bubbleButton.setOnClickListener(new HomeClickListener(1, this));
        }

        Toolbar toolbar = (Toolbar)this.getCachedView(ViewIds.toolbar_textfonts);
        if(toolbar != null) {
            toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        }

        // Observed with this activity as lifecycle owner, so SearchVisibilityObserver receives
        // favoriteState only while the activity is active. ArtFontsFragment posts true to it in
        // its in-app mode.
        ArtsLiveData.favoriteState.observe(this, new SearchVisibilityObserver(this));

        // Runs after the menu listener is set, because setupToolbar replaces the menu items and
        // leaves the listener in place.
        this.setupToolbar();

        // The flag defaults to true, so the coach mark is offered on the first launch only. It is
        // written back as false before the mark is shown, so even an interrupted display is not
        // offered again.
        Boolean showCoachMark = SharedPreferenceStorage.get(this, "SHOW_COACH_MARK", Boolean.valueOf(true));

        if(showCoachMark) {
            SharedPreferenceStorage.put(this, "SHOW_COACH_MARK", Boolean.valueOf(false));
            // The configuration is built with fixed constructor arguments. Its target (the
            // accessibility button), layout and click listener are then set by field assignment.
            CoachMarkConfig config = new CoachMarkConfig(null, null, 0.0D, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, null, 0L, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, null, null, null, null, null, null, null, -1, 15);
            CoachMarkOptions options = new CoachMarkOptions(null, null, null, null, null, 31);
            FloatingActionButton fabAccessibility = (FloatingActionButton)this.getCachedView(ViewIds.fab_accesibility);

            config.target = new CoachMarkTarget(fabAccessibility);
            config.layoutResId = R.layout.item_coach_marks;
            config.viewClickListener = new ViewClickListener();

            CoachMark coachMark = new CoachMark(this, config, options, null);

            CoachMarkPresenter presenter = coachMark.presenter;
            Function0<Unit> showAction = new CoachMarkShowAction(coachMark);
            // An already shown coach mark is only reported, otherwise it is shown once its target is ready
            if (presenter.shownStore.isShown(presenter.config.key)) {
                CoachMarkConfig shownConfig = presenter.config;
                CoachMarkDismissListener dismissListener = shownConfig.dismissListener;
                if (dismissListener != null) {
                    dismissListener.onDismiss(shownConfig.key);
                }
                CoachMarkListener listener = presenter.config.listener;
                if (listener != null) {
                    listener.onComplete();
                }
            } else {
                CoachMarkStep target = presenter.config.target;
                if (target != null && target.needsLayout()) {
                    CoachMarkStep pendingTarget = presenter.config.target;
                    if (pendingTarget != null) {
                        pendingTarget.doOnLayout(new CoachMarkStepAction(showAction));
                    }
                } else {
                    showAction.invoke();
                }
            }
        }
    }

    /**
     * Clears any existing items before inflating toolbar_menu, because inflateMenu appends to the
     * current menu. A repeated call therefore leaves one copy of each item instead of duplicates.
     */
    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar)this.getCachedView(ViewIds.toolbar_textfonts);
        if(toolbar != null) {
            Menu menu = toolbar.getMenu();
            if(menu != null) {
                menu.clear();
            }
        }

        ((Toolbar)this.getCachedView(ViewIds.toolbar_textfonts)).inflateMenu(R.menu.toolbar_menu);
    }

    /**
     * Offers a single-choice list with only_fav at index 0 and all at index 1. The checked row
     * follows FontRepository.favouriteFilter: true checks index 1 and false checks index 0.
     * DialogClickListener handles the pick, and a touch outside the dialog cancels it.
     */
    public static final void showFilterDialog(HomeActivity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        String title = activity.getString(R.string.show);
        String[] options = new String[]{
                activity.getString(R.string.only_fav), activity.getString(R.string.all)
        };

        boolean selected;
        if(FontRepository.favouriteFilter) {
            selected = true;
        } else {
            selected = false;
        }

        DialogClickListener listener = new DialogClickListener(activity);

        alertDialog.setTitle(title)
                .setSingleChoiceItems(options, selected?1:0, listener);

        final Dialog alert = alertDialog.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    public static final void showInfoDialog(HomeActivity activity) {
        AdvancedFeaturesFragment info = new AdvancedFeaturesFragment();
        // Shows AdvancedFeaturesFragment as a dialog on the support fragment manager, under the
        // fragment's own dialogTag.
        info.show(activity.getSupportFragmentManager(), info.dialogTag);
    }

    /**
     * Updates the shared filter first and then posts it to outsourceState. Observers such as
     * ArtFontsFragment's toggle observer therefore find the same value in both places.
     */
    public static final void saveFavouriteFilter(HomeActivity activity, boolean favouriteFilter) {
        FontRepository.favouriteFilter = favouriteFilter;
        ArtsLiveData.outsourceState.setValue(FontRepository.favouriteFilter);
    }
}
