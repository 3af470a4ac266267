/*
 * Selects a product, built by a new ProductDetailsField for the constructor's country, and its
 * attributes from ProductAttributesField.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field

internal class ProductFieldsBlock(private val country: Country) : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("product", block = ProductDetailsField(country))
        block.field("attributes", block = ProductAttributesField)
    }
}
