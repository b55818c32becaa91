/*
 * Observes text produced on the text-processing screen. A non-null value first resets
 * ArtsLiveData.copyTextEvent. Below the usage limit, one use is counted and the text goes back
 * through returnTextTo. Once CookieConfig reports the limit, the text is stored on the activity
 * and a dialog offers RewardDialogCallback.
 */
package app.textprocess;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import androidx.lifecycle.Observer;

import app.base.CallbackClickListener;
import app.base.CancelClickListener;
import app.arts.event.ArtsLiveData;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;
import com.welbetra.fonts.stylishfonts.textprocesssor.TextProcessingActivity;

import app.util.ext.android.common.CookieConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessedTextObserver<T> implements Observer {
	public final TextProcessingActivity activity;

	public ProcessedTextObserver(TextProcessingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object value) {
		String text = (String) value;
		if (text != null) {
			// Resetting the event to null means a later null delivery is ignored by the check
			// above, so the same text is not handled twice.
			ArtsLiveData.copyTextEvent.setValue(null);

			Activity activity = this.activity;
			Application application = activity.getApplication();
			// The application is passed only when it is a StylishfontsApplication; otherwise null
			// is passed.
			if (CookieConfig.isUsageLimitReached(activity, (StylishfontsApplication) (application instanceof StylishfontsApplication
						? application : null))) {
				// Stored on the activity, because this path does not call returnTextTo.
				this.activity.text = text;

				String desp = activity.getString(R.string.watch_video_desp);
				Intrinsics.checkExpressionValueIsNotNull(desp, "getString(R.string.watch_video_desp)");

				String positiveText = this.activity.getString(R.string.watch_video);
				Intrinsics.checkExpressionValueIsNotNull(positiveText, "getString(R.string.watch_video)");

				AlertDialog alertDialog;
				// Any exception while building or showing the dialog is discarded, leaving no
				// dialog on screen.
				try {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(desp);
					builder.setTitle(activity.getString(R.string.app_name));
					builder.setCancelable(true);
					builder.setPositiveButton(positiveText, new CallbackClickListener(new RewardDialogCallback(this)));
					builder.setNegativeButton(activity.getString(R.string.cancel), CancelClickListener.INSTANCE);
					alertDialog = builder.create();
					alertDialog.show();
				} catch (Exception e) {
				}
			} else {
				CookieConfig.countUsage(this.activity);
				this.activity.returnTextTo(text);
			}
		}
	}
}
