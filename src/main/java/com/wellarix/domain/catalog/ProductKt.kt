/*
 * Picks a cart group for a product: its attribute set selects machine, accessory or coffee, and
 * the first matching entry in categoryTypes is returned, otherwise OTHER.
 */
package com.wellarix.domain.catalog

val Product.cartGroup: CategoryType
    get() {
        return when {
            this.catalogAttributeSet.isMachine() -> categoryTypes.firstOrNull { it.isMachine() }
                ?: CategoryType.OTHER
            this.catalogAttributeSet.isAccessory() -> categoryTypes.firstOrNull { it.isAccessory() }
                ?: CategoryType.OTHER
            // Coffee products take the first sleeve category type, not a coffee-typed one.
            this.catalogAttributeSet.isCoffee() -> categoryTypes.firstOrNull { it.isSleeve() }
                ?: CategoryType.OTHER
            else -> CategoryType.OTHER
        }
    }
