/*
 * Function1 used with CookieConfig.removeAll when only favourites are listed. invoke yields true
 * for a DisplayFont whose isFavourite is false, and false for anything else.
 */
package com.welbetra.fonts.stylishfonts.home.fragments;

import app.font.model.DisplayFont;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotFavouritePredicate extends Lambda implements Function1 {
    public static final NotFavouritePredicate INSTANCE = new NotFavouritePredicate();

    public NotFavouritePredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        return item instanceof DisplayFont && !((DisplayFont) item).isFavourite;
    }
}
