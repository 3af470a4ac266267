package cart

/** The customer cart repository. */
typealias CartModel = app.cart2.CartRepository

/** The guest cart repository. */
typealias V3CartModel = app.cart2.CartRepository2

typealias GuestCartRepository = app.cart2.CartRepository2
