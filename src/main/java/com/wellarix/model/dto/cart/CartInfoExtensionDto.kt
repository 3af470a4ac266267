/*
 * Carries the list under auto_add_removed_items, which may be null.
 */
package com.wellarix.model.dto.cart

import com.squareup.moshi.Json as i_2

data class CartInfoExtensionDto(
    @i_2(name = "auto_add_removed_items") val autoAddRemovedItems: List<AutoAddRemovedItemDto>?
)
