package app.arts.fragment;

import m.o.r;

import n.r.f;

import app.arts.state.ArtsViewModel;

public final class TextObserver<T> implements r<String> {
    @Override
    public void a(String text) {
        // Null text shows the " - " placeholder; other text triggers a rebuild only when f.a
        // reports it differs from the stored input.
        if(text != null) {
            if(f.a(((ArtsViewModel)this.fragment.getViewModel()).inputText, text, true) ^ true) {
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
