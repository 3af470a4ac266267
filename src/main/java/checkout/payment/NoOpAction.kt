/*
 * A shared do-nothing default for a no-argument callback, such as onAddNewAddressClick.
 */
package checkout.payment

val NoOpAction = {}
