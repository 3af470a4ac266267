package app.defaultscreen

/**
 * What the club screen's main button does for the customer's status: open the catalogue, or opt
 * in to the club.
 */
enum class LoyaltyAction {
    OPEN_CATALOG,
    OPT_IN
}
