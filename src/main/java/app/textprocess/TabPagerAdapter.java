/*
 * Supplies a ViewPager2's fragments from a keyword and a flag. Without the flag there are two
 * pages: text fonts, then art fonts. With it there are three: an ArtsFragment carrying the keyword
 * as outside input, then text fonts, then art fonts.
 */
package app.textprocess;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.arts.fragment.ArtsFragment;

import com.welbetra.fonts.stylishfonts.home.fragments.ArtFontsFragment;
import com.welbetra.fonts.stylishfonts.home.fragments.TextFontsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pages of the text-processing screen; text passed in from outside adds a leading page.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
	public final String keyword;
	public final boolean fromOutSource;

    public TabPagerAdapter(FragmentActivity fa, String keyword, boolean fromOutSource) {
        super(fa);
		// A null activity or keyword fails through Intrinsics before the fields are set, so
		// keyword is non-null in every instance.
		if (fa == null) {
			Intrinsics.checkParameterIsNotNull(null, "fa");
			throw null;
		}
		if (keyword == null) {
			Intrinsics.checkParameterIsNotNull(null, "keyworddd");
			throw null;
		}
        this.keyword = keyword;
        this.fromOutSource = fromOutSource;
    }

    @Override
    public Fragment createFragment(int position) {
		switch (position) {
			case 0:
				if (fromOutSource) {
					if (keyword == null) {
						Intrinsics.checkParameterIsNotNull(null, "input");
						throw null;
					}
					Bundle args = new Bundle();
					// The flag and the keyword reach ArtsFragment as Bundle arguments under fixed
					// keys.
					args.putBoolean("isfromOutSource", true);
					args.putString("inputFromOutSource", keyword);
					ArtsFragment fragment = new ArtsFragment();
					fragment.setArguments(args);
					return fragment;
				}
				return TextFontsFragment.newInstance(true, keyword);
			case 1:
				if (fromOutSource) {
					return TextFontsFragment.newInstance(true, keyword);
				}
				return ArtFontsFragment.newInstance(true, keyword);
		}

		// Every position not handled above, which is position 2 when three pages exist, gets the
		// art fonts page.
		return ArtFontsFragment.newInstance(true, keyword);
    }

    @Override
    public int getItemCount() {
        return fromOutSource ? 3 : 2;
    }
}
