package app.arts.event;

import m.o.q;

/**
 * Static streams shared process-wide; INSTANCE is null, so use the fields directly.
 */
public final class ArtsLiveData {
    public static final ArtsLiveData INSTANCE = null;
    public static q<Boolean> favoriteState = new q<>();
    public static q<Boolean> outsourceState = new q<>();
    public static q<String> shareTextEvent = new q<>();
    public static q<String> copyTextEvent = new q<>();
}
