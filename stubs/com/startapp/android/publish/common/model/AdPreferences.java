// Stand-in for the StartApp SDK's AdPreferences: the default preferences of a load.
package com.startapp.android.publish.common.model;

public final class AdPreferences {
}
