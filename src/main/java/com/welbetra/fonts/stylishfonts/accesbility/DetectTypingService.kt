/*
 * Runs an accessibility service that, only while the "ACCESSIBILYT_REACH" preference is on,
 * watches edit-text fields in other apps. When text changes, it floats the launcher icon as a
 * round bubble near the screen's right edge, removes it after BUBBLE_TIMER seconds, and opens
 * TextProcessingActivity with the field's text when the bubble is tapped. The latest edit-text
 * event is kept in lastEvent, and both the tap handler and pasteText read it, so pasteText targets
 * the field seen last. The service publishes itself in instance once connected and clears it on
 * destroy, cancelling its main-thread coroutine scope at the same time.
 */
package com.welbetra.fonts.stylishfonts.accesbility

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welbetra.fonts.stylishfonts.R
import com.welbetra.fonts.stylishfonts.textprocesssor.TextProcessingActivity
import app.util.prefs.store.local.storage.SharedPreferenceStorage
import extensions.getDeviceHeight
import extensions.getDeviceWidth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class DetectTypingService : AccessibilityService() {

    @SuppressLint("NewApi")
    override fun onServiceConnected() {
        super.onServiceConnected()
        val info = serviceInfo
        info.eventTypes = AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED or
                AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED or
                AccessibilityEvent.TYPE_VIEW_FOCUSED or
                AccessibilityEvent.TYPE_VIEW_CLICKED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            info.flags = AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS
        }
        instance = this
        serviceInfo = info

    }

    /**
     * It runs on the main dispatcher, so window changes and node actions in launched coroutines
     * happen on the UI thread; onDestroy cancels it.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    // Puts the style picked in the popup into the field the bubble was raised from, replacing what
    // was typed; the short wait lets that field's window regain focus once the popup has closed.
    // Where the field refuses the text, it goes through the clipboard.
    suspend fun pasteText(text: String) {
        delay(300)
        // The saved event's source node is preferred, then the node with input focus in the active
        // window; if neither exists the paste is silently skipped.
        val field = lastEvent?.source ?: rootInActiveWindow?.findFocus(AccessibilityNodeInfo.FOCUS_INPUT) ?: return
        val arguments = Bundle()
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text)
        if (!field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments)) {
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("label", text))
            val selection = Bundle()
            selection.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, 0)
            // Selecting from 0 to the current length makes the paste replace the whole content; an
            // empty or null text gives an empty selection, so the paste just inserts.
            selection.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, field.text?.length ?: 0)
            field.performAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, selection)
            field.performAction(AccessibilityNodeInfo.ACTION_PASTE)
        }
    }

    // Shows the launcher icon as a floating bubble when text is typed into an edit text;
    // tapping the bubble opens TextProcessingActivity with the typed text.
    @SuppressLint("InlinedApi")
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // The default of false means the service ignores every event until the preference is
        // turned on.
        val reachEnabled = SharedPreferenceStorage.get(this, "ACCESSIBILYT_REACH", false)
        if (reachEnabled == false) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && event?.source != null && event != null) {
            val className = event.source?.className?.toString()
            if (className != null && className.lowercase(Locale.US).contains("edittext")) {
                // The event is copied with obtain because the system may recycle the one passed in
                // after this callback returns.
                lastEvent = AccessibilityEvent.obtain(event)
                // Only text changes raise a bubble; focus, click and selection events in an edit
                // text just update lastEvent.
                if (lastEvent?.eventType == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
                    val mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                    // Each text-change event creates and adds a fresh bubble view, and each has
                    // its own removal timer.
                    val chatHead = ImageView(this)
                    chatHead.isClickable = true

                    val options = RequestOptions().centerCrop().optionalCircleCrop()
                    Glide.with(chatHead.context)
                        .load(R.mipmap.ic_launcher)
                        .apply(options)
                        .into(chatHead)

                    // FLAG_NOT_FOCUSABLE keeps the bubble from taking keyboard focus from the
                    // field being typed into.
                    val params = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                    )
                    // The overlay window type depends on the platform level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                    } else {
                        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                    }
                    // Height and width both come from chathead_size, so the bubble is square.
                    params.height =
                        (resources.getDimension(R.dimen.chathead_size)).toInt()
                    params.width = (resources.getDimension(R.dimen.chathead_size)).toInt()

                    params.gravity = Gravity.TOP or Gravity.LEFT

                    // With TOP|LEFT gravity, x places the bubble one width before the device
                    // width; y centres it on half of the height and lifts it 50 px, e.g. 2000 and a 120 px
                    // bubble give 1000 - 60 - 50 = 890.
                    params.x = getDeviceWidth() - params.width
                    params.y = getDeviceHeight() / 2 - params.height / 2 - 50
                    params.alpha = 1.0f
                    try {
                        mWindowManager.removeView(chatHead)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {

                        mWindowManager.addView(chatHead, params)
                        // The launched coroutine removes this particular bubble once the stored
                        // timeout has passed.
                        scope.launch {
                            val millis = getBubbleTimeoutMillis(this@DetectTypingService)
                            delay(millis) // Non-blocking delay for specified time
                            try {

                                mWindowManager.removeView(chatHead)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    chatHead.setOnClickListener(View.OnClickListener {
                        try {
                            // The handler reads lastEvent when tapped, not when the bubble was
                            // made, so it sends the most recent edit-text event's text.
                            if (lastEvent == null || lastEvent?.text == null) return@OnClickListener
                            val intent =
                                Intent(
                                    this@DetectTypingService,
                                    TextProcessingActivity::class.java
                                )
                            // NEW_TASK is needed because the activity is started from a service
                            // context, not from an activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                            val builder = StringBuilder()
                            // The event's text chunks are joined with no separator into one string
                            // for the ACESSIBILITY_DATA extra.
                            for (string in lastEvent?.text!!) {
                                builder.append(string)
                            }
                            intent.putExtra("ACESSIBILITY_DATA", builder.toString())
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            e.message
                        }
                    })
                }
            }
        }
    }

    override fun onInterrupt() {

    }

    // A disabled service drops its pending bubble timers and pastes, and is no longer handed out.
    override fun onDestroy() {
        scope.cancel()
        instance = null
        super.onDestroy()
    }

    /**
     * Overwritten by every edit-text event, and null until the first one arrives.
     */
    private var lastEvent: AccessibilityEvent? = null

    companion object {
        /**
         * Holds the connected service; it is null before onServiceConnected and after onDestroy.
         */
        var instance: DetectTypingService? = null

        // Bubble display time in milliseconds, stored in seconds under BUBBLE_TIMER
        private fun getBubbleTimeoutMillis(context: Context): Long {
            // The stored value is in seconds: the default "5" gives 5000 ms, and "3" would give
            // 3000 ms.
            val read = SharedPreferenceStorage.get(context, "BUBBLE_TIMER", "5")
            return read.toLong() * 1000
        }
    }
}
