package app.font.state;

import android.content.Context;

import app.base.BaseViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * A null context is rejected. settingItems starts empty, and the list instance itself never changes.
 */
public final class ContextViewModel extends BaseViewModel {
    public final Context context;
    public final ArrayList<Object> settingItems;

    public ContextViewModel(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        this.context = context;
        this.settingItems = new ArrayList<>();
    }
}
