/*
 * Names the place a screen was opened from as a closed set of singleton objects, grouped by
 * screen, each carrying the text that analytics events send. Parcelling writes only the concrete
 * object's class name. The CREATOR loads that class again and reads its INSTANCE field, so every
 * subtype that is put in a parcel must be a Kotlin object.
 */
package com.wellarix.data.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a screen was opened from; text is the value the analytics events carry.
 */
sealed class OpenedFrom(val text: String) : Parcelable {

    /**
     * Groups can share a text, such as OrderScreen here and in ProductInfoOpenedFrom; they stay
     * distinct because parcelling goes by class, not by text.
     */
    sealed class CatalogOpenedFrom(text: String) : OpenedFrom(text) {
        object OrderScreen : CatalogOpenedFrom("Order Screen")
        object HomeScreenTopBar : CatalogOpenedFrom("Home Screen Top Bar")
        object HomeScreenBanners : CatalogOpenedFrom("Home Screen Banners")
        object EasyOrders : CatalogOpenedFrom("Easy Orders")
        object EasyOrdersGifts : CatalogOpenedFrom("Easy Orders Gifts")
        object WishList : CatalogOpenedFrom("Wish List")
        object PromoPopups : CatalogOpenedFrom("Promo Popups")
        object DeepLink : CatalogOpenedFrom("Deep Link")
    }

    sealed class ProductInfoOpenedFrom(text: String) : OpenedFrom(text) {
        object OrderScreen : ProductInfoOpenedFrom("Order Screen")
        object Basket : ProductInfoOpenedFrom("Basket")
        object UpsellProducts : ProductInfoOpenedFrom("Upsell Products")
        object AppStartDeeplink : ProductInfoOpenedFrom("App Start Deeplink")
        object BelriNor : ProductInfoOpenedFrom("Easy Order")
    }

    sealed class FindUsOpenedFrom(text: String) : OpenedFrom(text) {
        object BottomBar : FindUsOpenedFrom("Bottom Bar")
        object Checkout : FindUsOpenedFrom("Checkout")
    }

    sealed class LoginOpenFrom(text: String) : OpenedFrom(text) {
        object HomeScreen : LoginOpenFrom("Home Screen")
        object Cart : LoginOpenFrom("Cart")
        object ProfileOpen : LoginOpenFrom("Profile")
        object Settings : LoginOpenFrom("Settings")
        object MyOrders : LoginOpenFrom("My Orders")
        object EasyOrders : LoginOpenFrom("Easy Orders")
    }

    sealed class SignUpOpenFrom(text: String) : OpenedFrom(text) {
        object Settings : SignUpOpenFrom("Settings")
    }

    sealed class SelectCountryOpenedFrom(text: String) : OpenedFrom(text) {
        object AppFirstOpened : SelectCountryOpenedFrom("App First Opened")
        object HomeScreen : SelectCountryOpenedFrom("Home Screen")
    }

    override fun describeContents(): Int = 0

    /** Every kind is an object, so its class name is enough to find it again. */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(javaClass.name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenedFrom> {
            // Reads the name that writeToParcel wrote, for example
            // com.wellarix.data.analytics.OpenedFrom$LoginOpenFrom$Cart, and returns its static
            // INSTANCE. A null string throws at the !!, and an unknown class name throws from
            // Class.forName.
            override fun createFromParcel(source: Parcel): OpenedFrom =
                Class.forName(source.readString()!!).getField("INSTANCE").get(null) as OpenedFrom

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects when
            // it reads arrays.
            override fun newArray(size: Int): Array<OpenedFrom?> = arrayOfNulls(size)
        }
    }
}
