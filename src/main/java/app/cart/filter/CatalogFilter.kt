package app.cart.filter

/** The rows of a category's filter list. */
typealias CatalogFilter = FilterItem
