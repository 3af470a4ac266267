/*
 * Table of named int ids, one public static field per name, grouped by prefixes such as abc_,
 * material_, mtrl_ and widget__currency__. The fields are not final, so the compiler does not
 * inline them into callers: every reader loads the current value, and an assignment anywhere
 * changes what all later readers see. Values rise from one field to the next in declaration order
 * but skip ranges, so neither a name's position nor a neighbor's value gives its number.
 */
package app.res;

/**
 * Abstract, so it cannot be instantiated directly; every member is a static field reached through
 * the class name.
 */
public abstract class StringRes {
    /**
     * The abc_ group runs consecutively from 2131886084 to 2131886110, one step per field, across
     * 27 fields.
     */
    public static int abc_action_bar_home_description = 2131886084;
    public static int abc_action_bar_up_description = 2131886085;
    public static int abc_action_menu_overflow_description = 2131886086;
    public static int abc_action_mode_done = 2131886087;
    public static int abc_activity_chooser_view_see_all = 2131886088;
    public static int abc_activitychooserview_choose_application = 2131886089;
    public static int abc_capital_off = 2131886090;
    public static int abc_capital_on = 2131886091;
    public static int abc_menu_alt_shortcut_label = 2131886092;
    public static int abc_menu_ctrl_shortcut_label = 2131886093;
    public static int abc_menu_delete_shortcut_label = 2131886094;
    public static int abc_menu_enter_shortcut_label = 2131886095;
    public static int abc_menu_function_shortcut_label = 2131886096;
    public static int abc_menu_meta_shortcut_label = 2131886097;
    public static int abc_menu_shift_shortcut_label = 2131886098;
    public static int abc_menu_space_shortcut_label = 2131886099;
    public static int abc_menu_sym_shortcut_label = 2131886100;
    public static int abc_prepend_shortcut_label = 2131886101;
    public static int abc_search_hint = 2131886102;
    public static int abc_searchview_description_clear = 2131886103;
    public static int abc_searchview_description_query = 2131886104;
    public static int abc_searchview_description_search = 2131886105;
    public static int abc_searchview_description_submit = 2131886106;
    public static int abc_searchview_description_voice = 2131886107;
    public static int abc_shareactionprovider_share_with = 2131886108;
    public static int abc_shareactionprovider_share_with_application = 2131886109;
    public static int abc_toolbar_collapse_description = 2131886110;
    /**
     * Jumps by 46 from the previous field, 2131886110 to 2131886156, one example of the gaps
     * between groups.
     */
    public static int appbar_scrolling_view_behavior = 2131886156;
    public static int bottom_sheet_behavior = 2131886169;
    public static int bottomsheet_action_expand_halfway = 2131886172;
    /**
     * The three character_counter_ ids are consecutive, 2131886262 through 2131886264, while the
     * step up from bottomsheet_action_expand_halfway is 90.
     */
    public static int character_counter_content_description = 2131886262;
    public static int character_counter_overflowed_content_description = 2131886263;
    public static int character_counter_pattern = 2131886264;
    public static int clear_text_end_icon_content_description = 2131886283;
    public static int close_drawer = 2131886284;
    public static int close_sheet = 2131886285;
    /**
     * default_error_message and default_popup_window_title are adjacent, 2131886368 and
     * 2131886369, after a gap of 83 from close_sheet.
     */
    public static int default_error_message = 2131886368;
    public static int default_popup_window_title = 2131886369;
    public static int dropdown_menu = 2131886380;
    /**
     * error_icon_content_description is 2131886483, 103 past dropdown_menu; the next three ids,
     * 2131886486 to 2131886488, are consecutive.
     */
    public static int error_icon_content_description = 2131886483;
    public static int exposed_dropdown_menu_content_description = 2131886486;
    public static int fab_transformation_scrim_behavior = 2131886487;
    public static int fab_transformation_sheet_behavior = 2131886488;
    public static int hide_bottom_view_on_scroll_behavior = 2131886508;
    public static int icon_content_description = 2131886509;
    /**
     * in_progress at 2131886510 and indeterminate at 2131886514 leave 2131886511 to 2131886513
     * absent from this table.
     */
    public static int in_progress = 2131886510;
    public static int indeterminate = 2131886514;
    /**
     * The installments_widget__ ids run from 2131886516 to 2131886521 with no gap; q1 to q4 are
     * 2131886518 through 2131886521, so q(n) equals q1 plus n minus 1 only while none of these
     * fields is reassigned.
     */
    public static int installments_widget__amount = 2131886516;
    public static int installments_widget__no_fees = 2131886517;
    public static int installments_widget__q1_period = 2131886518;
    public static int installments_widget__q2_period = 2131886519;
    public static int installments_widget__q3_period = 2131886520;
    public static int installments_widget__q4_period = 2131886521;
    public static int item_view_role_description = 2131886524;
    /**
     * The material_ names span 2131886580 to 2131886601 but skip 2131886582 and 2131886594, so the
     * group is not a dense range.
     */
    public static int material_clock_display_divider = 2131886580;
    public static int material_clock_toggle_content_description = 2131886581;
    public static int material_hour_selection = 2131886583;
    public static int material_hour_suffix = 2131886584;
    public static int material_minute_selection = 2131886585;
    public static int material_minute_suffix = 2131886586;
    public static int material_motion_easing_accelerated = 2131886587;
    public static int material_motion_easing_decelerated = 2131886588;
    public static int material_motion_easing_emphasized = 2131886589;
    public static int material_motion_easing_linear = 2131886590;
    public static int material_motion_easing_standard = 2131886591;
    public static int material_slider_range_end = 2131886592;
    public static int material_slider_range_start = 2131886593;
    public static int material_timepicker_am = 2131886595;
    public static int material_timepicker_clock_mode_description = 2131886596;
    public static int material_timepicker_hour = 2131886597;
    public static int material_timepicker_minute = 2131886598;
    public static int material_timepicker_pm = 2131886599;
    public static int material_timepicker_select_time = 2131886600;
    public static int material_timepicker_text_input_mode_description = 2131886601;
    /**
     * mtrl_badge_numberless_content_description is 2131886606, and the next mtrl_ id jumps to
     * 2131886618.
     */
    public static int mtrl_badge_numberless_content_description = 2131886606;
    public static int mtrl_chip_close_icon_content_description = 2131886618;
    public static int mtrl_exceed_max_badge_number_content_description = 2131886619;
    public static int mtrl_exceed_max_badge_number_suffix = 2131886620;
    /**
     * The picker ids skip 2131886623, 2131886625, 2131886632, 2131886637, 2131886646 and
     * 2131886653.
     */
    public static int mtrl_picker_a11y_next_month = 2131886621;
    public static int mtrl_picker_a11y_prev_month = 2131886622;
    public static int mtrl_picker_announce_current_selection = 2131886624;
    public static int mtrl_picker_cancel = 2131886626;
    public static int mtrl_picker_confirm = 2131886627;
    public static int mtrl_picker_date_header_selected = 2131886628;
    public static int mtrl_picker_date_header_title = 2131886629;
    public static int mtrl_picker_date_header_unselected = 2131886630;
    public static int mtrl_picker_day_of_week_column_header = 2131886631;
    public static int mtrl_picker_invalid_format = 2131886633;
    public static int mtrl_picker_invalid_format_example = 2131886634;
    public static int mtrl_picker_invalid_format_use = 2131886635;
    public static int mtrl_picker_invalid_range = 2131886636;
    public static int mtrl_picker_navigate_to_year_description = 2131886638;
    public static int mtrl_picker_out_of_range = 2131886639;
    public static int mtrl_picker_range_header_only_end_selected = 2131886640;
    public static int mtrl_picker_range_header_only_start_selected = 2131886641;
    public static int mtrl_picker_range_header_selected = 2131886642;
    public static int mtrl_picker_range_header_title = 2131886643;
    public static int mtrl_picker_range_header_unselected = 2131886644;
    public static int mtrl_picker_save = 2131886645;
    public static int mtrl_picker_text_input_date_hint = 2131886647;
    public static int mtrl_picker_text_input_date_range_end_hint = 2131886648;
    public static int mtrl_picker_text_input_date_range_start_hint = 2131886649;
    public static int mtrl_picker_text_input_day_abbr = 2131886650;
    public static int mtrl_picker_text_input_month_abbr = 2131886651;
    public static int mtrl_picker_text_input_year_abbr = 2131886652;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131886654;
    public static int mtrl_picker_toggle_to_day_selection = 2131886655;
    public static int mtrl_picker_toggle_to_text_input_mode = 2131886656;
    public static int mtrl_picker_toggle_to_year_selection = 2131886657;
    /**
     * navigation_menu through on are scattered single ids; off and on are adjacent at 2131886681
     * and 2131886682.
     */
    public static int navigation_menu = 2131886670;
    public static int not_selected = 2131886680;
    public static int off = 2131886681;
    public static int on = 2131886682;
    /**
     * The password_ and path_ ids form one unbroken run, 2131886705 to 2131886709.
     */
    public static int password_toggle_content_description = 2131886705;
    public static int path_password_eye = 2131886706;
    public static int path_password_eye_mask_strike_through = 2131886707;
    public static int path_password_eye_mask_visible = 2131886708;
    public static int path_password_strike_through = 2131886709;
    /**
     * search_menu_title is 2131886844, 135 past path_password_strike_through, the largest gap in
     * the table.
     */
    public static int search_menu_title = 2131886844;
    public static int selected = 2131886848;
    /**
     * The three snippet_widget__ ids are consecutive, 2131886852 to 2131886854.
     */
    public static int snippet_widget__learn_more = 2131886852;
    public static int snippet_widget__title = 2131886853;
    public static int snippet_widget__url = 2131886854;
    /**
     * status_bar_notification_info_overflow, tab and template_percent sit at 2131886857,
     * 2131886862 and 2131886866, with gaps of five and four between them.
     */
    public static int status_bar_notification_info_overflow = 2131886857;
    public static int tab = 2131886862;
    public static int template_percent = 2131886866;
    /**
     * The five widget__currency__ ids, 2131886872 to 2131886876, are consecutive and end the table
     * at its highest value.
     */
    public static int widget__currency__aed = 2131886872;
    public static int widget__currency__bhd = 2131886873;
    public static int widget__currency__egp = 2131886874;
    public static int widget__currency__kwd = 2131886875;
    public static int widget__currency__sar = 2131886876;
}
