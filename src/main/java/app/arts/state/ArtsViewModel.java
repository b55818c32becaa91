/*
 * Holds the arts screen's state: the outsource flag, the current input text (default " - "), the
 * hide flag (default true) and the list of rows shown.
 */
package app.arts.state;

import app.base.BaseViewModel;

import java.util.ArrayList;

public final class ArtsViewModel extends BaseViewModel {
    public boolean isFromOutSource;
    public String inputText;
    public boolean hideResults;
    public final ArrayList<Object> items;

    public ArtsViewModel() {
        this.hideResults = true;
        this.inputText = " - ";
        this.items = new ArrayList();
    }
}
