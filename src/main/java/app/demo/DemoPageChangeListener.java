/*
 * Restyles DemoActivity's shared views whenever a ViewPager2 page is selected. For pages 0 to 2,
 * the status bar and the root layout both take one matching color. The back label is hidden only
 * on page 0, and the forward label reads done only on page 2. DemoActivity then updates its
 * indicators for every position. Each view is looked up again on every selection and skipped when
 * the lookup returns null.
 */
package app.demo;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.demo.DemoActivity;
import com.welbetra.fonts.stylishfonts.utils.TextViewPlus;

import app.device.ViewIds;

public final class DemoPageChangeListener extends ViewPager2.OnPageChangeCallback {
	public final DemoActivity activity;

	public DemoPageChangeListener(DemoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll progress and scroll-state changes need no handling; only the settled selection drives
	 * the styling.
	 */
	@Override public void onPageScrolled(
			int position, float positionOffset, int positionOffsetPixels) {}

	@Override public void onPageScrollStateChanged(int state) {}

	/**
	 * Example: selecting position 2 gives demo_color_3 on the status bar and background, a visible
	 * back label and the done string. Going back to position 1 restores the next string, because
	 * each case sets all three views instead of relying on the previous page.
	 */
	@Override public void onPageSelected(int position) {
		ConstraintLayout lay_root;
		TextViewPlus tv_back;
		TextViewPlus tv_next;

		switch (position) {
			case 0:
				activity.applyStatusBarColor(R.color.demo_color_1);
				lay_root = (ConstraintLayout) activity.findViewCached(ViewIds.lay_root);
				if (lay_root != null) {
					lay_root.setBackgroundColor(ContextCompat.getColor(activity, R.color.demo_color_1));
				}
				tv_back = (TextViewPlus) activity.findViewCached(ViewIds.tv_back);
				if (tv_back != null) {
					tv_back.setVisibility(View.GONE);
				}
				tv_next = (TextViewPlus) activity.findViewCached(ViewIds.tv_next);
				if (tv_next != null) {
					tv_next.setText(activity.getString(R.string.next));
				}
				break;
			case 1:
				activity.applyStatusBarColor(R.color.demo_color_2);
				lay_root = (ConstraintLayout) activity.findViewCached(ViewIds.lay_root);
				if (lay_root != null) {
					lay_root.setBackgroundColor(ContextCompat.getColor(activity, R.color.demo_color_2));
				}
				tv_back = (TextViewPlus) activity.findViewCached(ViewIds.tv_back);
				if (tv_back != null) {
					tv_back.setVisibility(View.VISIBLE);
				}
				tv_next = (TextViewPlus) activity.findViewCached(ViewIds.tv_next);
				if (tv_next != null) {
					tv_next.setText(activity.getString(R.string.next));
				}
				break;
			case 2:
				activity.applyStatusBarColor(R.color.demo_color_3);
				lay_root = (ConstraintLayout) activity.findViewCached(ViewIds.lay_root);
				if (lay_root != null) {
					lay_root.setBackgroundColor(ContextCompat.getColor(activity, R.color.demo_color_3));
				}
				tv_back = (TextViewPlus) activity.findViewCached(ViewIds.tv_back);
				if (tv_back != null) {
					tv_back.setVisibility(View.VISIBLE);
				}
				tv_next = (TextViewPlus) activity.findViewCached(ViewIds.tv_next);
				if (tv_next != null) {
					tv_next.setText(activity.getString(R.string.done));
				}
				break;
			// Positions outside 0 to 2 change no views but still reach the indicator update below.
			default:
				break;
		}
		DemoActivity.updateIndicators(activity, position);
	}
}
