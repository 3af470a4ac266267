package app.cart.filter

/**
 * A row of the catalogue filter sheet.
 */
interface FilterItem
