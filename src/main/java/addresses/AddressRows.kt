/*
 * Gives the address list row types of app.address shorter names in this package.
 */
package addresses

typealias AddressRow = app.address.AddressRow
typealias AddressItem = app.address.AddressItem
typealias AddAddressItem = app.address.AddAddressItem
