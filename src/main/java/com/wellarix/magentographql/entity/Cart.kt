/*
 * Describes the cart reply as kotlinx.serialization classes decoded from JSON, with nested classes
 * mirroring the reply's nested objects. Properties with defaults are optional in the JSON. Those
 * without one, such as Item.product and PromoPopup.Block.block, must be present or decoding fails.
 * The promo pop-up is kept out of serialization: it is attached after decoding through
 * setPromoPopup, then read through promoPopup.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The cart with its items, addresses, totals and payment methods. The promo pop-up comes beside
 * the cart in the reply and is handed to it by CartContainer.
 */
@Serializable
data class Cart(
    val id: String = "",
    val email: String? = null,
    @SerialName("warning_messages")
    val warningMessages: List<String>? = null,
    @SerialName("applied_coupons")
    val appliedCoupons: List<Coupon>? = null,
    @SerialName("billing_address")
    val billingAddress: Address? = null,
    @SerialName("shipping_addresses")
    val shippingAddresses: List<ShippingAddress> = emptyList(),
    val items: List<Item> = emptyList(),
    val prices: Prices = Prices(),
    @SerialName("available_payment_methods")
    val availablePaymentMethods: List<PaymentMethod> = emptyList(),
    val loyalty: Loyalty? = null,
    @SerialName("lg_points_used")
    val lgPointsUsed: Int? = null,
    @SerialName("lg_cashback_used")
    val lgCashbackUsed: Float? = null,
) {
    /**
     * Declared in the class body, so it is left out of serialization and out of the data class
     * equals, hashCode, toString and copy. A copy() of a Cart starts with popup null, and two
     * carts that differ only in pop-up compare equal.
     */
    @Transient
    private var popup: PromoPopup? = null

    val promoPopup: PromoPopup?
        get() = popup

    /**
     * Mutates the cart in place. Call it after decoding, and again after any copy(), since the
     * pop-up does not carry over.
     */
    fun setPromoPopup(promoPopup: PromoPopup?) {
        popup = promoPopup
    }

    @Serializable
    data class Coupon(
        val code: String = ""
    )

    @Serializable
    data class ShippingAddress(
        @SerialName("firstname")
        val firstName: String? = null,
        @SerialName("lastname")
        val lastName: String? = null,
        val city: String = "",
        val telephone: String? = null,
        val street: List<String> = emptyList(),
        val company: String? = null,
        @SerialName("postcode")
        val postCode: String? = null,
        val country: AddressCountry? = null,
        val region: AddressRegion? = null,
        @SerialName("selected_shipping_method")
        val selectedShippingMethod: ShippingMethod? = null,
    )

    @Serializable
    data class ShippingMethod(
        @SerialName("carrier_code")
        val carrierCode: String? = null,
        @SerialName("method_code")
        val methodCode: String? = null,
        val amount: Price? = null,
    )

    /**
     * product has no default, so an item without it makes decoding of the whole cart fail. The
     * other fields fall back to their zero or empty defaults.
     */
    @Serializable
    data class Item(
        val id: String = "",
        val quantity: Int = 0,
        val product: OrderProduct,
        val prices: ItemPrices = ItemPrices(),
        @SerialName("configurable_options")
        val configurableOptions: List<ConfigurableOption>? = null,
        @SerialName("bundle_options")
        val bundleOptions: List<BundleOption>? = null,
    )

    /**
     * A missing price or row_total_including_tax decodes as the zero default Price(0.0, ...), so a
     * zero here cannot be told apart from a field the reply left out. rowTotal and
     * totalItemDiscount stay null instead.
     */
    @Serializable
    data class ItemPrices(
        val price: Price = Price(0.0, ""),
        @SerialName("row_total")
        val rowTotal: Price? = null,
        @SerialName("row_total_including_tax")
        val rowTotalIncludingTax: Price = Price(0.0, ""),
        @SerialName("total_item_discount")
        val totalItemDiscount: Price? = null,
    )

    @Serializable
    data class ConfigurableOption(
        @SerialName("option_label")
        val optionLabel: String? = null,
        @SerialName("value_id")
        val valueId: Int? = null,
        @SerialName("value_label")
        val valueLabel: String? = null,
    )

    @Serializable
    data class BundleOption(
        val id: Int = 0,
        val label: String = "",
        val type: String = "",
        val values: List<BundleValue> = emptyList(),
    )

    @Serializable
    data class BundleValue(
        val id: Int = 0,
        val label: String = "",
        val quantity: Double? = null,
    )

    /**
     * Totals default to zero prices in the same way. discounts may be null as a whole and may also
     * hold null entries, so readers must handle both.
     */
    @Serializable
    data class Prices(
        @SerialName("subtotal_excluding_tax")
        val subtotalExcludingTax: Price = Price(0.0, ""),
        @SerialName("subtotal_including_tax")
        val subtotalIncludingTax: Price = Price(0.0, ""),
        @SerialName("applied_taxes")
        val appliedTaxes: List<PricesItem> = emptyList(),
        @SerialName("grand_total")
        val grandTotal: Price = Price(0.0, ""),
        val discounts: List<PricesItem?>? = null,
    )

    @Serializable
    data class PaymentMethod(
        val code: String = "",
        val title: String = "",
    )

    @Serializable
    data class Loyalty(
        val score: Int? = null,
        @SerialName("score_money")
        val scoreMoney: Double? = null,
        @SerialName("score_used")
        val scoreUsed: Int? = null,
        @SerialName("score_used_money")
        val scoreUsedMoney: Double? = null,
        val total: Int? = null,
    )

    /**
     * The CMS blocks of the promotion pop-up shown after adding products.
     */
    @Serializable
    data class PromoPopup(
        val blocks: List<Block>? = null
    ) {
        // block is required, so a Block without it fails decoding, while a missing content in
        // Content falls back to its default.
        @Serializable
        data class Block(
            val block: Content
        )

        @Serializable
        data class Content(
            val identifier: String? = null,
            val content: String = ""
        )
    }
}
