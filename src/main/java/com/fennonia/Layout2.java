/*
 * Holds the integer resource IDs of the app's layouts as named constants that other classes pass
 * to inflation calls, as FeeAdapter and TournamentAdapter do when they inflate list rows. Some
 * fields get their value in the declaration and are compile-time constants, so the compiler copies
 * those values into the classes that read them. The rest are blank finals that get their values
 * only when the static initializer runs during class initialization. No two fields share a value.
 */
package com.fennonia;

/**
 * A field whose value sits in its declaration can serve as a case label in a switch statement. A
 * field assigned in the static block cannot, because it is not a constant expression.
 */
public final class Layout2 {
    /**
     * The values in this run rise by one from 0x7f030000 to 0x7f030014, one per field, 21 fields
     * in all.
     */
    public static final int abs__action_bar_home = 0x7f030000;
    public static final int abs__action_bar_tab = 0x7f030001;
    public static final int abs__action_bar_tab_bar_view = 0x7f030002;
    public static final int abs__action_bar_title_item = 0x7f030003;
    public static final int abs__action_menu_item_layout = 0x7f030004;
    public static final int abs__action_menu_layout = 0x7f030005;
    public static final int abs__action_mode_bar = 0x7f030006;
    public static final int abs__action_mode_close_item = 0x7f030007;
    public static final int abs__activity_chooser_view = 0x7f030008;
    public static final int abs__activity_chooser_view_list_item = 0x7f030009;
    public static final int abs__list_menu_item_checkbox = 0x7f03000a;
    public static final int abs__list_menu_item_icon = 0x7f03000b;
    public static final int abs__list_menu_item_radio = 0x7f03000c;
    public static final int abs__popup_menu_item_layout = 0x7f03000d;
    public static final int abs__screen_action_bar = 0x7f03000e;
    public static final int abs__screen_action_bar_overlay = 0x7f03000f;
    public static final int abs__screen_simple = 0x7f030010;
    public static final int abs__screen_simple_overlay_action_mode = 0x7f030011;
    public static final int abs__search_dropdown_item_icons_2line = 0x7f030012;
    public static final int abs__search_view = 0x7f030013;
    public static final int abs__simple_dropdown_hint = 0x7f030014;
    /**
     * Blank final: declared without a value, so the static initializer must assign it exactly once
     * or the class fails to compile. It gets 0x7f030015, which continues the run after
     * abs__simple_dropdown_hint's 0x7f030014.
     */
    public static final int activity_app_update;
    public static final int activity_authenticate;
    /**
     * Assigned in its declaration, so unlike its blank neighbours it is a compile-time constant.
     * Its value 0x7f030017 sits between activity_authenticate (0x7f030016) and
     * activity_choose_opponent (0x7f030018).
     */
    public static final int activity_fennonia_game = 0x7f030017;
    public static final int activity_choose_opponent;
    public static final int activity_create_account;
    public static final int activity_forgot_password;
    public static final int activity_login;
    public static final int activity_main;
    public static final int activity_main_menu;
    public static final int activity_my_games;
    public static final int activity_splash = 0x7f030021;
    public static final int activity_test = 0x7f030022;
    public static final int activity_video_ad_more_games;
    public static final int activity_webview;
    public static final int app_tray_item;
    /**
     * The com_facebook_ fields run consecutively from 0x7f030029 to 0x7f030037, fifteen fields,
     * all compile-time constants.
     */
    public static final int com_facebook_friendpickerfragment = 0x7f030029;
    public static final int com_facebook_login_activity_layout = 0x7f03002a;
    public static final int com_facebook_picker_activity_circle_row = 0x7f03002b;
    public static final int com_facebook_picker_checkbox = 0x7f03002c;
    public static final int com_facebook_picker_image = 0x7f03002d;
    public static final int com_facebook_picker_list_row = 0x7f03002e;
    public static final int com_facebook_picker_list_section_header = 0x7f03002f;
    public static final int com_facebook_picker_search_box = 0x7f030030;
    public static final int com_facebook_picker_title_bar = 0x7f030031;
    public static final int com_facebook_picker_title_bar_stub = 0x7f030032;
    public static final int com_facebook_placepickerfragment = 0x7f030033;
    public static final int com_facebook_placepickerfragment_list_row = 0x7f030034;
    public static final int com_facebook_search_bar_layout = 0x7f030035;
    public static final int com_facebook_tooltip_bubble = 0x7f030036;
    public static final int com_facebook_usersettingsfragment = 0x7f030037;
    public static final int demos = 0x7f030038;
    public static final int dialog_cross_promotion;
    public static final int dialog_expanded_user = 0x7f03003c;
    public static final int dialog_game_result;
    public static final int dialog_head_to_head;
    public static final int dialog_invite_friend = 0x7f030040;
    public static final int dialog_outstanding_challenges;
    public static final int dialog_partner_wallet;
    public static final int dialog_rate_app;
    public static final int dialog_referral_payment;
    public static final int head_to_head_badge;
    /**
     * Assigned 0x7f03004b in the static block; FeeAdapter.getView inflates it for each entry-fee
     * button row.
     */
    public static final int list_item_entry_fee_button;
    /**
     * Assigned 0x7f03004c in the static block; TournamentAdapter.getView inflates it for each
     * tournament row.
     */
    public static final int list_item_game_result;
    public static final int list_item_icon_text;
    public static final int list_item_open_head_to_head;
    public static final int list_item_opponent = 0x7f03004f;
    public static final int list_item_opponent_grid;
    public static final int list_item_scoreboard = 0x7f030051;
    public static final int list_item_user = 0x7f030052;
    public static final int main = 0x7f030053;
    public static final int preference_dialog_email;
    public static final int preference_dialog_image_source;
    public static final int preference_dialog_password;
    public static final int preference_image_selector;
    public static final int sherlock_spinner_dropdown_item = 0x7f03005a;
    public static final int sherlock_spinner_item = 0x7f03005b;
    public static final int spinner_simple_dropdown_item;
    public static final int spinner_simple_item;
    public static final int tests = 0x7f03005e;
    public static final int theme_free_only_bt;
    public static final int theme_free_only_single_row;
    public static final int theme_free_only_wt;
    public static final int theme_pro_app_double_row;
    public static final int view_flipmeter_spinner = 0x7f030064;
    public static final int view_tournament_payout;
    public static final int view_winner_display;
    public static final int widget_flipmeter = 0x7f030067;

    static {
        // Runs once when the class is initialized, before any reader sees these fields. Each blank
        // final declared above is assigned here exactly once, with a value no initialized field
        // uses.
        activity_app_update = 0x7f030015;
        activity_authenticate = 0x7f030016;
        activity_choose_opponent = 0x7f030018;
        activity_create_account = 0x7f03001a;
        activity_forgot_password = 0x7f03001b;
        activity_login = 0x7f03001c;
        activity_main = 0x7f03001d;
        activity_main_menu = 0x7f03001e;
        activity_my_games = 0x7f03001f;
        activity_video_ad_more_games = 0x7f030023;
        activity_webview = 0x7f030024;
        app_tray_item = 0x7f030025;
        dialog_cross_promotion = 0x7f03003a;
        dialog_game_result = 0x7f03003d;
        dialog_head_to_head = 0x7f03003f;
        dialog_outstanding_challenges = 0x7f030041;
        dialog_partner_wallet = 0x7f030042;
        dialog_rate_app = 0x7f030044;
        dialog_referral_payment = 0x7f030045;
        head_to_head_badge = 0x7f030047;
        list_item_entry_fee_button = 0x7f03004b;
        list_item_game_result = 0x7f03004c;
        list_item_icon_text = 0x7f03004d;
        list_item_open_head_to_head = 0x7f03004e;
        list_item_opponent_grid = 0x7f030050;
        preference_dialog_email = 0x7f030056;
        preference_dialog_image_source = 0x7f030057;
        preference_dialog_password = 0x7f030058;
        preference_image_selector = 0x7f030059;
        spinner_simple_dropdown_item = 0x7f03005c;
        spinner_simple_item = 0x7f03005d;
        theme_free_only_bt = 0x7f03005f;
        theme_free_only_single_row = 0x7f030060;
        theme_free_only_wt = 0x7f030061;
        theme_pro_app_double_row = 0x7f030062;
        view_tournament_payout = 0x7f030065;
        view_winner_display = 0x7f030066;
    }
}
