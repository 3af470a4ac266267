/*
 * Decodes the customer reply, where SerialName maps snake_case JSON keys to camelCase properties.
 * When absent, email and the names default to empty, lists default to empty, and orders, wishlist
 * and loyalty default to null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in customer with addresses, orders, wishlist and loyalty status.
 */
@Serializable
data class Customer(
    val id: Int? = null,
    val email: String = "",
    @SerialName("firstname")
    val firstName: String = "",
    @SerialName("lastname")
    val lastName: String = "",
    @SerialName("created_at")
    val createdAt: String = "",
    val addresses: List<Address> = emptyList(),
    @SerialName("customer_account_type")
    val accountType: AccountType? = null,
    val taxvat: String? = null,
    @SerialName("subscribe_email")
    val subscribeEmail: Boolean? = null,
    @SerialName("subscribe_phone")
    val subscribePhone: Boolean? = null,
    @SerialName("subscribe_text")
    val subscribeText: Boolean? = null,
    val password: String? = null,
    @SerialName("trade_phone")
    val tradePhone: String? = null,
    @SerialName("customer_telephone_prefix")
    val customerTelephonePrefix: String? = null,
    val customercompany: String? = null,
    val orders: Orders? = null,
    val wishlist: Wishlist? = null,
    @SerialName("group_id")
    val group: Int? = null,
    val loyalty: Loyalty? = null,
) {
    /**
     * Read-only alias of accountType with no backing field, so it is neither serialized nor part
     * of equals.
     */
    val customerAccountType: AccountType?
        get() = accountType

    /**
     * Decodes from the string keys given by SerialName. With no fallback constant, any other value
     * in customer_account_type makes decoding fail.
     */
    @Serializable
    enum class AccountType {
        // The numbers of the app's AccountType (BUSINESS 1, PERSONAL 2), which the sign-up sends.
        @SerialName("2") Personal,
        @SerialName("1") Business
    }

    @Serializable
    data class Orders(
        val items: List<Order> = emptyList()
    )

    /**
     * A separate type from Cart.Loyalty, holding tier and point totals instead of scores.
     */
    @Serializable
    data class Loyalty(
        val tiers: String? = null,
        @SerialName("available_points")
        val availablePoints: Int? = null,
        @SerialName("total_points")
        val totalPoints: Int? = null,
        @SerialName("opted_in")
        val optedIn: Boolean? = null,
    )
}
