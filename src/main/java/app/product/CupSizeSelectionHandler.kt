/*
 * Runs the PM's capsule cup image interactor for a cup size's name and add flag, mapping each
 * emitted Int to a Cup.
 */
package app.product

import com.wellarix.domain.catalog.RawProduct

class CupSizeSelectionHandler(private val viewModel: ProductCharacteristicsPm, private val add: Boolean): (RawProduct.CupSize) -> Any {
    override fun invoke(cupSize: RawProduct.CupSize): Any {
        return viewModel.capsuleCupImageInteractor.execute(cupSize.name, add).map(CupSizeQuantityMapper(cupSize))
    }
}
