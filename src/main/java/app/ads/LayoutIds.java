/*
 * Re-exports the progress dialog layout resource id so the ads code can use it.
 */
package app.ads;

import com.welbetra.fonts.stylishfonts.R;

/**
 * Layouts the ads layer inflates.
 */
public final class LayoutIds {
    public static final int progress_dialog = R.layout.progress_dialog;
}
