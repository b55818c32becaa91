/*
 * Holds observable values shared process-wide through static MutableLiveData fields: a favourite
 * flag, an outsource flag, and text for share and copy requests, each starting with no value.
 */
package app.arts.event;

import androidx.lifecycle.MutableLiveData;

public final class ArtsLiveData {
    public static final ArtsLiveData INSTANCE = null;
    public static MutableLiveData<Boolean> favoriteState = new MutableLiveData<>();
    public static MutableLiveData<Boolean> outsourceState = new MutableLiveData<>();
    public static MutableLiveData<String> shareTextEvent = new MutableLiveData<>();
    public static MutableLiveData<String> copyTextEvent = new MutableLiveData<>();
}
