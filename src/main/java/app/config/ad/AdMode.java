/*
 * Three request kinds; the declaration order fixes each constant's ordinal.
 */
package app.config.ad;

/** The kind of ad a request asks for. */
public enum AdMode {
    NON_VIDEO,
    VIDEO,
    REWARDED_VIDEO
}
