// Stand-in for the Facebook Audience Network Ad: what every ad callback hands back.
package com.facebook.ads;

public interface Ad {
}
