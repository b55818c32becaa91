// Stand-in for the StartApp SDK's Ad, as its load callbacks hand it back.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
