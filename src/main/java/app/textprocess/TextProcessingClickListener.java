package app.textprocess;

import android.view.View;

import com.welbetra.fonts.stylishfonts.textprocesssor.TextProcessingActivity;

public final class TextProcessingClickListener implements View.OnClickListener {
    public final TextProcessingActivity activity;

	public TextProcessingClickListener(TextProcessingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Ignores the clicked view and always goes back, which closes the popup.
		activity.onBackPressed();
	}
}
