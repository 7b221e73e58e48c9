/*
 * Holds drawable resource ids as fixed integer literals in static fields, grouped by use:
 * navigation, social and action icons, backgrounds, playback controls, list and starred graphics,
 * the toast shape and action-bar icons.
 */
package app.priveria.splash;

public abstract class DrawableRes {

    // Icons - Navigation
    public static int ic_autoplay = 0x7f0700ba;
    /**
     * The values are plain ints with no resource-type annotation, so nothing checks at compile
     * time that one of them goes to a drawable lookup. Passing ic_close where a layout id is
     * expected compiles and fails only at runtime.
     */
    public static int ic_sleep = 0x7f0700d7;
    public static int ic_top20 = 0x7f0700d8;
    public static int ic_favorita = 0x7f0700c9;
    public static int ic_emisoras = 0x7f0700c6;

    // Icons - Social
    public static int ic_share = 0x7f0700d6;
    public static int ic_valorar = 0x7f0700d9;
    public static int ic_settings = 0x7f0700d5;

    // Icons - Actions
    public static int ic_close = 0x7f0700c4;
    public static int ic_block = 0x7f0700bb;
    public static int ic_ads_free = 0x7f0700b7;
    public static int ic_drawer = 0x7f0700c5;
    public static int ic_notification = 0x7f0700d3;

    // Background Resources
    public static int rounded_background = 0x7f07012a;
    public static int bg_dialog = 0x7f07007f;
    public static int rounded_card = 0x7f07012b;
    public static int bg_dialog_title = 0x7f070080;
    public static int drawer_item_background = 0x7f0700a8;
    public static int bg_badge_red = 0x7f07007e;

    // Playback Controls
    public static int progress = 0x7f070129;
    public static int ic_action_play = 0x7f0700b4;
    public static int ic_action_stop = 0x7f0700b6;
    public static int ic_action_pause = 0x7f0700b3;
    public static int ic_action_next = 0x7f0700b2;
    public static int ic_action_previous = 0x7f0700b5;

    // List View
    public static int list_view_selector = 0x7f0700dc;
    public static int list_view_rounded_normal = 0x7f0700da;
    public static int list_view_rounded_pressed = 0x7f0700db;

    // Starred section
    public static int top25_shape = 0x7f070131;
    public static int top25_star = 0x7f070132;
    public static int ic_action_favorite = 0x7f0700b0;
    public static int ic_action_favorite_ok = 0x7f0700b1;
    public static int ic_action_delete_favorite = 0x7f0700af;
    public static int ic_action_cancel_delete_favorite = 0x7f0700ae;
    public static int fr_favorites = 0x7f0700aa;

    // Drawer Selector
    public static int drawer_selector = 0x7f0700a9;

    /**
     * Like the other fields this is not final; reassigning it changes the value for every later
     * read, but not for images already loaded from the old id.
     */
    public static int subscription_boton = 0x7f07012d;

    //toast
    public static int shape_warning_toast = 0x7f07012c;

    // ActionBar Icons
    public static int ab_search = 0x7f070028;
    public static int ab_sleep = 0x7f070029;
}
