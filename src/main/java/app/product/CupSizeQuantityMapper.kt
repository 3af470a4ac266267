/*
 * Builds a Cup from an integer quantity plus the captured cup size's name and availability.
 */
package app.product

import app.detail.item.Cup
import com.wellarix.domain.catalog.RawProduct

class CupSizeQuantityMapper(private val cupSize: RawProduct.CupSize) : (Int) -> Cup {
    override fun invoke(p1: Int): Cup {
        return Cup(cupSize.name, p1, cupSize.available)
    }
}
