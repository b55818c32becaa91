/*
 * Two outcomes: the device can take video ads, or it cannot for lack of storage.
 */
package app.video;

/** Whether this device can take video ads, which are saved in its cache folder before they play. */
public enum VideoEligibility {
    ELIGIBLE,
    INELIGIBLE_NO_STORAGE
}
