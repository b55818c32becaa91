/*
 * Copies the app's view id resources into one class so screens can refer to ViewIds instead of R.
 * Each constant keeps R's spelling exactly, so searching for a name finds both the layout and its
 * users.
 */
package app.device;

import com.welbetra.fonts.stylishfonts.R;

/**
 * The ids of the views the screens look up.
 */
public final class ViewIds {
    /**
     * Each name must match an android:id in the layouts. Renaming or deleting that id fails
     * compilation here rather than at runtime.
     */
    public static final int bttm_nav = R.id.bttm_nav;
    public static final int card_search = R.id.card_search;
    public static final int edt_type = R.id.edt_type;
    public static final int fab_accesibility = R.id.fab_accesibility;
    public static final int font_item_text = R.id.font_item_text;
    public static final int im_bubble = R.id.im_bubble;
    public static final int im_copy = R.id.im_copy;
    public static final int im_favrouite = R.id.im_favrouite;
    public static final int im_right = R.id.im_right;
    public static final int im_share = R.id.im_share;
    public static final int lay_root = R.id.lay_root;
    public static final int lay_switch_click = R.id.lay_switch_click;
    /**
     * These ids only identify views. findViewById with one of them returns null when the current
     * layout holds no such view, so a screen that uses an id shared between layouts must check for
     * null.
     */
    public static final int recyclerview_arts = R.id.recyclerview_arts;
    public static final int recyclerview_settings = R.id.recyclerview_settings;
    public static final int recyclerview_textfonts = R.id.recyclerview_textfonts;
    public static final int rl_ads = R.id.rl_ads;
    public static final int switch_tb = R.id.switch_tb;
    public static final int toolbar_textfonts = R.id.toolbar_textfonts;
    public static final int tv_back = R.id.tv_back;
    public static final int tv_desing = R.id.tv_desing;
    public static final int tv_empty = R.id.tv_empty;
    public static final int tv_fb_desp = R.id.tv_fb_desp;
    public static final int tv_menu_desp = R.id.tv_menu_desp;
    public static final int tv_next = R.id.tv_next;
    public static final int tv_see_demo = R.id.tv_see_demo;
    public static final int tv_settingss = R.id.tv_settingss;
    public static final int tv_timer_dropdown = R.id.tv_timer_dropdown;
}
