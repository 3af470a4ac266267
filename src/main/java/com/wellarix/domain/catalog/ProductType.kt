/*
 * Turns a type name string into a ProductType by exact, case-sensitive matching, so a name that
 * differs only in case becomes SIMPLE.
 */
package com.wellarix.domain.catalog

enum class ProductType {
    SIMPLE, BUNDLE, VIRTUAL, CONFIGURABLE, GIFT_CARD, DOWNLOADABLE, GROUPED;

    companion object {
        @JvmStatic
        fun fromTypeName(name: String): ProductType = when (name) {
            "SimpleProduct" -> SIMPLE
            "BundleProduct" -> BUNDLE
            "VirtualProduct" -> VIRTUAL
            "ConfigurableProduct" -> CONFIGURABLE
            "GiftCardProduct" -> GIFT_CARD
            "DownloadbleProduct", "DownloadableProduct" -> DOWNLOADABLE
            "GroupedProduct" -> GROUPED
            else -> SIMPLE
        }
    }
}
