/*
 * Turns the fields of a server cart into the cart data types. Lines are built with CartItem first,
 * which leaves the cart id empty; RawCartInfo then copies each item with the cart's id, so an item
 * carries a real id only after passing through it. RawCartInfo stores packsCount as
 * uniqueItemsCount. CartItem starts the selected bundle options as a fresh copy of the detailed
 * options. BundleOption and CartAddress turn null texts into empty strings.
 */
package app.cart.data

import app.core.dispatch.ActionDispatcher
import com.wellarix.domain.customer.Country

/** Cart warnings are the plain texts the server sends. */
typealias Warning = String

/**
 * The element type of the payments list that RawCartInfo receives; entries may be null.
 */
typealias PaymentMethod = com.wellarix.domain.payment.models.PaymentMethod

typealias LabeledValue = Value

/** A raw cart as the cart repositories build it from a server cart; every item gets the cart id. */
fun RawCartInfo(
    id: String, warnings: List<String>, couponCode: String?, billingAddress: CartAddress?,
    shippingAddress: CartAddress?, items: List<CartItemInfo>, itemsCount: Int, packsCount: Int,
    carriagePaxCountsRelation: Map<String, Any>?, email: String?, payments: List<PaymentMethod?>,
    members: ActionDispatcher, lgPointsUsed: Int?, lgCashbackUsed: Float?,
) = RawCartInfo(
    cartId = id, warnings = warnings, appliedCoupon = couponCode, billingAddress = billingAddress,
    shippingAddress = shippingAddress, items = items.map { it.copy(cartId = id) },
    uniqueItemsCount = packsCount, itemsCount = itemsCount, customAttrs = carriagePaxCountsRelation,
    email = email, availablePaymentMethods = payments, loyalty = members,
    lgPointsUsed = lgPointsUsed, lgCashbackUsed = lgCashbackUsed,
)

/** One line of a server cart; the cart id is filled in by RawCartInfo. */
fun CartItem(
    id: Int, productId: Int, sku: String?, quantity: Int, name: String?, variantId: Int?,
    finalPrice: Float, image: String?, bundleOptions: List<Pair<Int, List<Int>>>?,
    bundleOptionsDetailed: List<BundleOption>?,
) = CartItemInfo(
    cartId = "", productCartId = id, productId = productId, quantity = quantity, price = finalPrice,
    isAddingToCart = false, name = name, variantId = variantId, imageUrl = image,
    selectedBundleOptions = bundleOptionsDetailed?.let { ArrayList(it) }, sku = sku,
    bundleOptions = bundleOptionsDetailed,
)

/**
 * A null label or type becomes an empty string, and values are copied into a new ArrayList, so
 * later changes to the caller's list do not reach the option.
 */
fun BundleOption(id: Int, label: String?, type: String?, values: List<Value>) =
    BundleOption(id = id, label = label.orEmpty(), type = type.orEmpty(), values = ArrayList(values))

/**
 * Only city, the names and telephone may be null, and they become empty strings; company,
 * postcode, street, country and region pass through unchanged.
 */
fun CartAddress(
    city: String?, company: String, country: Country, firstName: String?, lastName: String?,
    postcode: String, region: CartAddressRegion, street: List<String>, telephone: String?,
) = CartAddress(
    city = city.orEmpty(), company = company, country = country, firstname = firstName.orEmpty(),
    lastname = lastName.orEmpty(), postcode = postcode, region = region, street = street,
    telephone = telephone.orEmpty(),
)
