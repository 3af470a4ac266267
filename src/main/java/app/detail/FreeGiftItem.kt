/*
 * Gift row data; the gift branch shows only name and icon link.
 */
package app.detail

import contactadapter.Identifiable

data class FreeGiftItem(
    override val id: Int,
    val name: String,
    val iconLink: String?,
    val sku: String?,
    val quantity: Int?
) : Identifiable
