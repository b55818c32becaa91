/*
 * Holds mutable list state: a loading flag, a header flag on by default, separator text and items.
 */
package app.font.state;

import app.base.BaseViewModel;

import java.util.ArrayList;

public final class FontListViewModel extends BaseViewModel {
    public boolean isLoading;
    public boolean showHeader = true;
    public String separator = " - ";
    public final ArrayList<Object> items = new ArrayList<>();
}
