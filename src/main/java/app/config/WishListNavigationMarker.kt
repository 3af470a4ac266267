package app.config

import app.base.ErrorEvent

/**
 * Opens the wishlist from My Account.
 */
object WishListNavigationMarker : ErrorEvent
