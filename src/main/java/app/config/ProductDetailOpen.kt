/*
 * Message carrying a product id, its list position and a source string.
 */
package app.config

import app.base.ErrorEvent as NavigationMessage

class ProductDetailOpen(val productId: Int, val position: Int, val openedFrom: String) : NavigationMessage
