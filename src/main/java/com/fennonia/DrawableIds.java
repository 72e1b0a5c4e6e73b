/*
 * Gives each drawable name a fixed int and does nothing else: there are no methods, no mutable
 * state and no call order to respect. Values climb with the listing in blocks of consecutive
 * numbers, broken by short unnamed stretches and by one entry placed out of sequence. Arithmetic
 * between two names holds only inside a block; across a gap or on the out-of-order entry, only the
 * exact value written for a name can be relied on.
 */
package com.fennonia;

/**
 * Holds only int constants, one per name, all distinct. Two names sharing a value could not be
 * told apart by code that sees only the int. Each field is static final with a literal
 * initializer, so it is a compile-time constant that javac copies into every class reading it.
 * Changing a value here does not reach already compiled callers until they are rebuilt too. The
 * fields are plain ints, so the compiler accepts any int where one of these is expected.
 */
public final class DrawableIds {
    /**
     * The lowest value: 2130837504 is 0x7F020000 in hex. Every value here shares the upper 16 bits
     * 0x7F02 and differs only in the low 16 bits, from 0x0000 to 0x0197.
     */
    public static final int abs__ab_bottom_solid_dark_holo = 2130837504;
    /**
     * Together with the entry above, this starts a run in which every name is exactly one higher
     * than the one before it, continuing unbroken through bg_app_tray, so no value from 2130837504
     * to 2130837634 is left unnamed.
     */
    public static final int abs__ab_bottom_solid_inverse_holo = 2130837505;
    public static final int abs__ab_bottom_solid_light_holo = 2130837506;
    public static final int abs__ab_bottom_transparent_dark_holo = 2130837507;
    public static final int abs__ab_bottom_transparent_light_holo = 2130837508;
    public static final int abs__ab_share_pack_holo_dark = 2130837509;
    public static final int abs__ab_share_pack_holo_light = 2130837510;
    public static final int abs__ab_solid_dark_holo = 2130837511;
    public static final int abs__ab_solid_light_holo = 2130837512;
    /**
     * Parity says nothing about dark or light: abs__ab_solid_dark_holo is odd at 2130837511 while
     * abs__ab_stacked_solid_dark_holo is even at 2130837514, because this single shadow entry
     * between them shifts the pairing.
     */
    public static final int abs__ab_solid_shadow_holo = 2130837513;
    public static final int abs__ab_stacked_solid_dark_holo = 2130837514;
    public static final int abs__ab_stacked_solid_light_holo = 2130837515;
    public static final int abs__ab_stacked_transparent_dark_holo = 2130837516;
    public static final int abs__ab_stacked_transparent_light_holo = 2130837517;
    public static final int abs__ab_transparent_dark_holo = 2130837518;
    public static final int abs__ab_transparent_light_holo = 2130837519;
    public static final int abs__activated_background_holo_dark = 2130837520;
    public static final int abs__activated_background_holo_light = 2130837521;
    /**
     * These eight btn_cab_done names fill 2130837522 to 2130837529, and within each pair the dark
     * form is one below its light partner.
     */
    public static final int abs__btn_cab_done_default_holo_dark = 2130837522;
    public static final int abs__btn_cab_done_default_holo_light = 2130837523;
    public static final int abs__btn_cab_done_focused_holo_dark = 2130837524;
    public static final int abs__btn_cab_done_focused_holo_light = 2130837525;
    public static final int abs__btn_cab_done_holo_dark = 2130837526;
    public static final int abs__btn_cab_done_holo_light = 2130837527;
    public static final int abs__btn_cab_done_pressed_holo_dark = 2130837528;
    public static final int abs__btn_cab_done_pressed_holo_light = 2130837529;
    /**
     * The four cab_background names take 2130837530 to 2130837533, bottom pair first, then top
     * pair, each dark before light.
     */
    public static final int abs__cab_background_bottom_holo_dark = 2130837530;
    public static final int abs__cab_background_bottom_holo_light = 2130837531;
    public static final int abs__cab_background_top_holo_dark = 2130837532;
    public static final int abs__cab_background_top_holo_light = 2130837533;
    public static final int abs__ic_ab_back_holo_dark = 2130837534;
    public static final int abs__ic_ab_back_holo_light = 2130837535;
    public static final int abs__ic_cab_done_holo_dark = 2130837536;
    public static final int abs__ic_cab_done_holo_light = 2130837537;
    /**
     * abs__ic_clear and its three suffixed forms take four consecutive values, 2130837538 to
     * 2130837541, with the suffixes in alphabetical order.
     */
    public static final int abs__ic_clear = 2130837538;
    public static final int abs__ic_clear_disabled = 2130837539;
    public static final int abs__ic_clear_holo_light = 2130837540;
    public static final int abs__ic_clear_normal = 2130837541;
    public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837542;
    public static final int abs__ic_clear_search_api_holo_light = 2130837543;
    public static final int abs__ic_commit_search_api_holo_dark = 2130837544;
    public static final int abs__ic_commit_search_api_holo_light = 2130837545;
    public static final int abs__ic_go = 2130837546;
    public static final int abs__ic_go_search_api_holo_light = 2130837547;
    /**
     * The four moreoverflow names run 2130837548 to 2130837551, and the share pair follows
     * directly at 2130837552 and 2130837553.
     */
    public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837548;
    public static final int abs__ic_menu_moreoverflow_holo_light = 2130837549;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837550;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837551;
    public static final int abs__ic_menu_share_holo_dark = 2130837552;
    public static final int abs__ic_menu_share_holo_light = 2130837553;
    public static final int abs__ic_search = 2130837554;
    public static final int abs__ic_search_api_holo_light = 2130837555;
    public static final int abs__ic_voice_search = 2130837556;
    public static final int abs__ic_voice_search_api_holo_light = 2130837557;
    public static final int abs__item_background_holo_dark = 2130837558;
    public static final int abs__item_background_holo_light = 2130837559;
    public static final int abs__list_activated_holo = 2130837560;
    public static final int abs__list_divider_holo_dark = 2130837561;
    public static final int abs__list_divider_holo_light = 2130837562;
    public static final int abs__list_focused_holo = 2130837563;
    public static final int abs__list_longpressed_holo = 2130837564;
    public static final int abs__list_pressed_holo_dark = 2130837565;
    public static final int abs__list_pressed_holo_light = 2130837566;
    /**
     * The two transition entries at 2130837567 and 2130837568 come before the disabled pair and
     * the plain pair, so the list_selector family spans six values, 2130837567 to 2130837572.
     */
    public static final int abs__list_selector_background_transition_holo_dark = 2130837567;
    public static final int abs__list_selector_background_transition_holo_light = 2130837568;
    public static final int abs__list_selector_disabled_holo_dark = 2130837569;
    public static final int abs__list_selector_disabled_holo_light = 2130837570;
    public static final int abs__list_selector_holo_dark = 2130837571;
    public static final int abs__list_selector_holo_light = 2130837572;
    public static final int abs__menu_dropdown_panel_holo_dark = 2130837573;
    public static final int abs__menu_dropdown_panel_holo_light = 2130837574;
    public static final int abs__progress_bg_holo_dark = 2130837575;
    public static final int abs__progress_bg_holo_light = 2130837576;
    public static final int abs__progress_horizontal_holo_dark = 2130837577;
    public static final int abs__progress_horizontal_holo_light = 2130837578;
    public static final int abs__progress_medium_holo = 2130837579;
    /**
     * The progress names cover nine values, 2130837575 to 2130837583; progress_medium_holo at
     * 2130837579 is the only one without a dark or light form, so the pairs after it start on an
     * even value.
     */
    public static final int abs__progress_primary_holo_dark = 2130837580;
    public static final int abs__progress_primary_holo_light = 2130837581;
    public static final int abs__progress_secondary_holo_dark = 2130837582;
    public static final int abs__progress_secondary_holo_light = 2130837583;
    public static final int abs__search_dropdown_dark = 2130837584;
    public static final int abs__search_dropdown_light = 2130837585;
    public static final int abs__spinner_48_inner_holo = 2130837586;
    public static final int abs__spinner_48_outer_holo = 2130837587;
    /**
     * The spinner_ab names fill ten values, 2130837588 to 2130837597, as five suffixes each with a
     * dark then a light form.
     */
    public static final int abs__spinner_ab_default_holo_dark = 2130837588;
    public static final int abs__spinner_ab_default_holo_light = 2130837589;
    public static final int abs__spinner_ab_disabled_holo_dark = 2130837590;
    public static final int abs__spinner_ab_disabled_holo_light = 2130837591;
    public static final int abs__spinner_ab_focused_holo_dark = 2130837592;
    public static final int abs__spinner_ab_focused_holo_light = 2130837593;
    public static final int abs__spinner_ab_holo_dark = 2130837594;
    public static final int abs__spinner_ab_holo_light = 2130837595;
    public static final int abs__spinner_ab_pressed_holo_dark = 2130837596;
    public static final int abs__spinner_ab_pressed_holo_light = 2130837597;
    /**
     * The five tab names take 2130837598 to 2130837602 and carry no dark or light suffix.
     */
    public static final int abs__tab_indicator_ab_holo = 2130837598;
    public static final int abs__tab_selected_focused_holo = 2130837599;
    public static final int abs__tab_selected_holo = 2130837600;
    public static final int abs__tab_selected_pressed_holo = 2130837601;
    public static final int abs__tab_unselected_pressed_holo = 2130837602;
    /**
     * The textfield_search and textfield_searchview names fill twelve consecutive values,
     * 2130837603 to 2130837614, each dark form one below its light partner.
     */
    public static final int abs__textfield_search_default_holo_dark = 2130837603;
    public static final int abs__textfield_search_default_holo_light = 2130837604;
    public static final int abs__textfield_search_right_default_holo_dark = 2130837605;
    public static final int abs__textfield_search_right_default_holo_light = 2130837606;
    public static final int abs__textfield_search_right_selected_holo_dark = 2130837607;
    public static final int abs__textfield_search_right_selected_holo_light = 2130837608;
    public static final int abs__textfield_search_selected_holo_dark = 2130837609;
    public static final int abs__textfield_search_selected_holo_light = 2130837610;
    public static final int abs__textfield_searchview_holo_dark = 2130837611;
    public static final int abs__textfield_searchview_holo_light = 2130837612;
    public static final int abs__textfield_searchview_right_holo_dark = 2130837613;
    public static final int abs__textfield_searchview_right_holo_light = 2130837614;
    /**
     * This is the last abs__ name: the prefix runs from 2130837504 to 2130837615, 112 names on 112
     * consecutive values.
     */
    public static final int abs__toast_frame = 2130837615;
    /**
     * The twelve apptheme names follow straight on, 2130837616 to 2130837627, one above
     * abs__toast_frame.
     */
    public static final int apptheme_btn_default_disabled_focused_holo_light = 2130837616;
    public static final int apptheme_btn_default_disabled_holo_light = 2130837617;
    public static final int apptheme_btn_default_focused_holo_light = 2130837618;
    public static final int apptheme_btn_default_holo_light = 2130837619;
    public static final int apptheme_btn_default_normal_holo_light = 2130837620;
    public static final int apptheme_btn_default_pressed_holo_light = 2130837621;
    public static final int apptheme_edit_text_holo_dark = 2130837622;
    public static final int apptheme_textfield_activated_holo_dark = 2130837623;
    public static final int apptheme_textfield_default_holo_dark = 2130837624;
    public static final int apptheme_textfield_disabled_focused_holo_dark = 2130837625;
    public static final int apptheme_textfield_disabled_holo_dark = 2130837626;
    public static final int apptheme_textfield_focused_holo_dark = 2130837627;
    /**
     * badge_ifaux takes the single value 2130837628 between the apptheme block and the logo pair.
     */
    public static final int badge_ifaux = 2130837628;
    /**
     * The two logo names are adjacent at 2130837629 and 2130837630; the numeric suffix on the
     * second has no bearing on its value.
     */
    public static final int fennonia_logo = 2130837629;
    public static final int fennonia_logo_332_188 = 2130837630;
    /**
     * bg_account_info and its dark form are adjacent at 2130837631 and 2130837632.
     */
    public static final int bg_account_info = 2130837631;
    public static final int bg_account_info_dark = 2130837632;
    public static final int bg_ad_banner = 2130837633;
    /**
     * This ends the gap-free block that starts at the lowest value: 2130837634 - 2130837504 + 1 =
     * 131 values, matching the 131 names declared up to here.
     */
    public static final int bg_app_tray = 2130837634;
    /**
     * Values are not contiguous. bg_app_tray holds 2130837634 and bg_authenticate holds
     * 2130837636, with nothing at 2130837635. A name's value cannot be derived from its
     * neighbour's.
     */
    public static final int bg_authenticate = 2130837636;
    /**
     * bg_beige is one above bg_authenticate, 2130837636 + 1 = 2130837637, and bg_black_border
     * follows at 2130837638.
     */
    public static final int bg_beige = 2130837637;
    public static final int bg_black_border = 2130837638;
    /**
     * bg_black_border holds 2130837638 and bg_gray_border holds 2130837644, so five numbers
     * between them belong to no name here.
     */
    public static final int bg_gray_border = 2130837644;
    /**
     * This is one above bg_gray_border at 2130837645; the next name, bg_light_yellow, is at
     * 2130837648, so 2130837646 and 2130837647 carry no name.
     */
    public static final int bg_head_to_head_challenge = 2130837645;
    public static final int bg_light_yellow = 2130837648;
    /**
     * bg_list_item_beige is 2130837649 and bg_modal is 2130837651, leaving 2130837650 without a
     * name.
     */
    public static final int bg_list_item_beige = 2130837649;
    public static final int bg_modal = 2130837651;
    /**
     * bg_null and bg_splash are consecutive at 2130837652 and 2130837653; then 2130837654 and
     * 2130837655 are skipped before bg_translucent.
     */
    public static final int bg_null = 2130837652;
    public static final int bg_splash = 2130837653;
    /**
     * The seven bg_translucent names take consecutive values 2130837656 through 2130837662, and
     * bg_white_border closes the bg_ names at 2130837663.
     */
    public static final int bg_translucent = 2130837656;
    public static final int bg_translucent_dark = 2130837657;
    public static final int bg_translucent_dark_rounded = 2130837658;
    public static final int bg_translucent_dark_rounded_outline = 2130837659;
    public static final int bg_translucent_dark_rounded_selected = 2130837660;
    public static final int bg_translucent_light = 2130837661;
    public static final int bg_translucent_light_rounded = 2130837662;
    public static final int bg_white_border = 2130837663;
    /**
     * This starts a gap-free run of 39 values, 2130837664 through 2130837702, that ends at
     * btn_google_play_selector.
     */
    public static final int bitcoin_symbol = 2130837664;
    public static final int bitcoin_wallet = 2130837665;
    public static final int btc_icon = 2130837666;
    public static final int btn_beige = 2130837667;
    public static final int btn_breaker_bay = 2130837668;
    /**
     * Button trios are ordered base, _down, _selector, here 2130837669, 2130837670 and 2130837671;
     * btn_clipboard, btn_enter_tournament and btn_google_play keep the same base, base plus one,
     * base plus two layout.
     */
    public static final int btn_challenge_friend = 2130837669;
    public static final int btn_challenge_friend_down = 2130837670;
    public static final int btn_challenge_friend_selector = 2130837671;
    public static final int btn_clipboard = 2130837672;
    public static final int btn_clipboard_down = 2130837673;
    public static final int btn_clipboard_selector = 2130837674;
    /**
     * btn_close has no _down or _selector partner and takes the single value 2130837675 between
     * two trios.
     */
    public static final int btn_close = 2130837675;
    public static final int btn_enter_tournament = 2130837676;
    public static final int btn_enter_tournament_down = 2130837677;
    public static final int btn_enter_tournament_selector = 2130837678;
    /**
     * Each fee button, its _selected form and its _selector occupy three consecutive values. For
     * example, btn_fee001 runs from 2130837679 to 2130837681. This holds for each btn_feeNNN group
     * as written, but not for every button family in the class.
     */
    public static final int btn_fee001 = 2130837679;
    public static final int btn_fee001_selected = 2130837680;
    public static final int btn_fee001_selector = 2130837681;
    public static final int btn_fee002 = 2130837682;
    public static final int btn_fee002_selected = 2130837683;
    public static final int btn_fee002_selector = 2130837684;
    public static final int btn_fee01 = 2130837685;
    public static final int btn_fee01_selected = 2130837686;
    public static final int btn_fee01_selector = 2130837687;
    public static final int btn_fee1 = 2130837688;
    public static final int btn_fee1_selected = 2130837689;
    public static final int btn_fee1_selector = 2130837690;
    /**
     * Unlike the fee trios, btn_free at 2130837691 is three below btn_free_selected at 2130837694,
     * because the two headtohead names sit between them.
     */
    public static final int btn_free = 2130837691;
    public static final int btn_free_headtohead_bt = 2130837692;
    public static final int btn_free_headtohead_wt = 2130837693;
    public static final int btn_free_selected = 2130837694;
    public static final int btn_free_selector = 2130837695;
    /**
     * Each free tournament variant is followed directly by its own selector: bt at 2130837696 and
     * 2130837697, wt at 2130837698 and 2130837699.
     */
    public static final int btn_free_tournament_bt = 2130837696;
    public static final int btn_free_tournament_bt_selector = 2130837697;
    public static final int btn_free_tournament_wt = 2130837698;
    public static final int btn_free_tournament_wt_selector = 2130837699;
    public static final int btn_google_play = 2130837700;
    public static final int btn_google_play_down = 2130837701;
    public static final int btn_google_play_selector = 2130837702;
    /**
     * btn_invite and btn_invite_down hold 2130837703 and 2130837704, but btn_invite_selector is at
     * 2130837714, after all the other btn_invite_* names. Adding one or two to a base name's value
     * does not reliably reach its selector here.
     */
    public static final int btn_invite = 2130837703;
    public static final int btn_invite_down = 2130837704;
    /**
     * The email trio, like the two invite trios after it, takes three consecutive values in base,
     * _down, _selector order; together they fill 2130837705 to 2130837713.
     */
    public static final int btn_invite_email = 2130837705;
    public static final int btn_invite_email_down = 2130837706;
    public static final int btn_invite_email_selector = 2130837707;
    public static final int btn_invite_facebook = 2130837708;
    public static final int btn_invite_facebook_down = 2130837709;
    public static final int btn_invite_facebook_selector = 2130837710;
    public static final int btn_invite_friends = 2130837711;
    public static final int btn_invite_friends_down = 2130837712;
    public static final int btn_invite_friends_selector = 2130837713;
    public static final int btn_invite_selector = 2130837714;
    /**
     * The sms trio is the only invite trio placed after btn_invite_selector, filling 2130837715 to
     * 2130837717.
     */
    public static final int btn_invite_sms = 2130837715;
    public static final int btn_invite_sms_down = 2130837716;
    public static final int btn_invite_sms_selector = 2130837717;
    /**
     * btn_lemon_chiffon and btn_medium_wood are single names at 2130837718 and 2130837719; the
     * btn_open_games trio then fills 2130837720 to 2130837722.
     */
    public static final int btn_lemon_chiffon = 2130837718;
    public static final int btn_medium_wood = 2130837719;
    public static final int btn_open_games = 2130837720;
    public static final int btn_open_games_down = 2130837721;
    public static final int btn_open_games_selector = 2130837722;
    public static final int btn_pale_brown = 2130837723;
    /**
     * btn_pale_brown holds 2130837723 and btn_practice holds 2130837727, so the three numbers
     * between them belong to no name here.
     */
    public static final int btn_practice = 2130837727;
    /**
     * btn_practice_bt sits between btn_practice and btn_practice_down, so the _down form is two
     * above its base, 2130837729 - 2130837727 = 2; the base plus one rule of the other trios does
     * not hold for this family.
     */
    public static final int btn_practice_bt = 2130837728;
    public static final int btn_practice_down = 2130837729;
    public static final int btn_practice_selector = 2130837730;
    public static final int btn_practice_wt = 2130837731;
    /**
     * From btn_practice at 2130837727 to btn_withdraw_selector at 2130837748 there is no gap: 22
     * names on 22 values.
     */
    public static final int btn_replay = 2130837732;
    public static final int btn_replay_down = 2130837733;
    public static final int btn_replay_selector = 2130837734;
    public static final int btn_sandrift = 2130837735;
    public static final int btn_scanner = 2130837736;
    public static final int btn_scanner_down = 2130837737;
    public static final int btn_scanner_selector = 2130837738;
    public static final int btn_select = 2130837739;
    public static final int btn_select_down = 2130837740;
    public static final int btn_select_selector = 2130837741;
    public static final int btn_stats = 2130837742;
    public static final int btn_stats_down = 2130837743;
    public static final int btn_stats_selector = 2130837744;
    /**
     * btn_whiskey is a single name at 2130837745, and the withdraw trio after it fills 2130837746
     * to 2130837748.
     */
    public static final int btn_whiskey = 2130837745;
    public static final int btn_withdraw = 2130837746;
    public static final int btn_withdraw_down = 2130837747;
    public static final int btn_withdraw_selector = 2130837748;
    /**
     * btn_withdraw_selector holds 2130837748 and this name holds 2130837753, so four numbers are
     * skipped between the two groups.
     */
    public static final int com_facebook_button_blue = 2130837753;
    /**
     * The names from button_blue to logo under this prefix are consecutive, 2130837753 through
     * 2130837768, sixteen values; the next name listed steps outside that sequence.
     */
    public static final int com_facebook_button_blue_focused = 2130837754;
    public static final int com_facebook_button_blue_normal = 2130837755;
    public static final int com_facebook_button_blue_pressed = 2130837756;
    /**
     * The check trio takes 2130837757 to 2130837759 as base, then the off and on forms.
     */
    public static final int com_facebook_button_check = 2130837757;
    public static final int com_facebook_button_check_off = 2130837758;
    public static final int com_facebook_button_check_on = 2130837759;
    /**
     * The grey focused, normal and pressed names mirror the blue ones at a fixed distance of six:
     * 2130837754 + 6 = 2130837760 for focused, and 2130837756 + 6 = 2130837762 for pressed. No
     * plain grey base name exists, unlike the blue one at 2130837753.
     */
    public static final int com_facebook_button_grey_focused = 2130837760;
    public static final int com_facebook_button_grey_normal = 2130837761;
    public static final int com_facebook_button_grey_pressed = 2130837762;
    public static final int com_facebook_close = 2130837763;
    public static final int com_facebook_inverse_icon = 2130837764;
    public static final int com_facebook_list_divider = 2130837765;
    public static final int com_facebook_list_section_header_background = 2130837766;
    public static final int com_facebook_loginbutton_silver = 2130837767;
    public static final int com_facebook_logo = 2130837768;
    /**
     * This entry breaks the ascending order the rest of the class follows. Its value, 2130837911,
     * is the largest here, while its alphabetical neighbours hold 2130837768 and 2130837769. Code
     * that assumes values follow name order, or that the last field holds the maximum, fails on
     * this name.
     */
    public static final int com_facebook_picker_default_separator_color = 2130837911;
    /**
     * Read by value, this name continues straight after com_facebook_logo, 2130837768 + 1 =
     * 2130837769, so the out-of-order entry between them shifts no later value.
     */
    public static final int com_facebook_picker_item_background = 2130837769;
    public static final int com_facebook_picker_list_focused = 2130837770;
    public static final int com_facebook_picker_list_longpressed = 2130837771;
    public static final int com_facebook_picker_list_pressed = 2130837772;
    public static final int com_facebook_picker_list_selector = 2130837773;
    public static final int com_facebook_picker_list_selector_background_transition = 2130837774;
    public static final int com_facebook_picker_list_selector_disabled = 2130837775;
    public static final int com_facebook_picker_magnifier = 2130837776;
    public static final int com_facebook_picker_top_button = 2130837777;
    public static final int com_facebook_place_default_icon = 2130837778;
    /**
     * The profile default icon and the two blank picture names are consecutive at 2130837779 to
     * 2130837781.
     */
    public static final int com_facebook_profile_default_icon = 2130837779;
    public static final int com_facebook_profile_picture_blank_portrait = 2130837780;
    public static final int com_facebook_profile_picture_blank_square = 2130837781;
    /**
     * The four blue tooltip names mirror the four black ones four values higher: black_xout at
     * 2130837785 pairs with blue_xout at 2130837789.
     */
    public static final int com_facebook_tooltip_black_background = 2130837782;
    public static final int com_facebook_tooltip_black_bottomnub = 2130837783;
    public static final int com_facebook_tooltip_black_topnub = 2130837784;
    public static final int com_facebook_tooltip_black_xout = 2130837785;
    public static final int com_facebook_tooltip_blue_background = 2130837786;
    public static final int com_facebook_tooltip_blue_bottomnub = 2130837787;
    public static final int com_facebook_tooltip_blue_topnub = 2130837788;
    public static final int com_facebook_tooltip_blue_xout = 2130837789;
    public static final int com_facebook_top_background = 2130837790;
    public static final int com_facebook_top_button = 2130837791;
    public static final int com_facebook_usersettingsfragment_background_gradient = 2130837792;
    /**
     * This begins the common_ names, which continue without a gap through 2130837818, 26 values.
     */
    public static final int common_full_open_on_phone = 2130837793;
    public static final int common_ic_googleplayservices = 2130837794;
    /**
     * The signin names split into twelve icon forms, 2130837795 to 2130837806, and twelve text
     * forms, 2130837807 to 2130837818; each text name is twelve above its icon twin, so icon_dark
     * at 2130837795 pairs with text_dark at 2130837807.
     */
    public static final int common_signin_btn_icon_dark = 2130837795;
    public static final int common_signin_btn_icon_disabled_dark = 2130837796;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837797;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837798;
    public static final int common_signin_btn_icon_disabled_light = 2130837799;
    public static final int common_signin_btn_icon_focus_dark = 2130837800;
    public static final int common_signin_btn_icon_focus_light = 2130837801;
    /**
     * Within each twelve the order follows the suffix alphabetically, not dark then light:
     * icon_light at 2130837802 sits between the focus pair and the normal pair.
     */
    public static final int common_signin_btn_icon_light = 2130837802;
    public static final int common_signin_btn_icon_normal_dark = 2130837803;
    public static final int common_signin_btn_icon_normal_light = 2130837804;
    public static final int common_signin_btn_icon_pressed_dark = 2130837805;
    public static final int common_signin_btn_icon_pressed_light = 2130837806;
    public static final int common_signin_btn_text_dark = 2130837807;
    public static final int common_signin_btn_text_disabled_dark = 2130837808;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837809;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837810;
    public static final int common_signin_btn_text_disabled_light = 2130837811;
    public static final int common_signin_btn_text_focus_dark = 2130837812;
    public static final int common_signin_btn_text_focus_light = 2130837813;
    public static final int common_signin_btn_text_light = 2130837814;
    public static final int common_signin_btn_text_normal_dark = 2130837815;
    public static final int common_signin_btn_text_normal_light = 2130837816;
    public static final int common_signin_btn_text_pressed_dark = 2130837817;
    /**
     * This is the highest signin value; the decimal entries start one above it at 2130837819.
     */
    public static final int common_signin_btn_text_pressed_light = 2130837818;
    /**
     * decimal_lower and decimal_upper sit directly below digit_0_lower, at 2130837819 and
     * 2130837820, in the same lower-then-upper order as the digits.
     */
    public static final int decimal_lower = 2130837819;
    public static final int decimal_upper = 2130837820;
    /**
     * The digit entries are evenly spaced: digit_N_lower is 2130837821 + 2*N and digit_N_upper is
     * one above it. For N = 3 that gives 2130837827 and 2130837828. Renumbering any one of these
     * twenty breaks that spacing for every later digit.
     */
    public static final int digit_0_lower = 2130837821;
    public static final int digit_0_upper = 2130837822;
    public static final int digit_1_lower = 2130837823;
    public static final int digit_1_upper = 2130837824;
    public static final int digit_2_lower = 2130837825;
    public static final int digit_2_upper = 2130837826;
    public static final int digit_3_lower = 2130837827;
    public static final int digit_3_upper = 2130837828;
    public static final int digit_4_lower = 2130837829;
    public static final int digit_4_upper = 2130837830;
    public static final int digit_5_lower = 2130837831;
    public static final int digit_5_upper = 2130837832;
    public static final int digit_6_lower = 2130837833;
    public static final int digit_6_upper = 2130837834;
    public static final int digit_7_lower = 2130837835;
    public static final int digit_7_upper = 2130837836;
    public static final int digit_8_lower = 2130837837;
    public static final int digit_8_upper = 2130837838;
    /**
     * This is the last of the twenty digit entries: 2130837821 + 2*9 = 2130837839 for the lower
     * form, and one more gives 2130837840 here.
     */
    public static final int digit_9_lower = 2130837839;
    public static final int digit_9_upper = 2130837840;
    /**
     * fivestar at 2130837841 is one above digit_9_upper, and friend_icon follows at 2130837842,
     * closing a gap-free run of 90 values that began at 2130837753 once the single out-of-order
     * entry is set aside.
     */
    public static final int fivestar = 2130837841;
    public static final int friend_icon = 2130837842;
    /**
     * friend_icon holds 2130837842 and head_to_head_challenge holds 2130837844, so 2130837843
     * belongs to no name here.
     */
    public static final int head_to_head_challenge = 2130837844;
    /**
     * The twelve ic_action names fill 2130837845 to 2130837856, and the ic_fa names continue from
     * 2130837857.
     */
    public static final int ic_action_bitcoin_symbol = 2130837845;
    public static final int ic_action_bitcoin_symbol_halo_light = 2130837846;
    public static final int ic_action_cancel = 2130837847;
    public static final int ic_action_deposit = 2130837848;
    public static final int ic_action_friends = 2130837849;
    public static final int ic_action_head_to_head = 2130837850;
    public static final int ic_action_overflow = 2130837851;
    public static final int ic_action_pro_tournament = 2130837852;
    public static final int ic_action_tick = 2130837853;
    public static final int ic_action_tournament = 2130837854;
    public static final int ic_action_wallet = 2130837855;
    public static final int ic_action_withdraw = 2130837856;
    /**
     * The nineteen ic_fa names fill 2130837857 to 2130837875 without a gap.
     */
    public static final int ic_fa_angle_double_right = 2130837857;
    public static final int ic_fa_barcode = 2130837858;
    public static final int ic_fa_bullseye = 2130837859;
    public static final int ic_fa_camera = 2130837860;
    public static final int ic_fa_chevron_circle_right = 2130837861;
    public static final int ic_fa_chevron_circle_right_white = 2130837862;
    public static final int ic_fa_facebook_square = 2130837863;
    public static final int ic_fa_file_image_o = 2130837864;
    public static final int ic_fa_globe = 2130837865;
    public static final int ic_fa_search = 2130837866;
    public static final int ic_fa_sign_in = 2130837867;
    public static final int ic_fa_square_o = 2130837868;
    public static final int ic_fa_th_list = 2130837869;
    public static final int ic_fa_times_circle = 2130837870;
    public static final int ic_fa_trophy = 2130837871;
    /**
     * The numbered trophy icons follow the plain one at 2130837871 in step, ic_fa_trophy_N being
     * 2130837871 + N; for N = 2 that is 2130837873.
     */
    public static final int ic_fa_trophy_1 = 2130837872;
    public static final int ic_fa_trophy_2 = 2130837873;
    public static final int ic_fa_trophy_3 = 2130837874;
    public static final int ic_fa_user = 2130837875;
    public static final int ic_launcher = 2130837876;
    /**
     * The four plusone names are consecutive, 2130837877 to 2130837880, between ic_launcher and
     * icon.
     */
    public static final int ic_plusone_medium_off_client = 2130837877;
    public static final int ic_plusone_small_off_client = 2130837878;
    public static final int ic_plusone_standard_off_client = 2130837879;
    public static final int ic_plusone_tall_off_client = 2130837880;
    /**
     * icon closes the run that began at head_to_head_challenge: 2130837881 - 2130837844 + 1 = 38
     * values for 38 names.
     */
    public static final int icon = 2130837881;
    /**
     * icon holds 2130837881 and main_menu_list_selector holds 2130837888, so six numbers between
     * them belong to no name here.
     */
    public static final int main_menu_list_selector = 2130837888;
    /**
     * Three values, 2130837889 to 2130837891, lie between main_menu_list_selector and this name;
     * its light partner follows at 2130837893.
     */
    public static final int powered_by_google_dark = 2130837892;
    public static final int powered_by_google_light = 2130837893;
    /**
     * progress at 2130837894 and sms at 2130837896 leave 2130837895 without a name.
     */
    public static final int progress = 2130837894;
    /**
     * After sms the next declared value is trophy at 2130837903, so 2130837897 through 2130837902,
     * six values, are skipped. Above trophy, 2130837904 to 2130837910 are also unnamed, seven
     * values, before the out-of-order entry at 2130837911.
     */
    public static final int sms = 2130837896;
    /**
     * trophy is the last name but not the largest value; the entry at 2130837911 is higher. The
     * values span 2130837504 to 2130837911, 408 numbers, but only 366 names are declared. So 42
     * numbers in that span belong to no name in this class.
     */
    public static final int trophy = 2130837903;
}
