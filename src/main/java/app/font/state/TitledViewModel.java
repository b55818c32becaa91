/*
 * Holds list state like FontListViewModel plus a title with a fixed default. setTitle rejects null
 * by throwing through Intrinsics.
 */
package app.font.state;

import app.base.BaseViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TitledViewModel extends BaseViewModel {
    public boolean isLoading;
    public boolean showHeader = true;
    public String title = "Stylish Fonts";
    public final ArrayList<Object> items = new ArrayList<>();

    public final void setTitle(String title) {
        if (title != null) {
            this.title = title;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }
}
