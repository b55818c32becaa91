/*
 * One-argument callback for the arts fragment that, depending on kind, adds a font to history,
 * shares it, toggles its favourite state, or posts its text for copying. The toggle runs its steps
 * in order: update the shared favourite id set, rewrite the matching list entries, optionally
 * prune the list, save the ids to preferences, then refresh the adapter and the empty state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.welbetra.fonts.stylishfonts.StylishfontsApplication;
import app.arts.event.ArtsLiveData;
import app.arts.event.FontRepository;
import app.font.model.DisplayFont;
import app.arts.fragment.ArtsFragment;
import com.welbetra.fonts.stylishfonts.home.fragments.NotFavouritePredicate;
import app.arts.state.ArtsViewModel;

import app.util.prefs.store.local.storage.SharedPreferenceStorage;
import kotlin.collections.CollectionsKt;
import app.util.ext.android.common.CookieConfig;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FavouriteToggleCallback extends Lambda implements Function1 {

    // Selects which font action this callback performs.
    public final int kind;
    public final Object fragment;

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                ((ArtsFragment) this.fragment).addFontToHistory(data, 2);
                break;
            }
            case 1: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                ((ArtsFragment) this.fragment).shareFont(data, 2);
                break;
            }
            case 2: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                ArtsFragment fragment = (ArtsFragment) this.fragment;
                // The analytics event is logged only when the fragment has an activity whose
                // Application is the app's own subclass. Otherwise logging is skipped and the
                // toggle still goes ahead.
                Activity activity = fragment.getActivity();
                Application application;
                if (activity != null) {
                    application = activity.getApplication();
                    if (application instanceof StylishfontsApplication) {
                        ;
                    } else {
                        application = null;
                    }
                } else {
                    application = null;
                }

                StylishfontsApplication stylishApplication = (StylishfontsApplication) application;
                if (stylishApplication != null) {
                    stylishApplication.logEvent("text_art_favroutie");
                }

                // The new state is the opposite of the clicked font's flag. For example, a font
                // with isFavourite false becomes a favourite and its id is added to the shared
                // set.
                boolean favourite = !data.isFavourite;
                if (favourite) {
                    FontRepository.favouriteIds.add(Integer.valueOf(data.id));
                } else {
                    FontRepository.favouriteIds.remove(Integer.valueOf(data.id));
                }

                // Collect every list entry that shows the toggled font.
                ArrayList<Object> matches = new ArrayList<Object>();
                // Matching compares ids, not object identity, so a separate copy of the same font
                // in the list is updated too. Non-font items are skipped.
                Iterator iterator = ((ArtsViewModel) fragment.getViewModel()).items.iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();

                    boolean sameFont;
                    if (element instanceof DisplayFont && ((DisplayFont) element).id == data.id) {
                        sameFont = true;
                    } else {
                        sameFont = false;
                    }

                    if (sameFont) {
                        matches.add(element);
                    }
                }

                // Matches are collected first and updated in a second pass, so the list is not
                // modified while it is being iterated.
                Iterator matchIterator = matches.iterator();

                while (matchIterator.hasNext()) {
                    Object match = matchIterator.next();
                    if (match instanceof DisplayFont) {
                        DisplayFont font = (DisplayFont) match;
                        font.isFavourite = favourite;
                        // The icon is derived from the new flag, so a matched entry's flag and
                        // icon agree.
                        font.iconFavourite = CookieConfig.favouriteIcon(favourite);
                    }
                }

                // When hideResults is false, entries matching NotFavouritePredicate are removed.
                // This runs after the flags are set, so the predicate sees the toggled state.
                if (!((ArtsViewModel) fragment.getViewModel()).hideResults) {
                    CollectionsKt.removeAll(((ArtsViewModel) fragment.getViewModel()).items, NotFavouritePredicate.INSTANCE);
                }

                // The whole id set is saved under the preferences key after each toggle, not only
                // the changed id.
                SharedPreferenceStorage.putList(fragment.getActivity(), "FAVROTIES_LIST", FontRepository.favouriteIds);
                // The adapter is refreshed in full because removal can shift positions. A missing
                // adapter only skips the refresh, and updateEmptyState still runs.
                if (fragment.mainAdapter != null) {
                    fragment.mainAdapter.notifyDataSetChanged();
                }

                fragment.updateEmptyState();
                break;
            }
            case 3: {
                DisplayFont data = (DisplayFont) it;
                if (data == null) {
                    Intrinsics.checkParameterIsNotNull(null, "data");
                    throw null;
                }

                if ((ArtsFragment) this.fragment == null) {
                    throw null;
                }
                // As in the art fonts callback, the fragment is only checked for presence, and the
                // text goes to copyTextEvent observers.
                ArtsLiveData.copyTextEvent.postValue(data.fontValue);
                break;
            }
            default:
                throw null;
        }
        return kotlin.Unit.INSTANCE;
    }

    public FavouriteToggleCallback(int kind, Object fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }
}
