/*
 * Holds layout resource ids as fixed integer literals in static fields, grouped by screen: splash,
 * station lists, subscription, favourites, dialogs, top 20, navigation drawer and toast.
 */
package app.priveria.splash;

public abstract class LayoutRes {

    //Splash
    public static int splash_screen = 0x7f0b009e;

    //Pantalla de emisoras
    public static int main_fragment = 0x7f0b0047;
    public static int emisoras_tab = 0x7f0b0038;
    public static int top20emisoras_tab = 0x7f0b00a2;
    public static int emi_rowlistview = 0x7f0b0036;

    //Pantalla suscripcion
    public static int activity_subscription = 0x7f0b001c;

    //Pantalla favoritos
    public static int emisorasfav_tab = 0x7f0b0039;
    /**
     * emi_rowlistview_fav and emi_rowlistview are different layouts with different ids; swapping
     * them compiles but inflates the other row.
     */
    public static int emi_rowlistview_fav = 0x7f0b0037;
    public static int empty_favorite = 0x7f0b003a;

    //Dialog
    public static int dialog_custom= 0x7f0b0031;
    public static int dialog_custom_ads= 0x7f0b0032;
    public static int dialog_gdpr= 0x7f0b0033;
    public static int dialog_sleep= 0x7f0b0035;
    public static int dialog_sendfeedback= 0x7f0b0034;

    //Top20
    public static int top20_rowlistview = 0x7f0b00a1;

    //Navigation
    public static int navigation_header = 0x7f0b0076;
    /**
     * The navigation entries are inflatable layouts, separate from the menu resource in
     * MenuRes.navigation_menu.
     */
    public static int navigation_item_with_badge = 0x7f0b0077;
    public static int navigation_switch_auto_play = 0x7f0b0078;
    public static int navigation_switch_sleep = 0x7f0b0079;

    public static int textview_sleep = 0x7f0b00a0;

    //Toast
    public static int custom_toast_warning = 0x7f0b0021;

}
