/*
 * Handles clicks for one of two actions, chosen by an integer code; target is cast to
 * AdvancedFeaturesFragment in both. Code 0 logs an analytics event and then starts the demo screen
 * from the fragment's activity. Code 1 builds a list dialog and stores it in the fragment's
 * confirmDialog field, which is shared state between clicks.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import com.welbetra.fonts.stylishfonts.R
import com.welbetra.fonts.stylishfonts.StylishfontsApplication
import com.welbetra.fonts.stylishfonts.demo.DemoActivity
import app.ui.bubble.AdvancedFeaturesFragment
import app.ui.bubble.TimerOptionClickListener
import java.lang.ref.WeakReference

// action 0 opens the floating bubble demo, action 1 shows the bubble timer picker
class BubbleClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any code other than 0 or 1 throws, so callers must pass one of those two.
        when (action) {
            0 -> {
                (((target as AdvancedFeaturesFragment).activity?.application) as? StylishfontsApplication)?.logEvent(
                    "see_demo_floating_bubble"
                )
                // The fragment's activity is cast without a null check, so the fragment must be
                // attached when clicked.
                DemoActivity.launcher.start(WeakReference(target.activity as Activity), false)
            }
            1 -> {
                (target as AdvancedFeaturesFragment).confirmDialog?.dismiss()
                // The old dialog is dismissed first because confirmDialog is overwritten below.
                val builder: AlertDialog.Builder = AlertDialog.Builder(
                    target.activity
                )
                val items: Array<CharSequence> = arrayOf(
                    "5",
                    "10",
                    "15",
                    "20",
                    "25",
                    "30",
                    "35",
                    "40",
                    "45"
                )
                builder.setTitle(
                    target.getString(
                        R.string.bubble_timer_header
                    )
                )
                    .setItems(
                        items,
                        TimerOptionClickListener(target, items)
                    )
                // Keeping the dialog on the fragment lets the next action-1 click dismiss it
                // before showing a new one.
                target.confirmDialog = builder.create()
                target.confirmDialog?.show()
            }
            else -> throw NullPointerException()
        }
    }
}
