/*
 * Three named tab modes, with NONE for neither of the other two.
 */
package app.textprocess;

public enum TabType {
    TEXT_PROCESSING,
    ACCESSBILITY_INTERACTION,
    NONE
}
