/*
 * Kotlin one-argument function object, shared through INSTANCE, that answers true for a
 * DisplayFont whose isFavourite flag is clear.
 */
package com.welbetra.fonts.stylishfonts.home.fragments;

import app.font.model.DisplayFont;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Matches fonts that are not marked as favourite. */
public final class NotFavoritePredicate extends Lambda implements Function1 {
    public static final NotFavoritePredicate INSTANCE = new NotFavoritePredicate();

    @Override
    public Object invoke(Object item) {
        // Anything that is not a DisplayFont, null included, gives false.
        return item instanceof DisplayFont && !((DisplayFont) item).isFavourite;
    }

    public NotFavoritePredicate() {
        super(1);
    }
}
