package com.welbetra.fonts.stylishfonts.home.fragments;

import app.font.model.DisplayFont;

import n.m.b.l_2;
import n.m.c.i_2;

/** Matches fonts that are not marked as favourite. */
public final class NotFavoritePredicate extends i_2 implements l_2 {
    public static final NotFavoritePredicate INSTANCE = new NotFavoritePredicate();

    @Override
    public Object b(Object obj) {
        // Objects that are not DisplayFont never match.
        return obj instanceof DisplayFont && !((DisplayFont) obj).isFavourite;
    }

    public NotFavoritePredicate() {
        super(1);
    }
}
