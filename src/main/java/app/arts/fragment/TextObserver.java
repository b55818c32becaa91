package app.arts.fragment;

import androidx.lifecycle.Observer;

import kotlin.text.StringsKt;

import app.arts.state.ArtsViewModel;

public final class TextObserver<T> implements Observer<String> {
    @Override
    public void onChanged(String text) {
        // Null text shows the " - " placeholder; other text triggers a rebuild only when it
        // differs from the stored input, case included.
        if(text != null) {
            if(StringsKt.equals(((ArtsViewModel)this.fragment.getViewModel()).inputText, text, false) ^ true) {
                ArtsFragment.showTextOfWithDefault(this.fragment, text, false, 2);
            }
        } else {
            ArtsFragment.showTextOfWithDefault(this.fragment, " - ", false, 2);
        }
    }

    public TextObserver(ArtsFragment fragment) {
        this.fragment = fragment;
    }
    public final ArtsFragment fragment;
}
