/*
 * Pairs each custom view's array of R.attr ids with int constants that give each attribute's
 * position in that array. When one of these arrays is passed to Android's obtainStyledAttributes,
 * the returned TypedArray is read by these positions, so the ColorCircle TypedArray read at
 * ColorCircle_mainColor = 1 yields the value for R.attr.mainColor. Each index constant must equal
 * the position of its attribute in its own array, so inserting or reordering an entry shifts later
 * positions and every following constant must be renumbered. All fields are static and non-final,
 * so none of them is a compile-time constant.
 */
package app.config;

public abstract class StyleableAttrs {

    /**
     * Two toolbar attributes: title is at index 0 and withNavigation is at index 1, matching the
     * two constants below.
     */
    public static int[] AppToolbar = {
            R.attr.title, R.attr.withNavigation
    };

    /**
     * This is a position in AppToolbar, not an attribute id, so it belongs in TypedArray getters
     * and not where a resource id is expected.
     */
    public static int AppToolbar_title = 0;

    public static int AppToolbar_withNavigation = 1;

    /**
     * A single-entry array, so its only valid index is 0.
     */
    public static int[] AppViewPager = {
            R.attr.swipeEnabled
    };

    public static int AppViewPager_swipeEnabled = 0;

    /**
     * Here circleStrokeColor is at 0 and mainColor is at 1, but ColorRadioButton lists the same
     * attributes after checkColor, where they are at 1 and 2; an index is valid only against the
     * TypedArray built from its own array.
     */
    public static int[] ColorCircle = {
            R.attr.circleStrokeColor, R.attr.mainColor
    };

    public static int ColorCircle_circleStrokeColor = 0;

    public static int ColorCircle_mainColor = 1;

    public static int[] ColorRadioButton = {
            R.attr.checkColor, R.attr.circleStrokeColor, R.attr.mainColor
    };

    public static int ColorRadioButton_checkColor = 0;

    public static int ColorRadioButton_circleStrokeColor = 1;

    /**
     * mainColor is the third entry, after checkColor and circleStrokeColor, hence 2.
     */
    public static int ColorRadioButton_mainColor = 2;

    /**
     * One entry, rate, at index 0.
     */
    public static int[] FiveBarView = {
            R.attr.rate
    };

    public static int FiveBarView_rate = 0;

    /**
     * Forty-six attributes at indices 0 through 45; each constant below is the zero-based position
     * of its name, for example rsb_max is the sixteenth entry and so 15.
     */
    public static int[] RangeSeekBar = {
            R.attr.rsb_gravity, R.attr.rsb_indicator_arrow_size, R.attr.rsb_indicator_background_color, R.attr.rsb_indicator_drawable, R.attr.rsb_indicator_height, R.attr.rsb_indicator_margin, R.attr.rsb_indicator_padding_bottom, R.attr.rsb_indicator_padding_left, R.attr.rsb_indicator_padding_right, R.attr.rsb_indicator_padding_top, R.attr.rsb_indicator_radius, R.attr.rsb_indicator_show_mode, R.attr.rsb_indicator_text_color, R.attr.rsb_indicator_text_size, R.attr.rsb_indicator_width, R.attr.rsb_max, R.attr.rsb_min, R.attr.rsb_min_interval, R.attr.rsb_mode, R.attr.rsb_progress_color, R.attr.rsb_progress_default_color, R.attr.rsb_progress_drawable, R.attr.rsb_progress_drawable_default, R.attr.rsb_progress_height, R.attr.rsb_progress_radius, R.attr.rsb_step_auto_bonding, R.attr.rsb_step_color, R.attr.rsb_step_drawable, R.attr.rsb_step_height, R.attr.rsb_step_radius, R.attr.rsb_step_width, R.attr.rsb_steps, R.attr.rsb_thumb_drawable, R.attr.rsb_thumb_height, R.attr.rsb_thumb_inactivated_drawable, R.attr.rsb_thumb_scale_ratio, R.attr.rsb_thumb_width, R.attr.rsb_tick_mark_gravity, R.attr.rsb_tick_mark_in_range_text_color, R.attr.rsb_tick_mark_layout_gravity, R.attr.rsb_tick_mark_mode, R.attr.rsb_tick_mark_number, R.attr.rsb_tick_mark_text_array, R.attr.rsb_tick_mark_text_color, R.attr.rsb_tick_mark_text_margin, R.attr.rsb_tick_mark_text_size
    };

    public static int RangeSeekBar_rsb_gravity = 0;

    public static int RangeSeekBar_rsb_indicator_arrow_size = 1;

    public static int RangeSeekBar_rsb_indicator_background_color = 2;

    public static int RangeSeekBar_rsb_indicator_drawable = 3;

    public static int RangeSeekBar_rsb_indicator_height = 4;

    public static int RangeSeekBar_rsb_indicator_margin = 5;

    public static int RangeSeekBar_rsb_indicator_padding_bottom = 6;

    public static int RangeSeekBar_rsb_indicator_padding_left = 7;

    public static int RangeSeekBar_rsb_indicator_padding_right = 8;

    public static int RangeSeekBar_rsb_indicator_padding_top = 9;

    public static int RangeSeekBar_rsb_indicator_radius = 10;

    public static int RangeSeekBar_rsb_indicator_show_mode = 11;

    public static int RangeSeekBar_rsb_indicator_text_color = 12;

    public static int RangeSeekBar_rsb_indicator_text_size = 13;

    public static int RangeSeekBar_rsb_indicator_width = 14;

    public static int RangeSeekBar_rsb_max = 15;

    public static int RangeSeekBar_rsb_min = 16;

    public static int RangeSeekBar_rsb_min_interval = 17;

    public static int RangeSeekBar_rsb_mode = 18;

    public static int RangeSeekBar_rsb_progress_color = 19;

    public static int RangeSeekBar_rsb_progress_default_color = 20;

    public static int RangeSeekBar_rsb_progress_drawable = 21;

    public static int RangeSeekBar_rsb_progress_drawable_default = 22;

    public static int RangeSeekBar_rsb_progress_height = 23;

    public static int RangeSeekBar_rsb_progress_radius = 24;

    public static int RangeSeekBar_rsb_step_auto_bonding = 25;

    public static int RangeSeekBar_rsb_step_color = 26;

    public static int RangeSeekBar_rsb_step_drawable = 27;

    public static int RangeSeekBar_rsb_step_height = 28;

    public static int RangeSeekBar_rsb_step_radius = 29;

    public static int RangeSeekBar_rsb_step_width = 30;

    public static int RangeSeekBar_rsb_steps = 31;

    public static int RangeSeekBar_rsb_thumb_drawable = 32;

    public static int RangeSeekBar_rsb_thumb_height = 33;

    public static int RangeSeekBar_rsb_thumb_inactivated_drawable = 34;

    public static int RangeSeekBar_rsb_thumb_scale_ratio = 35;

    public static int RangeSeekBar_rsb_thumb_width = 36;

    public static int RangeSeekBar_rsb_tick_mark_gravity = 37;

    public static int RangeSeekBar_rsb_tick_mark_in_range_text_color = 38;

    public static int RangeSeekBar_rsb_tick_mark_layout_gravity = 39;

    public static int RangeSeekBar_rsb_tick_mark_mode = 40;

    public static int RangeSeekBar_rsb_tick_mark_number = 41;

    public static int RangeSeekBar_rsb_tick_mark_text_array = 42;

    public static int RangeSeekBar_rsb_tick_mark_text_color = 43;

    public static int RangeSeekBar_rsb_tick_mark_text_margin = 44;

    /**
     * Last entry, so its index is the array length minus one: 46 - 1 = 45.
     */
    public static int RangeSeekBar_rsb_tick_mark_text_size = 45;

    /**
     * currentStep is at 0 and maxSteps at 1, following the order of the array.
     */
    public static int[] StepsBarView = {
            R.attr.currentStep, R.attr.maxSteps
    };

    public static int StepsBarView_currentStep = 0;

    public static int StepsBarView_maxSteps = 1;

    /**
     * max comes before strength in the array, giving indices 0 and 1.
     */
    public static int[] StrengthBarView = {
            R.attr.max, R.attr.strength
    };

    public static int StrengthBarView_max = 0;

    public static int StrengthBarView_strength = 1;

    /**
     * Only the three orientation attributes; their indices 0 to 2 count within this array, not
     * within RangeSeekBar.
     */
    public static int[] VerticalRangeSeekBar = {
            R.attr.rsb_indicator_text_orientation, R.attr.rsb_orientation, R.attr.rsb_tick_mark_orientation
    };

    public static int VerticalRangeSeekBar_rsb_indicator_text_orientation = 0;

    public static int VerticalRangeSeekBar_rsb_orientation = 1;

    public static int VerticalRangeSeekBar_rsb_tick_mark_orientation = 2;

}
