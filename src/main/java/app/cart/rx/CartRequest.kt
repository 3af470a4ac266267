package app.cart.rx

/**
 * A quantity change asked from a product screen.
 */
abstract class CartRequest
