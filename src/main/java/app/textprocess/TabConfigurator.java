/*
 * TabLayoutMediator strategy that gives each tab the icon at the same index of the activity's
 * icons array. The position must lie within that array, and a null tab fails through Intrinsics.
 */
package app.textprocess;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welbetra.fonts.stylishfonts.textprocesssor.TextProcessingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
	public final TextProcessingActivity activity;

	public TabConfigurator(TextProcessingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfigureTab(TabLayout.Tab tab, int position) {
		if (tab != null) {
			tab.setIcon(activity.icons[position]);
		} else {
			Intrinsics.checkParameterIsNotNull(null, "tab");
			throw null;
		}
	}
}
