/*
 * Maps the GraphQL product's price range onto the domain PriceRange one level at a time; only
 * toPriceRange is public.
 */
package com.wellarix.domain.models

import com.wellarix.magentographql.entity.Product

private fun Product.PriceRange.MinimumPrice.Discount.toDiscount(): PriceRange.MinimumPrice.Discount {
    return PriceRange.MinimumPrice.Discount(
        amountOff
    )
}

/**
 * The final and regular prices both go through the public entity toPrice conversion.
 */
private fun Product.PriceRange.MinimumPrice.toMinimumPrice(): PriceRange.MinimumPrice {
    return PriceRange.MinimumPrice(
        discount = discount.toDiscount(),
        finalPrice = this.finalPrice.toPrice(),
        regularPrice = this.regularPrice.toPrice()
    )
}

fun Product.PriceRange.toPriceRange(): PriceRange {
    return PriceRange(this.minimumPrice.toMinimumPrice())
}
