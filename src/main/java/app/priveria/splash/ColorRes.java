/*
 * Holds color resource ids as fixed integer literals in static fields, grouped by where the colors
 * are used.
 */
package app.priveria.splash;

/**
 * Clase auxiliar para referenciar recursos de color de manera estática.
 */
public abstract class ColorRes {

    // Text Colors
    public static int text_color_error = 0x7f0503dc;
    /**
     * Every field here is public static but not final, so none is a compile-time constant: none
     * can serve as a switch case label, and any code may reassign one, changing what every later
     * read returns.
     */
    public static int text_color_ligth = 0x7f0503dd;
    public static int text_color_menu = 0x7f0503de;
    public static int text_color_subscription_anual_cost = 0x7f0503df;
    public static int text_color_subscription_buttons = 0x7f0503e0;
    public static int text_color_title_subcription_buttons = 0x7f0503e1;

    // Color Scheme
    public static int colorSecondary = 0x7f05003a;
    /**
     * Unlike AnimRes, which reads its ids from the generated R class, these literals do not follow
     * a rebuild of the resources. Adding, removing or renaming color resources can change the ids,
     * so these values have to be updated along with them.
     */
    public static int colorBackground = 0x7f050035;
    public static int colorPrimary = 0x7f050037;
    public static int colorPrimary_alpha = 0x7f050039;
    public static int background_banner = 0x7f05001d;
    public static int colorPrimaryVariant = 0x7f050038;
    public static int colorDelete = 0x7f050036;
    public static int colorTertiary = 0x7f05003b;

    // Launcher Colors
    public static int ic_launcher_background = 0x7f05007a;

    // Dialog
    public static int sleep_dialog_background_end = 0x7f0503d3;
    public static int sleep_dialog_background_start = 0x7f0503d4;
    public static int sleep_dialog_text_color = 0x7f0503d5;
    public static int dialogBackground = 0x7f05006f;

    // Showcase
    public static int custom_showcase_bg = 0x7f050047;

    // List View
    public static int list_view_background_normal = 0x7f05007c;
    public static int list_view_background_pressed = 0x7f05007d;
    public static int list_view_background_activated = 0x7f05007b;
    public static int list_view_divider = 0x7f05007e;
    public static int list_view_favorite_ok = 0x7f05007f;
    public static int list_view_textcolor = 0x7f050080;
    public static int list_view_textcolor_desc = 0x7f050081;
    public static int list_view_textcolor_title = 0x7f050082;

    // Progress Bar
    public static int progress_bar_centertcolor = 0x7f0503ca;
    public static int progress_bar_endcolor = 0x7f0503cb;
    public static int progress_bar_startcolor = 0x7f0503cc;

    //Nav Bar
    public static int nav_item_selected_color = 0x7f0503bd;
    public static int nav_item_default_color = 0x7f0503bc;

    //default colors
    public static int white = 0x7f0503e4;
    public static int black = 0x7f050022;
    public static int dark_gray = 0x7f050048;
}
