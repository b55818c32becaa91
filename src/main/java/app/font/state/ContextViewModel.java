package app.font.state;

import android.content.Context;

import app.base.BaseViewModel;

import java.util.ArrayList;

import n.m.c.h;

/**
 * A null context is rejected. items starts empty, and the list instance itself never changes.
 */
public final class ContextViewModel extends BaseViewModel {
    public final Context context;
    public final ArrayList<Object> items;

    public ContextViewModel(Context context) {
        if (context == null) {
            h.a("context");
            throw null;
        }
        this.context = context;
        this.items = new ArrayList<>();
    }
}
