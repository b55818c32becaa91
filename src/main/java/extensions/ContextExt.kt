/*
 * Extensions that give screen pixel height and width, and a nullable-string check that defers to
 * CookieConfig.hasText.
 */
package extensions

import android.content.Context
import app.util.ext.android.common.CookieConfig

fun Context.getDeviceHeight(): Int = resources.displayMetrics.heightPixels

fun Context.getDeviceWidth(): Int = resources.displayMetrics.widthPixels

fun String?.isValid(): Boolean = CookieConfig.hasText(this)
