/*
 * A single shared predicate that accepts an object only when it is a DisplayFont whose isFavourite
 * flag is false; any other object, including null, is rejected.
 */
package app.arts.fragment;

import app.font.model.DisplayFont;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NonOutsourceFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public static final NonOutsourceFilter INSTANCE = new NonOutsourceFilter();

    @Override
    public Boolean invoke(Object item) {
        return item instanceof DisplayFont && !((DisplayFont)item).isFavourite;
    }

    public NonOutsourceFilter() {
        super(1);
    }
}
