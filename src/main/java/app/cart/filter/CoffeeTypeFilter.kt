package app.cart.filter

/**
 * The coffee type filter of machines. The value is a bit set: 1 black coffee, 2 milk coffee, so
 * both together are 3.
 */
enum class CoffeeTypeFilter(val value: Int) {
    NONE(0),
    IS_BLACK(1),
    IS_MILK(2),
    IS_BOTH(3);

    val code: Int
        get() = value

    val id: Int
        get() = value
}
