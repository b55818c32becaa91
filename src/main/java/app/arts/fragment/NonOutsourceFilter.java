package app.arts.fragment;

import app.font.model.DisplayFont;

import n.m.b.l_2;
import n.m.c.i_2;

/**
 * True only for DisplayFont items not marked favourite; any other object gives false.
 */
public final class NonOutsourceFilter extends i_2 implements l_2<Object, Boolean> {
    public static final NonOutsourceFilter INSTANCE = new NonOutsourceFilter();

    @Override
    public Boolean b(Object it) {
        return it instanceof DisplayFont && !((DisplayFont)it).isFavourite;
    }

    public NonOutsourceFilter() {
        super(1);
    }
}
