/*
 * Holds view ids as fixed integer literals in static fields. Some are used with findViewById and
 * some are passed to MainActivity as keys: MainDrawerToggle looks up ad_view_container, and
 * Top20MenuClickListener passes stations_id to navigateToSection.
 */
package app.priveria.splash;

/**
 * Clase auxiliar para referenciar ids de manera estática.
 */
public abstract class IdRes {
    /**
     * The fields are not final and do not come from R, so a change to the layouts' ids must be
     * copied here by hand. A stale value makes findViewById return null or a different view, with
     * no compile error.
     */
    public static int ac_botonplay = 0x7f08001e;
    public static int ad_exit_banner = 0x7f080059;
    /**
     * MainDrawerToggle looks this up on every drawer open and close for a non-premium user. The
     * current content view must hold a view with this id; otherwise findViewById returns null and
     * the setVisibility call that follows throws.
     */
    public static int ad_view_container = 0x7f08005a;
    public static int app_logo = 0x7f080069;
    public static int autoplay_id = 0x7f080073;
    public static int container1 = 0x7f0800a1;
    public static int content = 0x7f0800a2;
    public static int drawer_layout = 0x7f0800cb;
    public static int drawer_switch = 0x7f0800cc;
    public static int emisoras_progress = 0x7f0800d7;
    public static int gdpr_dialog_btn = 0x7f0800f9;
    public static int gdpr_dialog_txt_body_1 = 0x7f0800fa;
    public static int gdpr_dialog_txt_body_2 = 0x7f0800fb;
    public static int gdpr_dialog_txt_tittle = 0x7f0800fc;
    public static int imagewarning = 0x7f080118;
    public static int layout_playback_controls = 0x7f08012b;
    public static int layout_tittle = 0x7f08012c;
    public static int list = 0x7f080134;

    /**
     * Shares its name with MenuRes.menu_search but holds a different value. The two are not
     * interchangeable, so code has to take the one from the class matching the kind of lookup it
     * does.
     */
    public static int menu_search = 0x7f080159;
    public static int menu_settings = 0x7f08015a;
    public static int plans_container = 0x7f0801bb;
    public static int play_pause = 0x7f0801bc;
    public static int recycler_view_emisoras = 0x7f0801cd;

    public static int btn_close = 0x7f080085;

    public static int station_description = 0x7f08021d;
    public static int station_image = 0x7f08021e;
    public static int station_name = 0x7f08021f;

    /**
     * Top20MenuClickListener passes this value to MainActivity.navigateToSection before setting
     * the top-20 flag on stationsFragment.
     */
    public static int stations_id = 0x7f080220;
    public static int subs_title = 0x7f080228;
    public static int subscription_info = 0x7f080229;
    public static int textView = 0x7f080244;
    public static int title = 0x7f08024f;
    public static int topemisoras_progress = 0x7f08025a;
    public static int topemisoras_tab_layout = 0x7f08025b;

    public static int LayoutEmisorasList = 0x7f080008;
    public static int TopTextViewEmisorasList = 0x7f08001a;
    public static int TopTextViewEmisorasListDescription = 0x7f08001b;
    public static int TopImageEmisorasList = 0x7f080019;
    public static int ImageEmisorasList = 0x7f080007;
    public static int TextViewEmisorasList = 0x7f080017;
    public static int TextViewEmisorasListDescription = 0x7f080018;
    public static int SplashTextView = 0x7f080014;
    public static int topemisorasRecyclerView = 0x7f080259;
    public static int TopemisorasNumFav = 0x7f08001c;
    public static int ac_progressBar = 0x7f08001f;
    public static int ImageCancelDelete = 0x7f080005;
    public static int LayoutTopEmisorasList = 0x7f080009;
    public static int SplashProgress = 0x7f080013;
    public static int ImageEmisorasFavList = 0x7f080006;
    public static int SplashImage = 0x7f080012;
    public static int ac_botonpause = 0x7f08001d;
    public static int layoutActionDelete = 0x7f080125;

    public static int SplashButton = 0x7f080011;
    public static int button_favorite_empty = 0x7f080087;
    public static int emisoras_tab_layout = 0x7f0800d8;
    public static int favorite_empty = 0x7f0800e4;
    public static int favorites_id = 0x7f0800e5;
    public static int features_container = 0x7f0800e6;
    public static int feedback = 0x7f0800e7;
    public static int frame_container = 0x7f0800f6;
    public static int header_divider = 0x7f080106;
    public static int imageView = 0x7f080117;
    /**
     * Several names differ only in word order or prefix and hold different values, for example
     * layout_empty_favorites and layout_favorites_empty, favorite_empty and button_favorite_empty,
     * or TopTextViewEmisorasList and TextViewEmisorasList. Using the wrong one compiles but finds
     * another view or none.
     */
    public static int layout_empty_favorites = 0x7f080126;
    public static int layout_favorites_empty = 0x7f080127;
    public static int layout_half_year_plan = 0x7f080128;
    public static int layout_main = 0x7f080129;
    public static int layout_monthly_plan = 0x7f08012a;
    public static int menu_badge = 0x7f080155;
    public static int menu_fragments = 0x7f080156;
    public static int menu_options = 0x7f080157;
    public static int menu_premium = 0x7f080158;
    public static int menu_sleep = 0x7f08015b;
    public static int message = 0x7f08015c;
    public static int my_awesome_toolbar = 0x7f08017d;
    public static int navigation_view = 0x7f080188;
    public static int negative_button = 0x7f080189;
    public static int neutral_button = 0x7f08018a;
    public static int positive_button = 0x7f0801be;
    public static int price_text_half_year = 0x7f0801c4;
    public static int price_text_monthly = 0x7f0801c5;
    public static int rate_id = 0x7f0801c9;
    public static int recycler_view_favorites = 0x7f0801ce;
    public static int remove_ads = 0x7f0801cf;
    public static int settings_id = 0x7f0801f3;
    public static int share_id = 0x7f0801f4;
    public static int sleepTime = 0x7f080201;
    public static int sleep_id = 0x7f080202;
    public static int subs_half_year_annual_price = 0x7f080226;
    public static int subs_monthly_annual_price = 0x7f080227;
    public static int terms_link = 0x7f08023c;
    public static int title_half_year = 0x7f080251;
    public static int title_monthly = 0x7f080252;
    public static int top20_id = 0x7f080256;
    public static int version = 0x7f08026d;
    public static int warningToast = 0x7f080278;
}
