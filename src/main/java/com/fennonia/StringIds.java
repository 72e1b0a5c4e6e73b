/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no mutable
 * state and no call order to respect. Callers read a field such as StringIds.cancel and get a
 * fixed number. Every field is a static final int with a literal initializer, so javac copies that
 * number into the calling class at compile time. Every value shares the upper half 0x7f0c, and the
 * lower halves rise from 0x0002 to 0x0198 in declaration order. Names are declared in ascending
 * character order, and no two fields share a value.
 */
package com.fennonia;

/**
 * Declared final, so it cannot be subclassed, and every member is static, so code reaches them
 * through the class name without an instance. Because the fields are constant variables, they can
 * serve as case labels in a switch, and no two of them collide as duplicate labels. Since their
 * values are inlined, editing a value here does not reach classes that were already compiled until
 * those are recompiled.
 */
public final class StringIds
{
	/**
	 * Lowest value in the table: 0x7f0c0002 is 2131492866 in decimal, and its low 16 bits (value &
	 * 0xffff) are 2. No field here has a low half of 0 or 1, so code that walks the range must not
	 * assume the table starts at the 0x7f0c0000 boundary.
	 */
	public static final int abs__action_bar_home_description = 0x7f0c0002;

	public static final int abs__action_bar_up_description = 0x7f0c0003;

	/**
	 * Within an unbroken run like this one, neighbouring names differ by exactly one: 0x7f0c0003
	 * above, 0x7f0c0004 here, 0x7f0c0005 next. Declaration position predicts a value only where no
	 * gap intervenes.
	 */
	public static final int abs__action_menu_overflow_description = 0x7f0c0004;

	public static final int abs__action_mode_done = 0x7f0c0005;

	public static final int abs__activity_chooser_view_see_all = 0x7f0c0006;

	public static final int abs__activitychooserview_choose_application = 0x7f0c0007;

	public static final int abs__searchview_description_clear = 0x7f0c0008;

	public static final int abs__searchview_description_query = 0x7f0c0009;

	public static final int abs__searchview_description_search = 0x7f0c000a;

	public static final int abs__searchview_description_submit = 0x7f0c000b;

	public static final int abs__searchview_description_voice = 0x7f0c000c;

	/**
	 * Once the shared prefix ends, the shorter name sorts first. That places share_with at
	 * 0x7f0c000d ahead of share_with_application at 0x7f0c000e, the last of the abs__ run.
	 */
	public static final int abs__shareactionprovider_share_with = 0x7f0c000d;

	public static final int abs__shareactionprovider_share_with_application = 0x7f0c000e;

	/**
	 * First name after the abs__ run. The count continues without a break, from 0x7f0c000e above
	 * to 0x7f0c000f here, and the name lands here because "ab" sorts before "ac".
	 */
	public static final int accept = 0x7f0c000f;

	public static final int account_text_fmt = 0x7f0c0010;

	public static final int action_settings = 0x7f0c0011;

	public static final int am_title_deposit_funds = 0x7f0c0012;

	public static final int am_title_head_to_head = 0x7f0c0013;

	public static final int am_title_invite_friends = 0x7f0c0014;

	public static final int am_title_open_head_to_head = 0x7f0c0015;

	public static final int am_title_provably_fair = 0x7f0c0016;

	public static final int am_title_set_username = 0x7f0c0017;

	public static final int am_title_tournament = 0x7f0c0018;

	/**
	 * Last value before the first hole in the sequence. This field is 0x7f0c0019 (low half 25),
	 * and app_name below jumps to 0x7f0c001b (27), so no field in this class takes 0x7f0c001a.
	 * Adding one to a known value does not always land on a declared field.
	 */
	public static final int am_title_withdraw_funds = 0x7f0c0019;

	/**
	 * Resumes after the skipped 0x7f0c001a. From here to entry_fee_label every step is exactly
	 * one.
	 */
	public static final int app_name = 0x7f0c001b;

	public static final int app_tray_title = 0x7f0c001c;

	public static final int app_updater_activity_label = 0x7f0c001d;

	public static final int app_website = 0x7f0c001e;

	public static final int authentication_activity_label = 0x7f0c001f;

	public static final int available_balance = 0x7f0c0020;

	public static final int available_balance_explanation_freemode = 0x7f0c0021;

	public static final int available_balance_explanation_paymode = 0x7f0c0022;

	public static final int average_score_label = 0x7f0c0023;

	public static final int bitcoin_address_label = 0x7f0c0024;

	public static final int block_button_label = 0x7f0c0025;

	public static final int btc_received_toast = 0x7f0c0026;

	public static final int cancel = 0x7f0c0027;

	public static final int challenge_friend_button = 0x7f0c0028;

	public static final int challenge_friend_button_label = 0x7f0c0029;

	public static final int choose_opponent_activity_label = 0x7f0c002a;

	public static final int choose_opponent_button = 0x7f0c002b;

	public static final int classic_tournament_button_label = 0x7f0c002c;

	public static final int client_seed_set = 0x7f0c002d;

	/**
	 * Start of the com_facebook_ run, which covers 0x7f0c002e through 0x7f0c0047. Since 0x47 −
	 * 0x2e is 25, that is 26 consecutive values for 26 fields, with no hole inside the run.
	 */
	public static final int com_facebook_choose_friends = 0x7f0c002e;

	public static final int com_facebook_dialogloginactivity_ok_button = 0x7f0c002f;

	public static final int com_facebook_internet_permission_error_message = 0x7f0c0030;

	public static final int com_facebook_internet_permission_error_title = 0x7f0c0031;

	public static final int com_facebook_loading = 0x7f0c0032;

	public static final int com_facebook_loginview_cancel_action = 0x7f0c0033;

	public static final int com_facebook_loginview_log_in_button = 0x7f0c0034;

	public static final int com_facebook_loginview_log_out_action = 0x7f0c0035;

	public static final int com_facebook_loginview_log_out_button = 0x7f0c0036;

	public static final int com_facebook_loginview_logged_in_as = 0x7f0c0037;

	public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0c0038;

	public static final int com_facebook_logo_content_description = 0x7f0c0039;

	public static final int com_facebook_nearby = 0x7f0c003a;

	public static final int com_facebook_picker_done_button_text = 0x7f0c003b;

	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f0c003c;

	public static final int com_facebook_placepicker_subtitle_format = 0x7f0c003d;

	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f0c003e;

	public static final int com_facebook_requesterror_password_changed = 0x7f0c003f;

	public static final int com_facebook_requesterror_permissions = 0x7f0c0040;

	public static final int com_facebook_requesterror_reconnect = 0x7f0c0041;

	public static final int com_facebook_requesterror_relogin = 0x7f0c0042;

	public static final int com_facebook_requesterror_web_login = 0x7f0c0043;

	public static final int com_facebook_tooltip_default = 0x7f0c0044;

	public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f0c0045;

	public static final int com_facebook_usersettingsfragment_logged_in = 0x7f0c0046;

	public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f0c0047;

	/**
	 * Start of the common_ run, from 0x7f0c0048 to 0x7f0c0065. Since 0x65 − 0x48 is 29, that is 30
	 * fields in one unbroken stretch.
	 */
	public static final int common_android_wear_notification_needs_update_text = 0x7f0c0048;

	public static final int common_android_wear_update_text = 0x7f0c0049;

	public static final int common_android_wear_update_title = 0x7f0c004a;

	public static final int common_google_play_services_enable_button = 0x7f0c004b;

	public static final int common_google_play_services_enable_text = 0x7f0c004c;

	public static final int common_google_play_services_enable_title = 0x7f0c004d;

	public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f0c004e;

	public static final int common_google_play_services_install_button = 0x7f0c004f;

	public static final int common_google_play_services_install_text_phone = 0x7f0c0050;

	public static final int common_google_play_services_install_text_tablet = 0x7f0c0051;

	public static final int common_google_play_services_install_title = 0x7f0c0052;

	public static final int common_google_play_services_invalid_account_text = 0x7f0c0053;

	public static final int common_google_play_services_invalid_account_title = 0x7f0c0054;

	public static final int common_google_play_services_needs_enabling_title = 0x7f0c0055;

	public static final int common_google_play_services_network_error_text = 0x7f0c0056;

	public static final int common_google_play_services_network_error_title = 0x7f0c0057;

	public static final int common_google_play_services_notification_needs_installation_title = 0x7f0c0058;

	public static final int common_google_play_services_notification_needs_update_title = 0x7f0c0059;

	public static final int common_google_play_services_notification_ticker = 0x7f0c005a;

	public static final int common_google_play_services_sign_in_failed_text = 0x7f0c005b;

	public static final int common_google_play_services_sign_in_failed_title = 0x7f0c005c;

	public static final int common_google_play_services_unknown_issue = 0x7f0c005d;

	public static final int common_google_play_services_unsupported_text = 0x7f0c005e;

	public static final int common_google_play_services_unsupported_title = 0x7f0c005f;

	public static final int common_google_play_services_update_button = 0x7f0c0060;

	public static final int common_google_play_services_update_text = 0x7f0c0061;

	public static final int common_google_play_services_update_title = 0x7f0c0062;

	/**
	 * common_open_on_phone sorts after every common_google_ name because 'o' follows 'g'. It comes
	 * before common_signin_ because 'o' precedes 's'.
	 */
	public static final int common_open_on_phone = 0x7f0c0063;

	public static final int common_signin_button_text = 0x7f0c0064;

	/**
	 * The _long variant follows common_signin_button_text because the shorter name is a prefix of
	 * it, giving 0x7f0c0064 and 0x7f0c0065.
	 */
	public static final int common_signin_button_text_long = 0x7f0c0065;

	/**
	 * Sorts after every common_ name because, at the seventh character, 'o' (111) comes after '_'
	 * (95). That comparison puts it at 0x7f0c0066 instead of among the common_ entries.
	 */
	public static final int commono_google_play_services_api_unavailable_text = 0x7f0c0066;

	public static final int confirm_block_message = 0x7f0c0067;

	public static final int confirm_block_title = 0x7f0c0068;

	public static final int confirm_decline_challenge_message = 0x7f0c0069;

	public static final int confirm_decline_challenge_title = 0x7f0c006a;

	public static final int confirm_logout = 0x7f0c006b;

	public static final int confirm_logout_title = 0x7f0c006c;

	public static final int confirm_withdraw_text_fmt = 0x7f0c006d;

	public static final int confirm_withdraw_title = 0x7f0c006e;

	public static final int contact_us_button_label = 0x7f0c006f;

	public static final int copied_to_clipboard = 0x7f0c0070;

	public static final int copy_address = 0x7f0c0071;

	public static final int create_account_activity_label = 0x7f0c0072;

	public static final int create_account_label = 0x7f0c0073;

	public static final int create_calendar_message = 0x7f0c0074;

	public static final int create_calendar_title = 0x7f0c0075;

	public static final int creation_date_label = 0x7f0c0076;

	public static final int decline = 0x7f0c0077;

	public static final int decline_challenge_button_label = 0x7f0c0078;

	public static final int define_roundedimageview = 0x7f0c0079;

	public static final int deposit_funds_button_label = 0x7f0c007a;

	public static final int deposit_funds_instructions_bottom = 0x7f0c007b;

	public static final int deposit_funds_instructions_top = 0x7f0c007c;

	public static final int deposit_received_body_fmt = 0x7f0c007d;

	public static final int deposit_received_title = 0x7f0c007e;

	public static final int download_indicator = 0x7f0c007f;

	public static final int email_address = 0x7f0c0080;

	public static final int empty_head_to_head_tab = 0x7f0c0081;

	public static final int empty_my_games_tab = 0x7f0c0082;

	public static final int empty_open_games_tab = 0x7f0c0083;

	public static final int empty_tournament_tab = 0x7f0c0084;

	public static final int empty_world_tab = 0x7f0c0085;

	public static final int enter_challenge_button_label = 0x7f0c0086;

	public static final int enter_tournament_button = 0x7f0c0087;

	public static final int entry_fee = 0x7f0c0088;

	public static final int entry_fee_header_label = 0x7f0c0089;

	/**
	 * Last of the contiguous run that began at app_name: 0x7f0c001b to 0x7f0c008a is 112 values
	 * for 112 fields. The next field jumps to 0x7f0c008d, so 0x7f0c008b and 0x7f0c008c are unused
	 * in this class.
	 */
	public static final int entry_fee_label = 0x7f0c008a;

	/**
	 * Start of the err_ names. Plain err_ entries run up to err_restricted_state, then err_title_
	 * entries follow. The err_u names close the group because 'u' sorts after 't'.
	 */
	public static final int err_duplicate_username_error = 0x7f0c008d;

	public static final int err_email_empty = 0x7f0c008e;

	public static final int err_facebook_authentication = 0x7f0c008f;

	public static final int err_get_games_failed = 0x7f0c0090;

	public static final int err_image_upload = 0x7f0c0091;

	public static final int err_invalid_amount = 0x7f0c0092;

	public static final int err_invalid_bitcoin_address = 0x7f0c0093;

	public static final int err_invalid_client_seed = 0x7f0c0094;

	public static final int err_invalid_email = 0x7f0c0095;

	public static final int err_json_parse = 0x7f0c0096;

	public static final int err_network_timeout = 0x7f0c0097;

	public static final int err_no_email_client = 0x7f0c0098;

	public static final int err_no_email_client_share = 0x7f0c0099;

	public static final int err_no_loc_services = 0x7f0c009a;

	public static final int err_no_mock_loc_services = 0x7f0c009b;

	public static final int err_no_replay_data = 0x7f0c009c;

	public static final int err_no_sms_client = 0x7f0c009d;

	public static final int err_no_sms_handler = 0x7f0c009e;

	public static final int err_open_loc_services = 0x7f0c009f;

	public static final int err_password_empty = 0x7f0c00a0;

	public static final int err_password_missmatch = 0x7f0c00a1;

	public static final int err_password_too_short = 0x7f0c00a2;

	public static final int err_restricted_state = 0x7f0c00a3;

	public static final int err_seeking_location = 0x7f0c00a4;

	/**
	 * First err_title_ entry. The run ends at 0x7f0c00c6, and since 0xc6 − 0xa5 is 33, it holds 34
	 * consecutive fields.
	 */
	public static final int err_title_assign_deposit_address = 0x7f0c00a5;

	public static final int err_title_assign_opponent = 0x7f0c00a6;

	public static final int err_title_create_account = 0x7f0c00a7;

	public static final int err_title_decline_invite = 0x7f0c00a8;

	public static final int err_title_end_tournament = 0x7f0c00a9;

	public static final int err_title_enter_tournament = 0x7f0c00aa;

	public static final int err_title_facebook_authentication = 0x7f0c00ab;

	public static final int err_title_facebook_login = 0x7f0c00ac;

	public static final int err_title_forgot_password_failed = 0x7f0c00ad;

	public static final int err_title_get_account = 0x7f0c00ae;

	public static final int err_title_get_games = 0x7f0c00af;

	public static final int err_title_get_my_games = 0x7f0c00b0;

	public static final int err_title_get_opponents = 0x7f0c00b1;

	public static final int err_title_get_players = 0x7f0c00b2;

	/**
	 * A field can be referenced only by its exact declared spelling. A caller using any other
	 * spelling fails to compile rather than silently picking up a different value.
	 */
	public static final int err_title_get_tournamentss = 0x7f0c00b3;

	public static final int err_title_image_upload = 0x7f0c00b4;

	public static final int err_title_invalid_form_data = 0x7f0c00b5;

	public static final int err_title_invalid_metadata = 0x7f0c00b6;

	public static final int err_title_login = 0x7f0c00b7;

	public static final int err_title_network_error = 0x7f0c00b8;

	public static final int err_title_network_timeout = 0x7f0c00b9;

	public static final int err_title_no_email_client = 0x7f0c00ba;

	public static final int err_title_no_loc_services = 0x7f0c00bb;

	public static final int err_title_no_mock_loc_services = 0x7f0c00bc;

	public static final int err_title_no_sms_client = 0x7f0c00bd;

	public static final int err_title_no_sms_handler = 0x7f0c00be;

	public static final int err_title_replay_data = 0x7f0c00bf;

	public static final int err_title_reset_profile_pic = 0x7f0c00c0;

	public static final int err_title_restricted_state = 0x7f0c00c1;

	public static final int err_title_seeking_location = 0x7f0c00c2;

	public static final int err_title_send_bitcoin_to_partner = 0x7f0c00c3;

	public static final int err_title_service_update_in_progress = 0x7f0c00c4;

	public static final int err_title_start_tournament = 0x7f0c00c5;

	public static final int err_title_withdraw_funds = 0x7f0c00c6;

	public static final int err_unexpected_condition = 0x7f0c00c7;

	public static final int err_unknown_network_error = 0x7f0c00c8;

	/**
	 * Sorts before err_us_play_restricted_message because it is a prefix of that name, so the pair
	 * take 0x7f0c00c9 and 0x7f0c00ca.
	 */
	public static final int err_us_play_restricted = 0x7f0c00c9;

	public static final int err_us_play_restricted_message = 0x7f0c00ca;

	public static final int err_username_empty = 0x7f0c00cb;

	public static final int err_username_length = 0x7f0c00cc;

	public static final int err_username_or_email_empty = 0x7f0c00cd;

	/**
	 * Closes the err_ names at 0x7f0c00ce. The whole group spans 0x008d to 0x00ce: since 0xce −
	 * 0x8d is 65, that is 66 values with no gap.
	 */
	public static final int err_username_too_short = 0x7f0c00ce;

	public static final int expanded_user_me_dialog_title = 0x7f0c00cf;

	public static final int expanded_user_opponent_dialog_title = 0x7f0c00d0;

	public static final int facebook_authenticate_error = 0x7f0c00d1;

	public static final int facebook_login_label = 0x7f0c00d2;

	public static final int forgot_password_activity_label = 0x7f0c00d3;

	public static final int forgot_password_instructions = 0x7f0c00d4;

	public static final int forgot_password_link = 0x7f0c00d5;

	public static final int formatted_member_since = 0x7f0c00d6;

	public static final int formatted_score = 0x7f0c00d7;

	public static final int formatted_win_amount = 0x7f0c00d8;

	public static final int free_only_head_to_head_enter_again_text = 0x7f0c00d9;

	public static final int free_only_tournament_enter_again_text = 0x7f0c00da;

	public static final int games_played_label = 0x7f0c00db;

	public static final int head_to_head_enter_again_text = 0x7f0c00dc;

	/**
	 * The digit suffix lines up with position here: _0 is 0x7f0c00dd, _1 is 0x7f0c00de and _2 is
	 * 0x7f0c00df. Adding the digit to the _0 value gives the others, but only while no field is
	 * inserted between them.
	 */
	public static final int head_to_head_instructions_0 = 0x7f0c00dd;

	public static final int head_to_head_instructions_1 = 0x7f0c00de;

	public static final int head_to_head_instructions_2 = 0x7f0c00df;

	public static final int head_to_head_practice_footer_text = 0x7f0c00e0;

	public static final int head_to_head_tab = 0x7f0c00e1;

	public static final int hello_world = 0x7f0c00e2;

	public static final int hidden_pv_secret = 0x7f0c00e3;

	public static final int high_score_label = 0x7f0c00e4;

	public static final int install_date_label = 0x7f0c00e5;

	public static final int instant_replay = 0x7f0c00e6;

	public static final int insufficient_funds_message = 0x7f0c00e7;

	public static final int insufficient_funds_title = 0x7f0c00e8;

	public static final int insufficient_funds_toast = 0x7f0c00e9;

	public static final int invite_friends_button_label = 0x7f0c00ea;

	public static final int invite_friends_no_referrals = 0x7f0c00eb;

	public static final int invite_friends_referrals_header = 0x7f0c00ec;

	/**
	 * lab_ names sort before library_ because 'a' precedes 'i'. lab_ok here and ok further down
	 * are separate fields with values 0x7f0c00f1 and 0x7f0c0107, so neither can stand in for the
	 * other.
	 */
	public static final int lab_cancel = 0x7f0c00ed;

	public static final int lab_capture_video = 0x7f0c00ee;

	public static final int lab_choose_from_gallery = 0x7f0c00ef;

	public static final int lab_choose_option = 0x7f0c00f0;

	public static final int lab_ok = 0x7f0c00f1;

	public static final int lab_take_picture = 0x7f0c00f2;

	/**
	 * In this run, camel-case names sort by character code after the shared prefix. author
	 * precedes authorWebsite as its prefix, and libraryDescription, libraryName, libraryVersion
	 * and libraryWebsite follow the order D, N, V, W.
	 */
	public static final int library_roundedimageview_author = 0x7f0c00f3;

	public static final int library_roundedimageview_authorWebsite = 0x7f0c00f4;

	public static final int library_roundedimageview_isOpenSource = 0x7f0c00f5;

	public static final int library_roundedimageview_libraryDescription = 0x7f0c00f6;

	public static final int library_roundedimageview_libraryName = 0x7f0c00f7;

	public static final int library_roundedimageview_libraryVersion = 0x7f0c00f8;

	public static final int library_roundedimageview_libraryWebsite = 0x7f0c00f9;

	public static final int library_roundedimageview_licenseId = 0x7f0c00fa;

	public static final int library_roundedimageview_repositoryLink = 0x7f0c00fb;

	public static final int login_account_activity_label = 0x7f0c00fc;

	public static final int login_existing_account = 0x7f0c00fd;

	/**
	 * Last value before another hole: login_label is 0x7f0c00fe and maybe_later_button_label jumps
	 * to 0x7f0c0100, so no field takes 0x7f0c00ff.
	 */
	public static final int login_label = 0x7f0c00fe;

	public static final int maybe_later_button_label = 0x7f0c0100;

	public static final int my_games_activity_label = 0x7f0c0101;

	public static final int my_games_tab = 0x7f0c0102;

	public static final int no_button_label = 0x7f0c0103;

	public static final int no_updates_message = 0x7f0c0104;

	public static final int no_updates_title = 0x7f0c0105;

	public static final int not_now_button = 0x7f0c0106;

	public static final int ok = 0x7f0c0107;

	public static final int open_challenges_dialog_header = 0x7f0c0108;

	public static final int open_games_button = 0x7f0c0109;

	public static final int open_games_tab = 0x7f0c010a;

	public static final int open_head_to_head_action_title = 0x7f0c010b;

	public static final int opponent_activity_label = 0x7f0c010c;

	public static final int opponent_selected = 0x7f0c010d;

	public static final int paid_status = 0x7f0c010e;

	public static final int partner_wallet_connect = 0x7f0c010f;

	public static final int partner_wallet_install = 0x7f0c0110;

	public static final int partner_wallet_later = 0x7f0c0111;

	public static final int partner_wallet_launch = 0x7f0c0112;

	public static final int partner_wallet_launch_text = 0x7f0c0113;

	public static final int partner_wallet_send = 0x7f0c0114;

	public static final int partner_wallet_send_text = 0x7f0c0115;

	public static final int password = 0x7f0c0116;

	public static final int pd_confirm_password = 0x7f0c0117;

	public static final int pd_email = 0x7f0c0118;

	public static final int pd_existing_password = 0x7f0c0119;

	public static final int pd_new_password = 0x7f0c011a;

	public static final int pending_status = 0x7f0c011b;

	public static final int place_label = 0x7f0c011c;

	public static final int play_now = 0x7f0c011d;

	public static final int player_ic_label = 0x7f0c011e;

	public static final int practice_button = 0x7f0c011f;

	public static final int practice_tournament_instructions = 0x7f0c0120;

	public static final int preference_account_category = 0x7f0c0121;

	public static final int preference_activity_label = 0x7f0c0122;

	public static final int preference_email_edit = 0x7f0c0123;

	public static final int preference_email_edit_summary = 0x7f0c0124;

	public static final int preference_general_category = 0x7f0c0125;

	public static final int preference_location = 0x7f0c0126;

	public static final int preference_location_summary = 0x7f0c0127;

	public static final int preference_music_checkbox = 0x7f0c0128;

	public static final int preference_music_checkbox_summary = 0x7f0c0129;

	public static final int preference_password_edit = 0x7f0c012a;

	public static final int preference_password_edit_summary = 0x7f0c012b;

	public static final int preference_profile_pic = 0x7f0c012c;

	public static final int preference_profile_pic_summary = 0x7f0c012d;

	public static final int preference_push_notifications_checkbox = 0x7f0c012e;

	public static final int preference_push_notifications_checkbox_summary = 0x7f0c012f;

	public static final int preference_sound_checkbox = 0x7f0c0130;

	public static final int preference_sound_checkbox_summary = 0x7f0c0131;

	public static final int prizes_intro_text = 0x7f0c0132;

	public static final int prizes_label = 0x7f0c0133;

	public static final int pro_tournament_button_label = 0x7f0c0134;

	public static final int provably_fair_activity_label = 0x7f0c0135;

	public static final int provably_fair_client_seed = 0x7f0c0136;

	public static final int provably_fair_client_seed_intro = 0x7f0c0137;

	public static final int provably_fair_description = 0x7f0c0138;

	public static final int provably_fair_header = 0x7f0c0139;

	public static final int provably_fair_intro = 0x7f0c013a;

	public static final int provably_fair_link = 0x7f0c013b;

	/**
	 * server_hash sorts before server_hash_intro as its prefix, and both come before server_secret
	 * because 'h' precedes 's'.
	 */
	public static final int provably_fair_server_hash = 0x7f0c013c;

	public static final int provably_fair_server_hash_intro = 0x7f0c013d;

	public static final int provably_fair_server_secret = 0x7f0c013e;

	public static final int rate_app_body = 0x7f0c013f;

	public static final int rate_app_btn_maybe_later = 0x7f0c0140;

	public static final int rate_app_btn_no_thanks = 0x7f0c0141;

	public static final int rate_app_btn_rate = 0x7f0c0142;

	public static final int rate_app_title = 0x7f0c0143;

	public static final int referral_payment = 0x7f0c0144;

	public static final int referral_payment_amount_label = 0x7f0c0145;

	public static final int referral_payment_date_label = 0x7f0c0146;

	public static final int register_new_account = 0x7f0c0147;

	public static final int replay_link = 0x7f0c0148;

	public static final int reset_password_button_label = 0x7f0c0149;

	public static final int retype_password = 0x7f0c014a;

	public static final int same_login_credentials = 0x7f0c014b;

	public static final int score_to_beat = 0x7f0c014c;

	public static final int scoreboard_label = 0x7f0c014d;

	/**
	 * line1 and line2 differ only in the final digit, so '1' before '2' gives them the adjacent
	 * values 0x7f0c014e and 0x7f0c014f.
	 */
	public static final int scoreboard_user_stats_line1 = 0x7f0c014e;

	public static final int scoreboard_user_stats_line2 = 0x7f0c014f;

	public static final int select_button_label = 0x7f0c0150;

	public static final int select_image_source_title = 0x7f0c0151;

	public static final int send_bitcoin = 0x7f0c0152;

	public static final int set_client_seed_button_label = 0x7f0c0153;

	public static final int set_username_button_label = 0x7f0c0154;

	/**
	 * set_username_text at 0x7f0c0155 is followed by status_label at 0x7f0c0159. The three values
	 * 0x7f0c0156 to 0x7f0c0158 are not declared here, making this the widest gap in the table.
	 */
	public static final int set_username_text = 0x7f0c0155;

	public static final int status_label = 0x7f0c0159;

	public static final int store_picture_message = 0x7f0c015a;

	public static final int store_picture_title = 0x7f0c015b;

	/**
	 * The submenu_ run takes 15 consecutive values, from 0x7f0c015c to 0x7f0c016a, since 0x16a −
	 * 0x15c is 14.
	 */
	public static final int submenu_check_for_update = 0x7f0c015c;

	public static final int submenu_choose_friend = 0x7f0c015d;

	public static final int submenu_contact_us = 0x7f0c015e;

	public static final int submenu_deposit = 0x7f0c015f;

	public static final int submenu_install_application = 0x7f0c0160;

	public static final int submenu_invite_friends = 0x7f0c0161;

	public static final int submenu_label = 0x7f0c0162;

	public static final int submenu_logout = 0x7f0c0163;

	public static final int submenu_my_account = 0x7f0c0164;

	public static final int submenu_my_games = 0x7f0c0165;

	public static final int submenu_practice_game = 0x7f0c0166;

	public static final int submenu_preferences = 0x7f0c0167;

	public static final int submenu_provably_fair = 0x7f0c0168;

	public static final int submenu_terms_and_conditions = 0x7f0c0169;

	public static final int submenu_withdraw = 0x7f0c016a;

	public static final int terms_and_conditions_agreement = 0x7f0c016b;

	/**
	 * terms_and_conditions_link at 0x7f0c016c is followed by text_invite_body at 0x7f0c016e, so
	 * 0x7f0c016d is the last hole in the sequence.
	 */
	public static final int terms_and_conditions_link = 0x7f0c016c;

	public static final int text_invite_body = 0x7f0c016e;

	public static final int text_invite_header = 0x7f0c016f;

	public static final int text_practice_score = 0x7f0c0170;

	public static final int title_activity_video_ad_more_games = 0x7f0c0171;

	public static final int title_forgot_password_success = 0x7f0c0172;

	public static final int tournament_ends_label = 0x7f0c0173;

	public static final int tournament_enter_again_text = 0x7f0c0174;

	public static final int tournament_ic_label = 0x7f0c0175;

	/**
	 * Like the head_to_head_instructions_ trio, these three sit on the consecutive values
	 * 0x7f0c0176 to 0x7f0c0178, so each digit equals the offset from the _0 value.
	 */
	public static final int tournament_instructions_0 = 0x7f0c0176;

	public static final int tournament_instructions_1 = 0x7f0c0177;

	public static final int tournament_instructions_2 = 0x7f0c0178;

	public static final int tournament_practice_footer_text = 0x7f0c0179;

	public static final int tournament_results_dialog_title = 0x7f0c017a;

	public static final int tournament_tab = 0x7f0c017b;

	public static final int transfer_to_partner_title = 0x7f0c017c;

	public static final int upgrade_app_activity_label = 0x7f0c017d;

	public static final int uploading_profile_pic_message = 0x7f0c017e;

	public static final int uploading_profile_pic_title = 0x7f0c017f;

	/**
	 * The bare name sorts first, then username_label and username_or_email by the character after
	 * the underscore, giving 0x7f0c0180, 0x7f0c0181 and 0x7f0c0182.
	 */
	public static final int username = 0x7f0c0180;

	public static final int username_label = 0x7f0c0181;

	public static final int username_or_email = 0x7f0c0182;

	public static final int versus = 0x7f0c0183;

	public static final int video_ad_activity_label = 0x7f0c0184;

	public static final int video_ad_more_games_activity_label = 0x7f0c0185;

	public static final int video_ad_shown = 0x7f0c0186;

	public static final int waiting_score = 0x7f0c0187;

	public static final int wallet_buy_button_place_holder = 0x7f0c0188;

	public static final int watch_video_button = 0x7f0c0189;

	public static final int webview_activity_label = 0x7f0c018a;

	public static final int winner_display_results = 0x7f0c018b;

	public static final int winner_gets = 0x7f0c018c;

	public static final int with_friends_dialog_message = 0x7f0c018d;

	public static final int with_friends_dialog_title = 0x7f0c018e;

	public static final int withdraw_funds_button_label = 0x7f0c018f;

	public static final int withdraw_funds_success_text = 0x7f0c0190;

	public static final int withdraw_funds_success_title = 0x7f0c0191;

	public static final int withdraw_to_address = 0x7f0c0192;

	/**
	 * withdraw_ names precede withdrawal_ names because, after the shared "withdraw", '_' (95)
	 * sorts before 'a' (97). That is why withdraw_to_address is 0x7f0c0192 and this field is
	 * 0x7f0c0193.
	 */
	public static final int withdrawal_amount = 0x7f0c0193;

	public static final int withdrawal_processed_body_fmt = 0x7f0c0194;

	public static final int withdrawal_processed_title = 0x7f0c0195;

	public static final int world_tab = 0x7f0c0196;

	public static final int yes_button_label = 0x7f0c0197;

	/**
	 * Highest value, 0x7f0c0198, which is 2131493272 in decimal and still below Integer.MAX_VALUE
	 * (2147483647), so every constant here is positive. Low halves 2 through 408 give 407 slots,
	 * and the 399 fields fill all but 8 of them: the holes at 0x001a, 0x008b–0x008c, 0x00ff,
	 * 0x0156–0x0158 and 0x016d. A new field needs a value not already taken, since two equal
	 * constants could not be told apart.
	 */
	public static final int you_are_entered_label = 0x7f0c0198;
}
