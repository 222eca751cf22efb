/*
 * Maps string names to fixed int identifiers, one public static final int per name, gathered in a
 * single final class so callers can refer to a string by a named constant instead of a bare
 * number. The class holds no mutable state and no methods; it is only read. Each field is a
 * compile-time constant, so javac copies its value into every class that reads it, and changing a
 * number here has no effect on callers compiled earlier until they are rebuilt.
 */
package com.google.android.gms;

/**
 * Holds 52 constants: 19 with the abc_ prefix, 31 with the common_ prefix, and two others at the
 * end, and no two of them share a value.
 */
public final class R$string {

    /**
     * Values rise by exactly one per line from here. This first one is 2131296256, and
     * status_bar_notification_info_overflow, 50 lines later, is 2131296256 + 50 = 2131296306.
     * Adding a field in the middle would break that one-step run unless every later value were
     * renumbered.
     */
    public static final int abc_action_bar_home_description = 2131296256;
    public static final int abc_action_bar_home_description_format = 2131296257;
    public static final int abc_action_bar_home_subtitle_description_format = 2131296258;
    public static final int abc_action_bar_up_description = 2131296259;
    public static final int abc_action_menu_overflow_description = 2131296260;
    public static final int abc_action_mode_done = 2131296261;
    public static final int abc_activity_chooser_view_see_all = 2131296262;
    public static final int abc_activitychooserview_choose_application = 2131296263;
    public static final int abc_capital_off = 2131296264;
    public static final int abc_capital_on = 2131296265;
    public static final int abc_search_hint = 2131296266;
    public static final int abc_searchview_description_clear = 2131296267;
    public static final int abc_searchview_description_query = 2131296268;
    public static final int abc_searchview_description_search = 2131296269;
    public static final int abc_searchview_description_submit = 2131296270;
    public static final int abc_searchview_description_voice = 2131296271;
    public static final int abc_shareactionprovider_share_with = 2131296272;
    public static final int abc_shareactionprovider_share_with_application = 2131296273;
    public static final int abc_toolbar_collapse_description = 2131296274;
    /**
     * The common_google_play_services_ block continues the run with no gap: 2131296274 just above,
     * 2131296275 here, and so on through 2131296305 for common_signin_button_text_long.
     */
    public static final int common_google_play_services_api_unavailable_text = 2131296275;
    public static final int common_google_play_services_enable_button = 2131296276;
    public static final int common_google_play_services_enable_text = 2131296277;
    public static final int common_google_play_services_enable_title = 2131296278;
    public static final int common_google_play_services_install_button = 2131296279;
    public static final int common_google_play_services_install_text_phone = 2131296280;
    public static final int common_google_play_services_install_text_tablet = 2131296281;
    public static final int common_google_play_services_install_title = 2131296282;
    public static final int common_google_play_services_invalid_account_text = 2131296283;
    public static final int common_google_play_services_invalid_account_title = 2131296284;
    public static final int common_google_play_services_network_error_text = 2131296285;
    public static final int common_google_play_services_network_error_title = 2131296286;
    public static final int common_google_play_services_notification_ticker = 2131296287;
    public static final int common_google_play_services_resolution_required_text = 2131296288;
    public static final int common_google_play_services_resolution_required_title = 2131296289;
    public static final int common_google_play_services_restricted_profile_text = 2131296290;
    public static final int common_google_play_services_restricted_profile_title = 2131296291;
    public static final int common_google_play_services_sign_in_failed_text = 2131296292;
    public static final int common_google_play_services_sign_in_failed_title = 2131296293;
    public static final int common_google_play_services_unknown_issue = 2131296294;
    public static final int common_google_play_services_unsupported_text = 2131296295;
    public static final int common_google_play_services_unsupported_title = 2131296296;
    public static final int common_google_play_services_update_button = 2131296297;
    public static final int common_google_play_services_update_text = 2131296298;
    public static final int common_google_play_services_update_title = 2131296299;
    public static final int common_google_play_services_updating_text = 2131296300;
    public static final int common_google_play_services_updating_title = 2131296301;
    public static final int common_google_play_services_wear_update_text = 2131296302;
    public static final int common_open_on_phone = 2131296303;
    public static final int common_signin_button_text = 2131296304;
    public static final int common_signin_button_text_long = 2131296305;
    public static final int status_bar_notification_info_overflow = 2131296306;
    /**
     * This is the only break in the sequence. The value jumps from 2131296306 to 2131296483, a gap
     * of 177, so no field in this class uses the numbers in between.
     */
    public static final int wallet_buy_button_place_holder = 2131296483;
}
