/*
 * Cup row whose id is the list's string form, changing with any cup field.
 */
package app.detail.item

import contactadapter.Identifiable

class CupsItem(val cups: List<Cup>) : DetailItem, Identifiable {
    val key = cups.toString()

    override val id: Any
        get() = key
}
