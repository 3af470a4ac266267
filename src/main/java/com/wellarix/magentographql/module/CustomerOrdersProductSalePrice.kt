/*
 * Selects value and currency of product_sale_price, as nested by CustomerOrdersProduct.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CustomerOrdersProductSalePrice : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
