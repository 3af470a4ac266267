/*
 * Eleven named integer values kept as reassignable public statics on an abstract holder. None is
 * final, so each read fetches the current value at run time, and editing a literal here needs no
 * recompile of the code that reads it.
 */
package app.config;

public abstract class DimenResources {

    public static int list_item_size = 2131099842;
    public static int delivery_points_bottom_sheet_peek_height = 2131099766;
    public static int delivery_point_map_padding = 2131099765;
    public static int tab_bar_height = 2131100494;
    public static int toolbar_height = 2131100495;
    public static int s2x = 2131100487;
    public static int filter_row_height = 2131099820;
    public static int max_banner_height = 2131100269;
    public static int characteristic_field_height = 2131099737;
    public static int marker_center_vertical_offset = 2131100231;
    public static int steps_bar_view_height = 2131100489;
}
