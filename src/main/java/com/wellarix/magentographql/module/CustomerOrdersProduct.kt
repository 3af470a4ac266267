/*
 * Builds one ordered product's selection of id, image url, name, sale price, sku, quantity and
 * selected options. The Country given at construction only changes how the image field is
 * requested.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field

internal class CustomerOrdersProduct(private val country: Country) : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("id")

        // Country.Ae passes "category_page_grid" to CatalogModule.imageField; every other country
        // passes null, and both then select "url".
        when (country) {
            Country.Ae ->  CatalogModule.imageField(field, "image", "category_page_grid").field("url")
            else ->  CatalogModule.imageField(field, "image", null).field("url")
        }


        field.field("product_name")
        field.field("product_sale_price") { CustomerOrdersProductSalePrice(this) }
        field.field("product_sku")
        field.field("quantity_ordered")
        field.field("selected_options") { CustomerOrdersSelectedOptions(this) }

    }
}
