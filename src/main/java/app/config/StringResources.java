/*
 * Three named integer values held as mutable public statics on an abstract holder.
 */
package app.config;

public abstract class StringResources {
    public static int checkout_out_of_stock = 2131755008;
    public static int payment_screen_total_items = 2131755011;
    public static int login_error_too_many_attempts = 2131755009;
}
