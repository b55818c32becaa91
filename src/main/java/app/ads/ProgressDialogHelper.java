/*
 * Builds a non-cancelable Dialog from the progress_dialog layout, with an optional message in its
 * txt_msg view and a transparent window background. The static showProgressDialog takes a bit mask
 * in the Kotlin default-argument style. The one-argument instance method passes mask 2, so its
 * dialog gets no message text. The dialog is returned without show() being called.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogHelper {
    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        // A set bit 2 in mask leaves the message out.
        public static Dialog showProgressDialog(Factory factory, Context context, String message, int mask) {
            // Example: mask 2 is binary 10, so the bit is set and a given message is dropped; mask
            // 0 keeps it.
            if ((mask & 2) != 0) {
                message = null;
            }
            if (context != null) {
                Dialog dialog = new Dialog(context);
                View view = LayoutInflater.from(context).inflate(LayoutIds.progress_dialog, null);
                // Text is set only when a message remains, the layout inflated and txt_msg is
                // found; otherwise the layout's own text stays.
                if (!(message == null || view == null)) {
                    TextView textView = (AppCompatTextView) view.findViewById(ResourceIds.txt_msg);
                    if (textView != null) {
                        textView.setText(message);
                    }
                }
                dialog.setContentView(view);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    return dialog;
                }
                // Reached only when the dialog has no window, and it throws.
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }

        public final Dialog showProgressDialog(Context context) {
            return showProgressDialog(this, context, null, 2);
        }
    }
}
