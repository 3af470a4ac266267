/*
 * Converts the region of the billing and shipping address fragments into CartAddressRegion,
 * turning a null code or label into an empty string.
 */
package com.wellarix.data.backend.dto.address

import app.cart.data.CartAddressRegion
import com.wellarix.graphql.common.fragment.BillingAddressFragment
import com.wellarix.graphql.common.fragment.ShippingAddressFragment

fun BillingAddressFragment.Region.toCartAddressRegion() = CartAddressRegion(
    code.orEmpty(),
    label.orEmpty()
)

fun ShippingAddressFragment.Region.toCartAddressRegion() = CartAddressRegion(
    code.orEmpty(),
    label.orEmpty()
)
