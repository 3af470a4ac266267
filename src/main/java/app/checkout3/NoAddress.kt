package app.checkout3

/**
 * No delivery address chosen; getAddress gives null.
 */
object NoAddress : AddressOption()
