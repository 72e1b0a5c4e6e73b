/*
 * Gives fixed int identifiers to the names of views, layout pieces and a few option-like names,
 * one public static final int per name, in a final class with no methods and no state that
 * changes. Every field has a literal initializer, so each is a compile-time constant: code that
 * reads one gets the number copied in when it is compiled, and a value edited here stays old in
 * callers until they are rebuilt. Being constant expressions, the fields can also be switch case
 * labels, where two with the same value would be rejected as duplicate labels. Fields are listed
 * alphabetically, while related names tend to share consecutive values, so source order says
 * little about numeric order.
 */
package com.fennonia;

/**
 * View id constants for the app's layouts and menus.
 */
public final class ViewIds {
    /**
     * The four FlipMeterSpinner_image_ constants take the consecutive values 2131362245 to
     * 2131362248 in the order back_upper, back_lower, front_upper, front_lower, not the
     * alphabetical order they are declared in; for example back_lower (2131362246) is one above
     * back_upper (2131362245) though listed first.
     */
    public static final int FlipMeterSpinner_image_back_lower=2131362246;
    public static final int FlipMeterSpinner_image_back_upper=2131362245;
    public static final int FlipMeterSpinner_image_front_lower=2131362248;
    public static final int FlipMeterSpinner_image_front_upper=2131362247;
    /**
     * The abs__ constants form two runs: 2131361792 to 2131361797 (action_menu_divider,
     * action_menu_presenter, home, progress_circular, progress_horizontal, up) and 2131361835 to
     * 2131361868. In the second run edit_query, at 2131361857, is the only value without the abs__
     * prefix.
     */
    public static final int abs__action_bar=2131361851;
    public static final int abs__action_bar_container=2131361850;
    public static final int abs__action_bar_subtitle=2131361836;
    public static final int abs__action_bar_title=2131361835;
    public static final int abs__action_context_bar=2131361852;
    public static final int abs__action_menu_divider=2131361792;
    public static final int abs__action_menu_presenter=2131361793;
    public static final int abs__action_mode_bar=2131361856;
    public static final int abs__action_mode_bar_stub=2131361855;
    public static final int abs__action_mode_close_button=2131361839;
    public static final int abs__activity_chooser_view_content=2131361840;
    public static final int abs__checkbox=2131361847;
    public static final int abs__content=2131361853;
    public static final int abs__default_activity_button=2131361843;
    public static final int abs__expand_activities_button=2131361841;
    public static final int abs__home=2131361794;
    public static final int abs__icon=2131361845;
    public static final int abs__image=2131361842;
    public static final int abs__imageButton=2131361837;
    public static final int abs__list_item=2131361844;
    public static final int abs__progress_circular=2131361795;
    public static final int abs__progress_horizontal=2131361796;
    public static final int abs__radio=2131361848;
    public static final int abs__search_badge=2131361859;
    public static final int abs__search_bar=2131361858;
    public static final int abs__search_button=2131361860;
    public static final int abs__search_close_btn=2131361865;
    public static final int abs__search_edit_frame=2131361861;
    public static final int abs__search_go_btn=2131361867;
    public static final int abs__search_mag_icon=2131361862;
    public static final int abs__search_plate=2131361863;
    public static final int abs__search_src_text=2131361864;
    public static final int abs__search_voice_btn=2131361868;
    public static final int abs__shortcut=2131361849;
    public static final int abs__split_action_bar=2131361854;
    public static final int abs__submit_area=2131361866;
    public static final int abs__textButton=2131361838;
    public static final int abs__title=2131361846;
    public static final int abs__up=2131361797;
    public static final int account_balance=2131361925;
    public static final int account_balance_container=2131361997;
    /**
     * action_settings (2131362278) and head_to_head_menu_item (2131362277) are the two highest
     * values in the class, just above the widget_flipmeter_spinner run that ends at 2131362276.
     */
    public static final int action_settings=2131362278;
    public static final int activity_spinner=2131362006;
    /**
     * adjust_height (2131361800) and adjust_width (2131361801) sit inside an unbroken run from
     * none at 2131361798 to small at 2131361834. That run mostly holds option-like names such as
     * slide, clamp, listMode, holo_dark, sandbox and large, and the numbering gives no sign that
     * separates them from the view names.
     */
    public static final int adjust_height=2131361800;
    public static final int adjust_width=2131361801;
    /**
     * default_target at 2131362056 through increment_target at 2131362065 form one run of ten
     * consecutive values. From the bottom up: default_target, default_label, position_target,
     * colour_target, anim1_target, anim2_target, custom_target, tab_btn, click_target,
     * increment_target.
     */
    public static final int anim1_target=2131362060;
    public static final int anim2_target=2131362061;
    public static final int app_tray_container=2131361878;
    public static final int app_tray_icon=2131362020;
    public static final int app_tray_inner_container=2131361880;
    public static final int app_tray_title=2131361998;
    public static final int available_balance=2131361974;
    public static final int available_balance_explanation=2131361975;
    public static final int average_score=2131362081;
    public static final int badge=2131362215;
    /**
     * bitcoinSymbol (2131361924) and bitcoin_symbol (2131361973) differ only in spelling but hold
     * different values, so using one where the other is meant refers to a different id.
     */
    public static final int bitcoinSymbol=2131361924;
    public static final int bitcoin_symbol=2131361973;
    public static final int block_button=2131362133;
    public static final int body_text_id=2131362010;
    public static final int book_now=2131361826;
    public static final int button_container=2131362231;
    public static final int buyButton=2131361823;
    public static final int buy_now=2131361827;
    public static final int buy_with_google=2131361828;
    public static final int camera_source=2131362207;
    public static final int cancel_button=2131362017;
    public static final int center_container=2131362189;
    public static final int challenge_friend_button_label=2131362237;
    public static final int choose_opponent_outer_view=2131361926;
    public static final int clamp=2131361806;
    public static final int classic=2131361830;
    public static final int classic_tournament_button_label=2131362236;
    public static final int click_target=2131362064;
    public static final int client_seed_edit=2131361988;
    public static final int close_button=2131362071;
    public static final int close_dialog=2131362082;
    public static final int colour_target=2131362059;
    /**
     * The 25 constants sharing this line's prefix fill 2131362030 to 2131362055. picker_subtitle,
     * at 2131362045, is the only unprefixed value inside that range.
     */
    public static final int com_facebook_body_frame=2131362048;
    public static final int com_facebook_button_xout=2131362050;
    public static final int com_facebook_login_activity_progress_bar=2131362032;
    public static final int com_facebook_picker_activity_circle=2131362031;
    public static final int com_facebook_picker_checkbox=2131362034;
    public static final int com_facebook_picker_checkbox_stub=2131362038;
    public static final int com_facebook_picker_divider=2131362042;
    public static final int com_facebook_picker_done_button=2131362041;
    public static final int com_facebook_picker_image=2131362035;
    public static final int com_facebook_picker_list_section_header=2131362039;
    public static final int com_facebook_picker_list_view=2131362030;
    public static final int com_facebook_picker_profile_pic_stub=2131362036;
    public static final int com_facebook_picker_row_activity_circle=2131362033;
    public static final int com_facebook_picker_search_text=2131362047;
    public static final int com_facebook_picker_title=2131362037;
    public static final int com_facebook_picker_title_bar=2131362044;
    public static final int com_facebook_picker_title_bar_stub=2131362043;
    public static final int com_facebook_picker_top_bar=2131362040;
    public static final int com_facebook_search_bar_view=2131362046;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer=2131362052;
    public static final int com_facebook_tooltip_bubble_view_text_body=2131362051;
    public static final int com_facebook_tooltip_bubble_view_top_pointer=2131362049;
    public static final int com_facebook_usersettingsfragment_login_button=2131362055;
    public static final int com_facebook_usersettingsfragment_logo_image=2131362053;
    public static final int com_facebook_usersettingsfragment_profile_name=2131362054;
    public static final int connect_button=2131362138;
    public static final int copy_address_button=2131361971;
    public static final int create_account=2131361946;
    /**
     * main_layout_container at 2131362077 is followed by creation_date, games_played, high_score,
     * average_score, close_dialog, tournament_title and tournament_date at 2131362078 to
     * 2131362084, just before slot_0 at 2131362085.
     */
    public static final int creation_date=2131362078;
    public static final int custom_target=2131362062;
    public static final int decline_challenge_button=2131362131;
    public static final int default_label=2131362057;
    public static final int default_target=2131362056;
    /**
     * deposit_funds_view at 2131361968 starts a run that ends at withdraw_funds_button,
     * 2131361979. Receive address qrcode and value, copy_address_button, withdraw_funds_view,
     * bitcoin_symbol, available_balance and its explanation, withdrawal_amount_edit, scan_address
     * and withdraw_to_address_edit fill the values between.
     */
    public static final int deposit_funds_view=2131361968;
    public static final int description_wv=2131361870;
    public static final int dialog_body=2131362135;
    public static final int dialog_title=2131362134;
    public static final int disableHome=2131361811;
    /**
     * displayintentextra (2131361954) and returnValue (2131361955) are adjacent values, sitting
     * between login_existing_account (2131361953) and main_menu_outer_view (2131361956).
     */
    public static final int displayintentextra=2131361954;
    public static final int donate_with_google=2131361829;
    public static final int download_indicator=2131361872;
    public static final int download_progress=2131361871;
    public static final int edit_query=2131361857;
    public static final int email_address=2131361941;
    public static final int email_label=2131361940;
    public static final int empty_view=2131361934;
    public static final int enter_challenge_button=2131362130;
    public static final int enter_tournament_button=2131361905;
    public static final int entry_fee=2131361891;
    public static final int entry_fee_container=2131361890;
    public static final int entry_fee_outer_container=2131361907;
    public static final int entry_fee_value=2131361908;
    public static final int entry_results_container=2131361895;
    /**
     * error_header_text_id (2131362015) and error_body_text_id (2131362016) parallel
     * header_text_id (2131362009) and body_text_id (2131362010). Mixing the two pairs up gives a
     * different id, not the same one.
     */
    public static final int error_body_text_id=2131362016;
    public static final int error_container=2131362014;
    public static final int error_header_text_id=2131362015;
    public static final int facebook_source=2131362209;
    /**
     * Each place group of eight follows its slot constant in a fixed order. For first place:
     * label_container 2131362086, trophy 2131362087, label 2131362088, prize 2131362089,
     * profile_pic 2131362090, username 2131362091, score 2131362092, progress_bar 2131362093.
     * Second, third and fourth repeat this 9 higher each time, so second_score is 2131362101 and
     * fourth_score is 2131362119.
     */
    public static final int first_place_label=2131362088;
    public static final int first_place_label_container=2131362086;
    public static final int first_place_trophy=2131362087;
    public static final int first_prize=2131362089;
    public static final int first_profile_pic=2131362090;
    public static final int first_progress_bar=2131362093;
    /**
     * Unlike the place groups, the four replay constants are consecutive: first_replay 2131362177,
     * second 2131362178, third 2131362179, fourth 2131362180.
     */
    public static final int first_replay=2131362177;
    public static final int first_score=2131362092;
    public static final int first_username=2131362091;
    /**
     * In both ad view pairs the adview constant is exactly one above its _adview_container:
     * 2131361915 and 2131361916, then 2131361917 and 2131361918. Together they close the
     * tournament run that ends at 2131361918.
     */
    public static final int flurry_adview=2131361918;
    public static final int flurry_adview_container=2131361917;
    public static final int forgot_password_container=2131361948;
    public static final int forgot_password_instrctions=2131361949;
    public static final int forgot_password_link=2131361877;
    public static final int fourth_place_label=2131362115;
    public static final int fourth_place_label_container=2131362113;
    public static final int fourth_place_trophy=2131362114;
    public static final int fourth_prize=2131362116;
    public static final int fourth_profile_pic=2131362117;
    public static final int fourth_progress_bar=2131362120;
    public static final int fourth_replay=2131362180;
    public static final int fourth_score=2131362119;
    public static final int fourth_username=2131362118;
    /**
     * linear_target at 2131362216 through tablerow_group_target at 2131362226 is one consecutive
     * run. It includes relative_label, frame_target, tableLayout1, tableRow1, table_target and the
     * three other _group_target names.
     */
    public static final int frame_group_target=2131362225;
    public static final int frame_target=2131362219;
    /**
     * free_buttons_container at 2131362227 through wallet_withdraw_button_label at 2131362243 is
     * one run of buttons and labels. For example pro_tournament_button is 2131362234 and its label
     * 2131362235, and wallet_deposit_button is 2131362240 and its label 2131362242.
     */
    public static final int free_buttons_container=2131362227;
    public static final int free_headtohead_button=2131362229;
    public static final int free_only_container=2131361959;
    public static final int free_practice_button=2131362230;
    public static final int free_tournament_button=2131362228;
    public static final int free_wallet_button=2131362232;
    public static final int friend_icon_image=2131361992;
    public static final int galery_source=2131362208;
    public static final int game_list_view=2131361999;
    public static final int gameSurfaceView=2131361884;
    public static final int games_played=2131362079;
    public static final int google_play_button=2131362072;
    public static final int grayscale=2131361831;
    /**
     * head_to_head_dialog_title at 2131362123 starts a run through launch_text at 2131362143. It
     * covers the opponent and user pictures, names and scores, prize, the enter, decline,
     * maybe_later and block buttons, dialog_title and dialog_body, and the install, connect, send
     * and launch buttons with their containers.
     */
    public static final int head_to_head_dialog_title=2131362123;
    public static final int head_to_head_icon=2131361923;
    public static final int head_to_head_menu_item=2131362277;
    public static final int header_container=2131361964;
    public static final int header_text_id=2131362009;
    public static final int height_adjuster=2131362176;
    public static final int high_score=2131362080;
    public static final int holo_dark=2131361818;
    public static final int holo_light=2131361819;
    public static final int homeAsUp=2131361812;
    public static final int hybrid=2131361802;
    public static final int imgLogo=2131361874;
    public static final int img_button=2131362175;
    public static final int img_head_to_head_icon=2131362163;
    public static final int img_view=2131362214;
    public static final int increment_target=2131362065;
    public static final int inner_wallet_button_container=2131362239;
    public static final int install_button=2131362137;
    public static final int install_connect_button_container=2131362136;
    public static final int install_date=2131362156;
    /**
     * invite_outer_container at 2131361927 through empty_view at 2131361934 are consecutive: inner
     * container, text_invite_container, the three invite buttons in the order listed by value
     * (1930, 1931, 1932), then opponent_grid_view.
     */
    public static final int invite_email_button=2131361931;
    public static final int invite_facebook_button=2131361930;
    public static final int invite_friends_button=2131361996;
    public static final int invite_friends_intro_text=2131361993;
    public static final int invite_friends_listview=2131361995;
    public static final int invite_friends_no_referrals=2131361994;
    public static final int invite_friends_view=2131361991;
    public static final int invite_inner_container=2131361928;
    public static final int invite_outer_container=2131361927;
    public static final int invite_sms_button=2131361932;
    public static final int large=2131361833;
    public static final int launch_button=2131362142;
    public static final int launch_text=2131362143;
    /**
     * The two winner layouts repeat one order at an offset of 6: layout, winner_profile_pic,
     * winner_results_container, winner_username, winner_results, timestamp. layout_one is
     * 2131362252 and layout_two 2131362258; timestamp_one is 2131362257 and timestamp_two
     * 2131362263.
     */
    public static final int layout_one=2131362252;
    public static final int layout_two=2131362258;
    public static final int linear_group_target=2131362223;
    public static final int linear_target=2131362216;
    public static final int listMode=2131361809;
    public static final int list_item_icon=2131362181;
    public static final int list_item_text=2131362182;
    public static final int listview_container=2131361902;
    /**
     * location (2131362187) and opponent_location (2131362184) are separate values in the same
     * run; the opponent_ prefix is what tells them apart.
     */
    public static final int location=2131362187;
    public static final int login_existing_account=2131361953;
    public static final int login_form_container=2131361952;
    public static final int mainMenuBackground=2131361957;
    public static final int main_container=2131362008;
    public static final int main_layout_container=2131362077;
    /**
     * main_menu_outer_view at 2131361956 through tournament_spec_container at 2131361967 are
     * consecutive. They cover mainMenuBackground, user_button_container, free_only_container,
     * pro_app_container, winner_display_container, tournament_view, sponsor_image,
     * header_container, tournament_summary and prizes_label.
     */
    public static final int main_menu_outer_view=2131361956;
    public static final int match_parent=2131361825;
    public static final int maybe_later_button=2131362132;
    public static final int member_since=2131362186;
    public static final int mirror=2131361807;
    public static final int monochrome=2131361832;
    public static final int mopub_adview=2131361916;
    public static final int mopub_adview_container=2131361915;
    public static final int more_icon=2131362188;
    public static final int no_thanks_button=2131362155;
    public static final int none=2131361798;
    public static final int normal=2131361803;
    public static final int not_now_button=2131362013;
    public static final int ok_button=2131362121;
    public static final int open_games_button=2131361906;
    public static final int open_head_to_head_listview=2131361985;
    public static final int open_head_to_head_view=2131361984;
    public static final int opponent_grid_view=2131361933;
    public static final int opponent_location=2131362184;
    public static final int opponent_profile_pic=2131362124;
    public static final int opponent_score=2131362128;
    public static final int opponent_username=2131362125;
    public static final int outer_auth_container=2131361873;
    public static final int outer_container=2131361869;
    /**
     * In the account-creation run starting at 2131361938, each label is one below its field:
     * email_label 2131361940 and email_address 2131361941, password_label 2131361942 and password
     * 2131361943, retype_password_label 2131361944 and retype_password 2131361945.
     */
    public static final int outer_create_account_container=2131361938;
    public static final int outer_login_container=2131361947;
    public static final int outer_view_container=2131361883;
    public static final int p_enter_tournament_button=2131361913;
    public static final int password=2131361943;
    public static final int password_label=2131361942;
    public static final int payout_divider=2131362249;
    /**
     * The pd_ constants fall into two runs: pd_email, pd_ok and pd_cancel at 2131362204 to
     * 2131362206, and the three password ones at 2131362211 to 2131362213. camera_source,
     * galery_source, facebook_source and reset_source sit between them at 2131362207 to
     * 2131362210.
     */
    public static final int pd_cancel=2131362206;
    public static final int pd_confirm_password=2131362213;
    public static final int pd_email=2131362204;
    public static final int pd_existing_password=2131362211;
    public static final int pd_new_password=2131362212;
    public static final int pd_ok=2131362205;
    public static final int pending_participant=2131362191;
    public static final int pending_participant_container=2131362190;
    public static final int picker_subtitle=2131362045;
    public static final int pic_and_name_container=2131361920;
    public static final int place_label=2131362250;
    public static final int player_ic=2131361898;
    public static final int position_target=2131362058;
    public static final int post_game_view=2131361886;
    public static final int practice_button=2131361914;
    public static final int practice_button_container=2131361912;
    public static final int practice_footer_container=2131361909;
    public static final int practice_footer_text=2131361911;
    public static final int practice_header_container=2131361887;
    public static final int practice_score_text=2131361910;
    public static final int practice_trophy_image=2131361888;
    public static final int production=2131361820;
    public static final int profile_pic=2131361921;
    public static final int progressBar=2131361882;
    public static final int prize=2131362129;
    public static final int prize_amount=2131362251;
    public static final int prizes_label=2131361966;
    public static final int pro_app_container=2131361960;
    public static final int pro_tournament_button=2131362234;
    public static final int pro_tournament_button_label=2131362235;
    public static final int promo_image=2131362070;
    /**
     * provably_fair_view at 2131361986 heads a run of five: server_hash 2131361987,
     * client_seed_edit 2131361988, set_client_seed_button 2131361989, text_link 2131361990.
     */
    public static final int provably_fair_server_hash=2131361987;
    public static final int provably_fair_text_link=2131361990;
    public static final int provably_fair_view=2131361986;
    /**
     * rate_app_title at 2131362151 starts a run through referral_payment_amount at 2131362161. It
     * covers fivestar, body, button, no_thanks_button, install_date, status and the referral date
     * and amount, each label one below its value.
     */
    public static final int rate_app_body=2131362153;
    public static final int rate_app_button=2131362154;
    public static final int rate_app_fivestar=2131362152;
    public static final int rate_app_title=2131362151;
    public static final int receive_address_qrcode=2131361969;
    public static final int receive_address_value=2131361970;
    public static final int referral_payment_amount=2131362161;
    public static final int referral_payment_amount_label=2131362160;
    public static final int referral_payment_date=2131362159;
    public static final int referral_payment_date_label=2131362158;
    public static final int relative_group_target=2131362224;
    public static final int relative_label=2131362217;
    public static final int relative_target=2131362218;
    public static final int repeat=2131361808;
    public static final int reset_password_button=2131361951;
    public static final int reset_source=2131362210;
    public static final int retype_password=2131361945;
    public static final int retype_password_label=2131361944;
    public static final int returnValue=2131361955;
    /**
     * list_item_icon at 2131362181 through tab3 at 2131362198 are consecutive. They include
     * root_view, stats_button, member_since, location, the pending_participant pair, score,
     * user_stats, winner_line, subtitle and the three tabs.
     */
    public static final int root_view=2131362183;
    public static final int same_login_credentials=2131361879;
    public static final int sandbox=2131361821;
    public static final int satellite=2131361804;
    public static final int scan_address=2131361977;
    public static final int score=2131362192;
    public static final int scoreboard_container=2131361900;
    public static final int scoreboard_label=2131361901;
    public static final int scoreboard_list=2131361903;
    public static final int second_place_label=2131362097;
    public static final int second_place_label_container=2131362095;
    public static final int second_place_trophy=2131362096;
    public static final int second_prize=2131362098;
    public static final int second_profile_pic=2131362099;
    public static final int second_progress_bar=2131362102;
    public static final int second_replay=2131362178;
    public static final int second_score=2131362101;
    public static final int second_username=2131362100;
    public static final int selectionDetails=2131361824;
    public static final int send_button=2131362140;
    public static final int send_launch_button_container=2131362139;
    public static final int send_text=2131362141;
    public static final int set_client_seed_button=2131361989;
    public static final int set_username_button=2131361983;
    public static final int set_username_edit_text=2131361981;
    public static final int set_username_error=2131361982;
    /**
     * set_username_view (2131361980), its edit text, error and button take four consecutive
     * values. open_head_to_head_view and its listview follow at 2131361984 and 2131361985.
     */
    public static final int set_username_view=2131361980;
    public static final int showCustom=2131361813;
    public static final int showHome=2131361814;
    public static final int showTitle=2131361815;
    public static final int slide=2131361799;
    /**
     * The slot constants step by 9: slot_0 2131362085, slot_1 2131362094, slot_2 2131362103,
     * slot_3 2131362112. This leaves room for the eight place constants after each slot.
     */
    public static final int slot_0=2131362085;
    public static final int slot_1=2131362094;
    public static final int slot_2=2131362103;
    public static final int slot_3=2131362112;
    public static final int small=2131361834;
    public static final int sponsor_image=2131361963;
    public static final int start_activity=2131362007;
    public static final int stats_button=2131362185;
    public static final int status=2131362157;
    public static final int strict_sandbox=2131361822;
    public static final int subtitle=2131362195;
    public static final int success_container=2131362018;
    public static final int tab1=2131362196;
    public static final int tab2=2131362197;
    public static final int tab3=2131362198;
    public static final int tabMode=2131361810;
    public static final int tab_btn=2131362063;
    public static final int tableLayout1=2131362220;
    public static final int tableRow1=2131362221;
    public static final int table_target=2131362222;
    public static final int tablerow_group_target=2131362226;
    public static final int terms_link=2131361876;
    public static final int terms_text=2131361875;
    public static final int terrain=2131361805;
    public static final int text_invite_container=2131361929;
    public static final int third_place_label=2131362106;
    public static final int third_place_label_container=2131362104;
    public static final int third_place_trophy=2131362105;
    public static final int third_prize=2131362107;
    public static final int third_profile_pic=2131362108;
    public static final int third_progress_bar=2131362111;
    public static final int third_replay=2131362179;
    public static final int third_score=2131362110;
    public static final int third_username=2131362109;
    public static final int timestamp_one=2131362257;
    public static final int timestamp_two=2131362263;
    /**
     * title_text, activity_spinner, start_activity and main_container take 2131362005 to
     * 2131362008, just before header_text_id at 2131362009.
     */
    public static final int title_text=2131362005;
    public static final int tournament_buttons_container=2131362233;
    public static final int tournament_date=2131362084;
    public static final int tournament_ends=2131361899;
    /**
     * tournament_name at 2131361889 through the ad containers at 2131361918 form the tournament
     * run. practice_header_container (2131361887) and practice_trophy_image (2131361888) sit just
     * below it.
     */
    public static final int tournament_header_container=2131361892;
    public static final int tournament_ic=2131361897;
    public static final int tournament_mode_buttons_container=2131361904;
    public static final int tournament_name=2131361889;
    public static final int tournament_spec_container=2131361967;
    public static final int tournament_summary=2131361965;
    public static final int tournament_title=2131362083;
    public static final int tournament_trophy_image=2131361893;
    public static final int tournament_view=2131361962;
    /**
     * outer_view_container, gameSurfaceView, ui_action_mode_blocker and post_game_view take
     * 2131361883 to 2131361886. ui_blocker is 2131361881, four below ui_action_mode_blocker.
     */
    public static final int ui_action_mode_blocker=2131361885;
    public static final int ui_blocker=2131361881;
    public static final int useLogo=2131361816;
    public static final int user_acount_container=2131361919;
    public static final int user_button_container=2131361958;
    public static final int user_profile_pic=2131362126;
    public static final int user_stats=2131362193;
    public static final int user_username=2131362127;
    /**
     * username (2131361896) and username_label (2131361939) are far apart, unlike the email and
     * password label pairs. A label is not always one below the field of the same name.
     */
    public static final int username=2131361896;
    public static final int username_label=2131361939;
    public static final int username_or_email=2131361950;
    public static final int username_text=2131361922;
    public static final int video_ad_buttons_container=2131362011;
    public static final int wallet_buttons_container=2131362238;
    public static final int wallet_deposit_button=2131362240;
    public static final int wallet_deposit_button_label=2131362242;
    public static final int wallet_withdraw_button_label=2131362243;
    /**
     * This button (2131362241) pairs with wallet_withdraw_button_label (2131362243). Code must use
     * each name exactly as declared, since the two are not spelled alike.
     */
    public static final int wallet_withdrwaw_button=2131362241;
    public static final int watch_video_button=2131362012;
    public static final int webView=2131362019;
    /**
     * The widget_flipmeter_spinner values fall as the name's place grows: 1 is 2131362276, 10 is
     * 2131362275, 100 is 2131362274, 1k 2131362273, 10k 2131362272, 100k 2131362271, 1M
     * 2131362270, 10M 2131362269. Then decimal 2131362268, then 100M 2131362267, 1B 2131362266,
     * 10B 2131362265 and 100B 2131362264.
     */
    public static final int widget_flipmeter_spinner_1=2131362276;
    public static final int widget_flipmeter_spinner_10=2131362275;
    public static final int widget_flipmeter_spinner_100=2131362274;
    public static final int widget_flipmeter_spinner_100B=2131362264;
    public static final int widget_flipmeter_spinner_100M=2131362267;
    public static final int widget_flipmeter_spinner_100k=2131362271;
    public static final int widget_flipmeter_spinner_10B=2131362265;
    public static final int widget_flipmeter_spinner_10M=2131362269;
    public static final int widget_flipmeter_spinner_10k=2131362272;
    public static final int widget_flipmeter_spinner_1B=2131362266;
    public static final int widget_flipmeter_spinner_1M=2131362270;
    public static final int widget_flipmeter_spinner_1k=2131362273;
    public static final int widget_flipmeter_spinner_decimal=2131362268;
    public static final int winner_display_container=2131361961;
    public static final int winner_line=2131362194;
    public static final int winner_profile_pic_one=2131362253;
    public static final int winner_profile_pic_two=2131362259;
    public static final int winner_results_container_one=2131362254;
    public static final int winner_results_container_two=2131362260;
    public static final int winner_results_one=2131362256;
    public static final int winner_results_two=2131362262;
    public static final int winner_username_one=2131362255;
    public static final int winner_username_two=2131362261;
    public static final int withdraw_funds_button=2131361979;
    public static final int withdraw_funds_view=2131361972;
    public static final int withdraw_to_address_edit=2131361978;
    public static final int withdrawal_amount_edit=2131361976;
    public static final int wrap_content=2131361817;
    /**
     * you_are_entered (2131361894) lies in the tournament run, between tournament_trophy_image
     * (2131361893) and entry_results_container (2131361895).
     */
    public static final int you_are_entered=2131361894;
}
