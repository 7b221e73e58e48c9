/*
 * Holds integer ids for string resources as public static fields. Code passes them to getString or
 * Resources.getString, as the GDPR dialog, the redirect dialog and the interstitial load in this
 * package do.
 */
package app.priveria.splash;

public abstract class StringRes {
    public static int actionbar_sleep = 2131820571;
    public static int actionbar_station_search = 2131820572;
    public static int admobAppId = 2131820573;
    public static int admobUnitBanner = 2131820574;
    public static int admobUnitExitBanner = 2131820575;
    /**
     * Read with getString in step 2 of SplashStepRunnable to get the ad unit passed to the
     * interstitial load.
     */
    public static int admobUnitIntersticial = 2131820576;
    public static int ads_key = 2131820577;
    public static int api_domain = 2131820579;
    public static int api_pais = 2131820580;
    public static int api_version = 2131820581;
    /**
     * A format argument for both GDPR dialog bodies: the only argument of gdpr_dialog_body_1 and
     * the second argument of gdpr_dialog_body_2.
     */
    public static int app_name = 2131820582;
    public static int application_name_unknown = 2131820584;
    public static int base_plan_half_year = 2131820585;
    public static int base_plan_monthly = 2131820586;
    public static int batterysaver_description = 2131820587;
    public static int batterysaver_title = 2131820588;
    public static int close_drawer = 2131820605;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820606;
    public static int com_google_firebase_crashlytics_version_control_info = 2131820607;
    public static int content_auto_play = 2131820626;
    public static int content_remove_ads = 2131820627;
    public static int content_subscription_close = 2131820628;
    public static int content_subscription_logo = 2131820629;
    public static int default_web_client_id = 2131820632;
    public static int desc_list_menu_item_icon = 2131820633;
    public static int draganddrop_description = 2131820634;
    public static int draganddrop_title = 2131820635;
    public static int emisora_image = 2131820636;
    public static int exit_dialog_boton_exit = 2131820639;
    public static int exit_dialog_boton_negative = 2131820640;
    public static int exit_dialog_boton_run_background = 2131820641;
    public static int exit_dialog_message = 2131820642;
    public static int exit_dialog_title = 2131820643;
    public static int favorite_empty_button_text = 2131820660;
    public static int favorite_empty_header1_text = 2131820661;
    public static int favorite_empty_header2_text = 2131820662;
    public static int favorite_empty_header_text = 2131820663;
    public static int feature_remove_ads = 2131820664;
    public static int feature_remove_ads_desc = 2131820665;
    public static int feature_subscription_auto_play = 2131820666;
    public static int feature_subscription_auto_play_desc = 2131820667;
    public static int feature_subscription_remove_ads = 2131820668;
    public static int feature_subscription_remove_ads_desc = 2131820669;
    public static int features_desc = 2131820670;
    public static int features_title = 2131820671;
    public static int feedback_dialog_message = 2131820672;
    public static int feedback_dialog_negative = 2131820673;
    public static int feedback_dialog_positive = 2131820674;
    public static int feedback_dialog_textarea = 2131820675;
    public static int feedback_dialog_title = 2131820676;
    public static int firebase_database_url = 2131820677;
    public static int gcm_defaultSenderId = 2131820678;
    /**
     * Read with Resources.getString, with the app name as format argument, and shown as plain text
     * in the dialog's first body view.
     */
    public static int gdpr_dialog_body_1 = 2131820679;
    /**
     * Used as a String.format pattern with the href string first and the app name second. The
     * result is parsed as HTML, so its markup decides which parts become tappable links.
     */
    public static int gdpr_dialog_body_2 = 2131820680;
    /**
     * Read only as the first format argument of gdpr_dialog_body_2.
     */
    public static int gdpr_dialog_body_href = 2131820681;
    public static int gdpr_dialog_btn_text = 2131820682;
    public static int gdpr_dialog_tittle = 2131820683;
    public static int geoblocked_desc = 2131820684;
    public static int geoblocked_toast = 2131820685;
    public static int google_api_key = 2131820686;
    public static int google_app_id = 2131820687;
    public static int google_crash_reporting_api_key = 2131820688;
    public static int google_storage_bucket = 2131820689;
    public static int icdrawer = 2131820691;
    public static int image_currently_played_radio = 2131820693;
    public static int image_warning = 2131820694;
    public static int label_loading = 2131820696;
    public static int label_next = 2131820697;
    public static int label_pause = 2131820698;
    public static int label_play = 2131820699;
    public static int label_previous = 2131820700;
    public static int label_stop = 2131820701;
    public static int like_dialog_message = 2131820702;
    public static int like_dialog_negative = 2131820703;
    public static int like_dialog_positive = 2131820704;
    public static int like_dialog_title = 2131820705;
    public static int mainfragment = 2131820723;
    public static int nav_autoplay = 2131820815;
    public static int nav_favorites = 2131820816;
    public static int nav_rate = 2131820819;
    public static int nav_remove_ads = 2131820820;
    public static int nav_settings = 2131820821;
    public static int nav_share = 2131820822;
    public static int nav_sleep = 2131820823;
    public static int nav_stations = 2131820824;
    public static int nav_top20 = 2131820825;
    public static int open_drawer = 2131820839;
    public static int pais_name = 2131820840;
    public static int pause = 2131820846;
    public static int play = 2131820847;
    public static int play_pause = 2131820848;
    public static int pref_header_about = 2131820849;
    public static int pref_header_privacy = 2131820850;
    public static int privacy_policy = 2131820852;
    public static int privacy_settings = 2131820853;
    public static int product_id = 2131820854;
    public static int project_id = 2131820855;
    public static int rate_dialog_message = 2131820856;
    public static int rate_dialog_negative = 2131820857;
    public static int rate_dialog_neutral = 2131820858;
    public static int rate_dialog_positive = 2131820859;
    public static int rate_dialog_title = 2131820860;
    public static int rate_toast_play_store_missing_error = 2131820861;
    /**
     * The redirect dialog's label, passed in its arguments bundle under negativeButtonText.
     */
    public static int redirect_dialog_negative = 2131820862;
    /**
     * The redirect dialog's label, passed in its arguments bundle under positiveButtonText.
     */
    public static int redirect_dialog_positive = 2131820863;
    public static int select_station = 2131820875;
    public static int sleep_dialog_aceptar = 2131820878;
    public static int sleep_dialog_cancelar = 2131820879;
    public static int sleep_dialog_minutos = 2131820880;
    public static int sleep_dialog_tittle = 2131820881;
    public static int splash_button_reintentar = 2131820882;
    public static int splash_internet_error = 2131820883;
    public static int station_error_desc = 2131820884;
    public static int stop = 2131820886;
    public static int text_subscription_info = 2131820888;
    public static int text_subscription_title = 2131820889;
    public static int text_subscription_year = 2131820890;
    public static int text_title_subscription_half_year = 2131820891;
    public static int text_title_subscription_monthly = 2131820892;
    public static int title_terms = 2131820893;
    public static int title_version = 2131820894;
    public static int url_privacy = 2131820895;
    public static int url_terms = 2131820896;
    public static int versionName = 2131820899;
}
