/*
 * Holds one int per drawable name as a public static field, so other code reads a drawable's
 * number as DrawableIds.name and passes it on; the class shows no methods and no instance state.
 * Fields appear in alphabetical order of name and their values rise strictly from first to last,
 * so no two names share a number. Because the fields are not final, a read returns the field's
 * current value at that moment rather than a constant fixed into the reading class at compile
 * time. The class is abstract, so it is used only through its static fields.
 */
package app.resources;

// Drawable resource ids.
public abstract class DrawableIds
{

	/**
	 * Lowest value in the class, 2131165232. Each following field in this first run is exactly one
	 * higher, so abc_action_bar_item_background_material below is 2131165233.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 2131165232;
	public static int abc_action_bar_item_background_material = 2131165233;
	public static int abc_btn_borderless_material = 2131165234;
	public static int abc_btn_check_material = 2131165235;
	/**
	 * Names sort character by character, so abc_btn_check_material_anim falls after
	 * abc_btn_check_material and before abc_btn_check_to_on_mtrl_000. The values follow the same
	 * order, 2131165235, 2131165236, 2131165237.
	 */
	public static int abc_btn_check_material_anim = 2131165236;
	public static int abc_btn_check_to_on_mtrl_000 = 2131165237;
	public static int abc_btn_check_to_on_mtrl_015 = 2131165238;
	public static int abc_btn_colored_material = 2131165239;
	public static int abc_btn_default_mtrl_shape = 2131165240;
	public static int abc_btn_radio_material = 2131165241;
	public static int abc_btn_radio_material_anim = 2131165242;
	public static int abc_btn_radio_to_on_mtrl_000 = 2131165243;
	public static int abc_btn_radio_to_on_mtrl_015 = 2131165244;
	public static int abc_btn_switch_to_on_mtrl_00001 = 2131165245;
	public static int abc_btn_switch_to_on_mtrl_00012 = 2131165246;
	public static int abc_cab_background_internal_bg = 2131165247;
	public static int abc_cab_background_top_material = 2131165248;
	public static int abc_cab_background_top_mtrl_alpha = 2131165249;
	public static int abc_control_background_material = 2131165250;
	public static int abc_dialog_material_background = 2131165251;
	public static int abc_edit_text_material = 2131165252;
	public static int abc_ic_ab_back_material = 2131165253;
	public static int abc_ic_arrow_drop_right_black_24dp = 2131165254;
	public static int abc_ic_clear_material = 2131165255;
	public static int abc_ic_commit_search_api_mtrl_alpha = 2131165256;
	public static int abc_ic_go_search_api_material = 2131165257;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 2131165258;
	public static int abc_ic_menu_cut_mtrl_alpha = 2131165259;
	public static int abc_ic_menu_overflow_material = 2131165260;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 2131165261;
	public static int abc_ic_menu_selectall_mtrl_alpha = 2131165262;
	public static int abc_ic_menu_share_mtrl_alpha = 2131165263;
	public static int abc_ic_search_api_material = 2131165264;
	public static int abc_ic_voice_search_api_material = 2131165265;
	public static int abc_item_background_holo_dark = 2131165266;
	public static int abc_item_background_holo_light = 2131165267;
	public static int abc_list_divider_material = 2131165268;
	public static int abc_list_divider_mtrl_alpha = 2131165269;
	public static int abc_list_focused_holo = 2131165270;
	public static int abc_list_longpressed_holo = 2131165271;
	public static int abc_list_pressed_holo_dark = 2131165272;
	public static int abc_list_pressed_holo_light = 2131165273;
	public static int abc_list_selector_background_transition_holo_dark = 2131165274;
	public static int abc_list_selector_background_transition_holo_light = 2131165275;
	public static int abc_list_selector_disabled_holo_dark = 2131165276;
	public static int abc_list_selector_disabled_holo_light = 2131165277;
	public static int abc_list_selector_holo_dark = 2131165278;
	public static int abc_list_selector_holo_light = 2131165279;
	public static int abc_menu_hardkey_panel_mtrl_mult = 2131165280;
	public static int abc_popup_background_mtrl_mult = 2131165281;
	public static int abc_ratingbar_indicator_material = 2131165282;
	public static int abc_ratingbar_material = 2131165283;
	public static int abc_ratingbar_small_material = 2131165284;
	public static int abc_scrubber_control_off_mtrl_alpha = 2131165285;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165286;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165287;
	public static int abc_scrubber_primary_mtrl_alpha = 2131165288;
	public static int abc_scrubber_track_mtrl_alpha = 2131165289;
	public static int abc_seekbar_thumb_material = 2131165290;
	public static int abc_seekbar_tick_mark_material = 2131165291;
	public static int abc_seekbar_track_material = 2131165292;
	public static int abc_spinner_mtrl_am_alpha = 2131165293;
	public static int abc_spinner_textfield_background_material = 2131165294;
	public static int abc_star_black_48dp = 2131165295;
	public static int abc_star_half_black_48dp = 2131165296;
	public static int abc_switch_thumb_material = 2131165297;
	public static int abc_switch_track_mtrl_alpha = 2131165298;
	public static int abc_tab_indicator_material = 2131165299;
	public static int abc_tab_indicator_mtrl_alpha = 2131165300;
	public static int abc_text_cursor_material = 2131165301;
	public static int abc_text_select_handle_left_mtrl = 2131165302;
	public static int abc_text_select_handle_middle_mtrl = 2131165303;
	public static int abc_text_select_handle_right_mtrl = 2131165304;
	public static int abc_textfield_activated_mtrl_alpha = 2131165305;
	public static int abc_textfield_default_mtrl_alpha = 2131165306;
	public static int abc_textfield_search_activated_mtrl_alpha = 2131165307;
	public static int abc_textfield_search_default_mtrl_alpha = 2131165308;
	public static int abc_textfield_search_material = 2131165309;
	/**
	 * Last field of the unbroken abc_ run: from 2131165232 to 2131165310 every number is used
	 * exactly once, 79 fields in all.
	 */
	public static int abc_vector_test = 2131165310;
	/**
	 * The run breaks here, since 2131165311 and 2131165312 belong to no field in this class. An id
	 * cannot be found by adding an offset to another field's value once a gap lies between them.
	 */
	public static int avd_hide_password = 2131165313;
	public static int avd_show_password = 2131165314;
	/**
	 * Values jump from 2131165314 to 2131165325, and none of the ten numbers between them has a
	 * field here.
	 */
	public static int btn_checkbox_checked_mtrl = 2131165325;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165326;
	public static int btn_checkbox_unchecked_mtrl = 2131165327;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165328;
	public static int btn_radio_off_mtrl = 2131165329;
	public static int btn_radio_off_to_on_mtrl_animation = 2131165330;
	public static int btn_radio_on_mtrl = 2131165331;
	public static int btn_radio_on_to_off_mtrl_animation = 2131165332;
	/**
	 * Largest gap so far: btn_radio_on_to_off_mtrl_animation is 2131165332 and this field is
	 * 2131165382, leaving 49 numbers with no field in this class.
	 */
	public static int design_fab_background = 2131165382;
	public static int design_ic_visibility = 2131165383;
	public static int design_ic_visibility_off = 2131165384;
	public static int design_password_eye = 2131165385;
	public static int design_snackbar_background = 2131165386;
	/**
	 * Another gap, from design_snackbar_background at 2131165386 to 2131165406.
	 */
	public static int ic_arrow_back_black_24 = 2131165406;
	/**
	 * The six ic_call_ fields run consecutively from 2131165414 to 2131165419. Each _low or _video
	 * name sorts right after the shorter name it extends, because a name that is a prefix of
	 * another sorts first.
	 */
	public static int ic_call_answer = 2131165414;
	public static int ic_call_answer_low = 2131165415;
	public static int ic_call_answer_video = 2131165416;
	public static int ic_call_answer_video_low = 2131165417;
	public static int ic_call_decline = 2131165418;
	public static int ic_call_decline_low = 2131165419;
	/**
	 * Values skip from 2131165419 to 2131165439. Among ic_ names, ic_clear comes before ic_clock
	 * (2131165440) and ic_keyboard (2131165470) because 'e' sorts before 'o' in the fifth
	 * character.
	 */
	public static int ic_clear_black_24 = 2131165439;
	public static int ic_clock_black_24dp = 2131165440;
	public static int ic_keyboard_black_24dp = 2131165470;
	/**
	 * ic_m3_ sorts after ic_keyboard because 'm' follows 'k', and before ic_mtrl_ because the
	 * digit '3' sorts below the letter 't'.
	 */
	public static int ic_m3_chip_check = 2131165475;
	public static int ic_m3_chip_checked_circle = 2131165476;
	public static int ic_m3_chip_close = 2131165477;
	public static int ic_mtrl_checked_circle = 2131165486;
	public static int ic_mtrl_chip_checked_black = 2131165487;
	public static int ic_mtrl_chip_checked_circle = 2131165488;
	public static int ic_mtrl_chip_close_circle = 2131165489;
	public static int ic_search_black_24 = 2131165513;
	/**
	 * Sits at 2131165534, between ic_search_black_24 (2131165513) and m3_avd_hide_password
	 * (2131165537). It sorts after every ic_ name because its second character 'n' follows 'c'.
	 */
	public static int indeterminate_static = 2131165534;
	/**
	 * The m3_ names come before material_ and mtrl_ because the digit '3' is lower than any letter
	 * in character order.
	 */
	public static int m3_avd_hide_password = 2131165537;
	public static int m3_avd_show_password = 2131165538;
	public static int m3_bottom_sheet_drag_handle = 2131165539;
	public static int m3_password_eye = 2131165540;
	public static int m3_popupmenu_background_overlay = 2131165541;
	public static int m3_radiobutton_ripple = 2131165542;
	public static int m3_selection_control_ripple = 2131165543;
	public static int m3_tabs_background = 2131165544;
	public static int m3_tabs_line_indicator = 2131165545;
	public static int m3_tabs_rounded_line_indicator = 2131165546;
	public static int m3_tabs_transparent_background = 2131165547;
	public static int material_cursor_drawable = 2131165548;
	public static int material_ic_calendar_black_24dp = 2131165549;
	public static int material_ic_clear_black_24dp = 2131165550;
	public static int material_ic_edit_black_24dp = 2131165551;
	public static int material_ic_keyboard_arrow_left_black_24dp = 2131165552;
	public static int material_ic_keyboard_arrow_next_black_24dp = 2131165553;
	public static int material_ic_keyboard_arrow_previous_black_24dp = 2131165554;
	public static int material_ic_keyboard_arrow_right_black_24dp = 2131165555;
	public static int material_ic_menu_arrow_down_black_24dp = 2131165556;
	public static int material_ic_menu_arrow_up_black_24dp = 2131165557;
	/**
	 * The material_ names end at 2131165557 and the mtrl_ names begin at 2131165568. From here to
	 * notify_panel_notification_icon_bg at 2131165618, the values are consecutive again, 51
	 * fields.
	 */
	public static int mtrl_bottomsheet_drag_handle = 2131165568;
	public static int mtrl_checkbox_button = 2131165569;
	public static int mtrl_checkbox_button_checked_unchecked = 2131165570;
	public static int mtrl_checkbox_button_icon = 2131165571;
	public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131165572;
	public static int mtrl_checkbox_button_icon_checked_unchecked = 2131165573;
	public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131165574;
	public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165575;
	public static int mtrl_checkbox_button_icon_unchecked_checked = 2131165576;
	public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165577;
	public static int mtrl_checkbox_button_unchecked_checked = 2131165578;
	public static int mtrl_dialog_background = 2131165579;
	public static int mtrl_dropdown_arrow = 2131165580;
	public static int mtrl_ic_arrow_drop_down = 2131165581;
	public static int mtrl_ic_arrow_drop_up = 2131165582;
	public static int mtrl_ic_cancel = 2131165583;
	public static int mtrl_ic_check_mark = 2131165584;
	public static int mtrl_ic_checkbox_checked = 2131165585;
	public static int mtrl_ic_checkbox_unchecked = 2131165586;
	public static int mtrl_ic_error = 2131165587;
	public static int mtrl_ic_indeterminate = 2131165588;
	public static int mtrl_navigation_bar_item_background = 2131165589;
	public static int mtrl_popupmenu_background = 2131165590;
	public static int mtrl_popupmenu_background_overlay = 2131165591;
	/**
	 * mtrl_switch_thumb precedes mtrl_switch_thumb_checked by the prefix rule, and the same rule
	 * puts mtrl_switch_track before mtrl_switch_track_decoration. The ten thumb fields take
	 * 2131165592 through 2131165601 in that order.
	 */
	public static int mtrl_switch_thumb = 2131165592;
	public static int mtrl_switch_thumb_checked = 2131165593;
	public static int mtrl_switch_thumb_checked_pressed = 2131165594;
	public static int mtrl_switch_thumb_checked_unchecked = 2131165595;
	public static int mtrl_switch_thumb_pressed = 2131165596;
	public static int mtrl_switch_thumb_pressed_checked = 2131165597;
	public static int mtrl_switch_thumb_pressed_unchecked = 2131165598;
	public static int mtrl_switch_thumb_unchecked = 2131165599;
	public static int mtrl_switch_thumb_unchecked_checked = 2131165600;
	public static int mtrl_switch_thumb_unchecked_pressed = 2131165601;
	public static int mtrl_switch_track = 2131165602;
	public static int mtrl_switch_track_decoration = 2131165603;
	public static int mtrl_tabs_default_indicator = 2131165604;
	/**
	 * navigation_ follows every mtrl_ name because 'n' sorts after 'm', so its value, 2131165605,
	 * comes directly after mtrl_tabs_default_indicator.
	 */
	public static int navigation_empty_icon = 2131165605;
	public static int notification_action_background = 2131165606;
	/**
	 * notification_bg precedes notification_bg_low and notification_bg_normal by the prefix rule,
	 * giving 2131165607 through 2131165612 for the six bg names in order.
	 */
	public static int notification_bg = 2131165607;
	public static int notification_bg_low = 2131165608;
	public static int notification_bg_low_normal = 2131165609;
	public static int notification_bg_low_pressed = 2131165610;
	public static int notification_bg_normal = 2131165611;
	public static int notification_bg_normal_pressed = 2131165612;
	public static int notification_icon_background = 2131165613;
	public static int notification_oversize_large_icon_bg = 2131165614;
	public static int notification_template_icon_bg = 2131165615;
	public static int notification_template_icon_low_bg = 2131165616;
	public static int notification_tile_bg = 2131165617;
	/**
	 * notify_ sorts after every notification_ name because the sixth characters compare 'y'
	 * against 'i', so this is the highest mtrl-to-notify value, 2131165618.
	 */
	public static int notify_panel_notification_icon_bg = 2131165618;
	/**
	 * A gap of 23 follows 2131165618: numbers 2131165619 through 2131165641 have no field, and
	 * this one is 2131165642.
	 */
	public static int test_level_drawable = 2131165642;
	public static int tooltip_frame_dark = 2131165643;
	/**
	 * Highest value in the class, 2131165644. The span from 2131165232 covers 413 numbers, but
	 * only 188 fields use them, so most gaps hold numbers this class does not name.
	 */
	public static int tooltip_frame_light = 2131165644;
}
