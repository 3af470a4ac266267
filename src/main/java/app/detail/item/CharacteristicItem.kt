/*
 * Wraps a catalog Characteristic as a detail row, using the characteristic's title as its id.
 */
package app.detail.item

import com.wellarix.domain.catalog.Characteristic
import contactadapter.Identifiable

data class CharacteristicItem(val characteristic: Characteristic) : DetailItem, Identifiable {
    override val id: Any
        get() = key

    val key = characteristic.title
}
