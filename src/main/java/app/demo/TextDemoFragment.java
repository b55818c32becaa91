/*
 * Fragment for one demo page: its layout is fragment_text_demo, its ViewModel comes from Koin, and
 * setupViews fills two description labels. Views are found through a per-fragment id cache, which
 * is emptied when the view is destroyed and when the fragment becomes visible.
 */
package app.demo;

import android.view.View;

import app.device.ViewIds;
import app.base.BaseFragment;
import app.base.BaseViewModel;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.utils.TextViewPlus;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

public final class TextDemoFragment extends BaseFragment {
	/**
	 * Maps a view id to the View found for it; created on the first findView call.
	 */
	public HashMap viewCache;

	@Override
	public BaseViewModel createViewModel() {
		// Resolves the DemoViewModel registered in AppModules through Koin's ViewModel lookup,
		// with no qualifier and no parameters.
		return (DemoViewModel) ViewModelStoreOwnerExtKt.getViewModel(this, Reflection.getOrCreateKotlinClass(DemoViewModel.class), null, null);
	}

	/**
	 * Returns null while getView() is null. A null lookup is stored, but get treats it as a miss, so it is
	 * searched again next time.
	 */
	public View findView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}

		View view = (View) viewCache.get(id);
		if (view == null) {
			View root = getView();
			if (root == null) {
				return null;
			}
			view = root.findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	@Override
	public void onVisible() {
		// Clearing here makes the next findView search the current view tree instead of reusing
		// cached Views.
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_text_demo;
	}

	@Override
	public void setupViews() {
		TextViewPlus tv_menu_desp = (TextViewPlus) findView(ViewIds.tv_menu_desp);
		if (tv_menu_desp != null) {
			tv_menu_desp.setText(" " + getResources().getString(R.string.menu_demo_desp));
		}

		TextViewPlus tv_fb_desp = (TextViewPlus) findView(ViewIds.tv_fb_desp);
		if (tv_fb_desp != null) {
			tv_fb_desp.setText(" " + getResources().getString(R.string.fb_demo_desp));
		}
	}
}
