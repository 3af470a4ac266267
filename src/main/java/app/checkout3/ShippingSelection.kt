package app.checkout3

/**
 * The delivery kind chosen on the delivery screen: courier, boutique pick-up or none yet.
 */
sealed class ShippingSelection

/**
 * No delivery method chosen yet.
 */
object NoMethodSelected : ShippingSelection()
