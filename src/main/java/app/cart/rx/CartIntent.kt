package app.cart.rx

/**
 * A cart action asked from a product list.
 */
abstract class CartIntent
