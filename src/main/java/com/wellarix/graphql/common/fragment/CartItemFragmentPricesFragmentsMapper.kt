package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps the Prices fragments holder by delegating to its companion factory.
 */
class CartItemFragmentPricesFragmentsMapper : j_2<CartItemFragment.Prices.Fragments> {
    override fun map(responseReader: n): CartItemFragment.Prices.Fragments =
            CartItemFragment.Prices.Fragments.invoke(responseReader)
}
