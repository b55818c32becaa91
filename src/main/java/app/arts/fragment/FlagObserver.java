/*
 * Reacts to a non-null ArtsLiveData.outsourceState value: it stores the value as the view model's
 * hideResults, resets the live value to null so the same value is not handled again, and forces
 * showText to rebuild from the current input.
 */
package app.arts.fragment;

import androidx.lifecycle.Observer;

import app.arts.state.ArtsViewModel;
import app.arts.event.ArtsLiveData;

public final class FlagObserver<T> implements Observer<Boolean> {
    @Override
    public void onChanged(Boolean hide) {
        if(hide != null) {
            ((ArtsViewModel)this.fragment.getViewModel()).hideResults = hide;
            ArtsLiveData.outsourceState.setValue(null);
            ArtsFragment.showTextOf(this.fragment, ((ArtsViewModel)this.fragment.getViewModel()).inputText, true);
        }

    }

    public FlagObserver(ArtsFragment fragment) {
        this.fragment = fragment;
    }
    public final ArtsFragment fragment;
}
