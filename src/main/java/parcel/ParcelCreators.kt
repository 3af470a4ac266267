/*
 * Makes app.parcel.ParcelCreators usable under the parcel package, keeping its type parameter.
 */
package parcel

typealias ParcelCreators<T> = app.parcel.ParcelCreators<T>
