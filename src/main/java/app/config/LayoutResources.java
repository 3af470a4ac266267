/*
 * Named integer values on an abstract holder with no methods, each a public static int that any
 * code can read or reassign. Being non-final, they are looked up at run time rather than copied
 * into callers. They cannot serve as switch case labels, and the compiler accepts them wherever
 * any int is expected. Values run from 2131492895 (bottom_boutique_get_directions) up to
 * 2131493158 (sleeve_selection).
 */
package app.config;

public abstract class LayoutResources {

    /**
     * Declaration order says nothing about value: screen_launch holds 2131493127, and
     * screen_container, declared next, holds the smaller 2131493112.
     */
    public static int screen_launch = 2131493127;

    public static int screen_container = 2131493112;

    /**
     * Fields starting with part_ occupy the run 2131493061 to 2131493093, and several are declared
     * out of that order. For example, part_boutique_description (2131493063) comes before
     * part_addtobasket_button (2131493062).
     */
    public static int part_boutique_description = 2131493063;
    public static int part_checkout_sum = 2131493068;
    public static int part_free_gifts = 2131493072;
    public static int part_wishlist_basket = 2131493093;
    public static int part_addtobasket_button = 2131493062;
    public static int part_boutique_short_info = 2131493064;
    public static int part_cart = 2131493065;
    public static int part_order_cart = 2131493075;
    public static int part_order_info = 2131493076;
    public static int part_text_description_title = 2131493091;
    public static int part_text_description = 2131493090;
    public static int part_product_gallery = 2131493079;
    public static int part_order_unavailable = 2131493077;
    public static int item_product = 2131492973;

    public static int screen_club = 2131493109;

    public static int part_progress = 2131493081;

    /**
     * These two alternative quantity dialog fields hold adjacent values, 2131492925 and
     * 2131492926; code picking between them must name the one it needs rather than add an offset.
     */
    public static int dialog_product_quantity_list = 2131492925;
    public static int dialog_product_quantity_manual = 2131492926;

    public static int item_simple_catalog_product = 2131492984;

    /**
     * item_header (2131492960) and item_header_white, declared later, (2131492961) are distinct
     * values, so switching variant means reading the other field.
     */
    public static int item_header = 2131492960;
    public static int item_configurable_catalog_product = 2131492953;
    public static int item_bundle_catalog_product = 2131492942;
    public static int item_bundle_option_catalog_product = 2131492943;
    public static int screen_catalog = 2131493105;
    public static int screen_catalog_filter = 2131493106;
    public static int screen_plp_category = 2131493146;
    /**
     * The four screen_belrinor_* fields take the consecutive values 2131493119 to 2131493122. The
     * lowest, screen_belrinor_creation, is declared much further down.
     */
    public static int screen_belrinor_list = 2131493120;
    public static int screen_belrinor_name = 2131493121;
    public static int screen_belrinor_product_selection = 2131493122;
    public static int part_discount_rule = 2131493070;
    public static int screen_recovery_password = 2131493150;
    public static int screen_login = 2131493128;
    public static int screen_registration = 2131493151;
    public static int screen_payment_redirect = 2131493144;
    /**
     * The five screen_easy_order_* fields are scattered through the class but hold the consecutive
     * run 2131493114 to 2131493118.
     */
    public static int screen_easy_order_postpone_next_shipment = 2131493118;
    public static int screen_checkout = 2131493107;
    public static int screen_wishlist = 2131493153;
    public static int screen_main_bottom_bar = 2131493131;
    public static int screen_add_or_edit_address = 2131493098;
    public static int part_shipping_information = 2131493088;
    public static int part_payment_information = 2131493078;
    public static int part_redeem_points = 2131493086;
    public static int part_progress_redeem = 2131493082;
    public static int part_loyalty_redeem_points = 2131493074;
    public static int part_info_color = 2131493073;
    public static int part_delete_redeem_points = 2131493069;
    public static int dialog_loyalty_guru = 2131492924;
    public static int screen_capsules_pager = 2131493103;
    public static int screen_machines_pager = 2131493130;
    public static int screen_accessories_pager = 2131493096;
    public static int screen_accessory_info = 2131493097;
    public static int screen_machine_info = 2131493129;
    public static int screen_explore_now = 2131493123;
    public static int screen_capsule_info = 2131493102;
    public static int screen_easy_order_details = 2131493115;
    public static int item_easy_order_detail = 2131492955;
    public static int item_last_order = 2131492962;
    public static int screen_select_language = 2131493152;
    public static int screen_contact_us = 2131493111;
    public static int dialog_boutique_info = 2131492923;
    public static int screen_cities_list = 2131493108;
    public static int screen_boutiques_list = 2131493100;
    public static int screen_cart = 2131493104;

    public static int screen_delivery_methods = 2131493113;

    public static int item_catalog_capsule = 2131492950;
    public static int screen_boutiques_map = 2131493101;

    public static int item_cup_type = 2131492954;
    public static int screen_easy_order_complete = 2131493114;

    public static int item_boutique_info = 2131492941;
    public static int screen_belrinor_creation = 2131493119;

    public static int item_order_complete_product = 2131492965;
    public static int dialog_remember_me_info = 2131492927;
    public static int screen_profile_edit = 2131493148;
    public static int screen_notifications_change = 2131493135;

    public static int dialog_webview = 2131492928;

    public static int part_quantity_button = 2131493083;
    /**
     * This field's name is spelled characterisitc, while the sibling fields below use
     * characteristic; references must match each spelling exactly.
     */
    public static int item_product_characterisitc_cups = 2131492974;
    public static int item_product_description_block = 2131492979;

    public static int screen_order_complete = 2131493138;
    public static int screen_order = 2131493137;

    public static int item_easy_order_gift = 2131492956;
    public static int item_any_tick = 2131492940;

    public static int screen_more = 2131493132;
    public static int screen_news = 2131493134;
    public static int item_news_navigation_banner = 2131492963;

    public static int screen_guest_create_address = 2131493125;
    public static int item_address = 2131492937;
    public static int item_payment_method_product_summary = 2131492970;

    public static int part_shipping_information_boutique = 2131493089;
    public static int item_shipping_method = 2131492983;

    public static int screen_password_change = 2131493140;
    public static int screen_profile_view = 2131493149;
    public static int part_recycling_bag_capsules = 2131493085;
    public static int item_address_autocomplete = 2131492938;

    public static int screen_myaccount = 2131493133;
    public static int screen_payment_method_selection = 2131493142;
    public static int item_part_payment_method_holder = 2131492968;

    public static int part_recipient_data = 2131493084;
    public static int item_payment_method_card = 2131492969;
    public static int item_payment_method_webview = 2131492972;

    public static int screen_point_info = 2131493147;

    public static int item_cart_free_gift = 2131492945;
    public static int screen_order_info = 2131493139;
    public static int item_order_info_product = 2131492966;

    public static int item_header_white = 2131492961;
    public static int item_order_price = 2131492967;
    public static int screen_place_order_web = 2131493145;
    public static int item_add = 2131492935;
    public static int screen_opt_in_tc = 2131493136;
    public static int screen_last_orders = 2131493126;
    public static int screen_gift_product_selection = 2131493124;
    public static int screen_easy_order_frequency = 2131493116;
    public static int screen_easy_order_gift_selection = 2131493117;
    public static int item_product_similar_products = 2131492982;
    public static int item_product_characteristic_text = 2131492978;
    public static int item_product_characteristic_strength = 2131492977;
    public static int item_product_characteristic_aromatic = 2131492975;
    public static int item_product_quantity = 2131492981;
    public static int item_news_promotion_banner = 2131492964;
    /**
     * screen_payment_method_boutique, _selection and _web hold 2131493141 to 2131493143, and
     * screen_payment_redirect holds the next value, 2131493144, though all four are declared
     * apart.
     */
    public static int screen_payment_method_web = 2131493143;
    public static int item_payment_method_text = 2131492971;
    public static int item_address_select = 2131492939;
    public static int item_city_info = 2131492952;
    public static int screen_payment_method_boutique = 2131493141;
    public static int item_add_address = 2131492936;
    /**
     * fixed_recycler_view_dialog_bottom_sheet (2131492930) and
     * fixed_scrollable_dialog_bottom_sheet (2131492931), declared below, are two distinct adjacent
     * values.
     */
    public static int fixed_recycler_view_dialog_bottom_sheet = 2131492930;

    public static int item_catalog_accessory = 2131492946;
    public static int item_catalog_bundle_options = 2131492949;
    public static int item_catalog_banner = 2131492947;
    public static int item_catalog_banners = 2131492948;
    public static int item_catalog_machine = 2131492951;
    public static int dialog_bottom_sheet = 2131492922;
    public static int part_toolbar = 2131493092;
    public static int communication_type_layout = 2131492905;
    public static int part_empty_cart = 2131493071;
    public static int custom_dialog = 2131492906;

    /**
     * Values in this last block rise strictly in declaration order, from 2131492895 here to
     * 2131493158 at sleeve_selection.
     */
    public static int bottom_boutique_get_directions = 2131492895;
    public static int calendar_day_text_view = 2131492898;
    public static int calendar_month_header_layout = 2131492899;
    public static int easy_order_list_empty = 2131492929;
    public static int fixed_scrollable_dialog_bottom_sheet = 2131492931;
    public static int item_cart_error = 2131492944;
    public static int item_belrinor = 2131492957;
    public static int item_filter_checked_list = 2131492958;
    public static int item_filter_prices = 2131492959;
    public static int item_product_characteristic_rate = 2131492976;
    public static int item_product_gallery_image = 2131492980;
    public static int item_wishlist_cart = 2131492985;
    public static int layout_catalog_tab_primary = 2131492986;
    public static int layout_catalog_tab_secondary = 2131492987;
    public static int layout_last_order = 2131492988;
    public static int part_address_common = 2131493061;
    public static int part_cart_coupon = 2131493066;
    public static int part_cart_discard_coupon = 2131493067;
    public static int part_product_price = 2131493080;
    public static int part_schedule = 2131493087;
    public static int radio_view = 2131493095;
    public static int screen_boutique_info = 2131493099;
    public static int screen_cms_page = 2131493110;
    public static int sleeve_selection = 2131493158;

}
