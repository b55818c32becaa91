/*
 * Backs a Kotlin delegated property with a plain field. getValue and setValue ignore their
 * KProperty argument, and the constructor does not keep owner.
 */
package app.ads.delegate;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Delegate of one styled view property: keeps its value and runs onChange after every set, not
 * on construction.
 */
public final class StyledProperty {
    private final Function0 onChange;
    private Object value;

    public StyledProperty(Object owner, Object initialValue, Function0 onChange) {
        this.value = initialValue;
        this.onChange = onChange;
    }

    public final Object getValue(KProperty property) {
        return value;
    }

    public final void setValue(KProperty property, Object value) {
        // The value is stored before the callback runs, so onChange already sees it. The callback
        // runs on every set, even when the new value equals the old one.
        this.value = value;
        onChange.invoke();
    }
}
