/*
 * Serializable request options. adMode is public and stays null until it is set, and Placement has
 * only the value INAPP_OVERLAY.
 */
package app.net.request;

import java.io.Serializable;

import app.config.ad.AdMode;

/** The options of one ad request, stored with its cache key. */
public class AdOptions implements Serializable {
    public AdMode adMode;

    /** Where the ad shows. */
    public enum Placement {
        INAPP_OVERLAY
    }
}
