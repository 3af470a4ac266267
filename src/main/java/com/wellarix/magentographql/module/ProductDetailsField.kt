/*
 * Builds a product's detail selection: name, sku, id and stock status, then media gallery images
 * and the price range through CatalogModule helpers. The country fixed at construction decides
 * whether an extra image id is passed to the image helper.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field

internal class ProductDetailsField(private val country: Country) : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("name")
        block.field("sku")
        block.field("id")
        block.field("stock_status")
        // Ae requests the medium product page image in addition to the gallery
        if (country == Country.Ae) {
            CatalogModule.imageField(block, "media_gallery", "product_page_image_medium")
        } else {
            // Every other country passes only the field name.
            CatalogModule.imageField(block, "media_gallery")
        }
        // The price range is added after the images for every country.
        CatalogModule.priceRangeField(block)
    }
}
