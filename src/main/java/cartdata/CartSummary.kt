package cartdata

/** The raw cart the cart repositories keep and the cart interactors emit. */
typealias CartSummary = app.cart.data.RawCartInfo
