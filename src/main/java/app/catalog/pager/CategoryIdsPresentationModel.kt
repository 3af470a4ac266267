/*
 * Holds the tab bar's visibility and its selected capsule tab as states. loadCategoryIds runs the
 * category ID interactor and maps the result with CategoryIdsMapper.vertuoIdsMapper. It then hands
 * that result to DispatchLambda with code 14 and passes errors to ErrorReportingFunction.
 */
package app.catalog.pager

import app.address.BasePresentationModel
import app.callback.PagerCategoryTab
import app.catalog2.DispatchLambda
import app.cart2.RxConsumerAdapter
import app.cart2.RxFunctionAdapter
import app.dispatch2.StateFactory
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor

class CategoryIdsPresentationModel(val categoryIdsInteractor: CategoryIdsInteractor) : BasePresentationModel() {

    /**
     * Starts true, so the tabs show until the state changes; selectedCapsule starts on ORIGINAL.
     */
    val visible = StateFactory.state(this, true, 6)
    val selectedCapsule = StateFactory.state(this, PagerCategoryTab.ORIGINAL, 6)

    override fun loadCategoryIds() {
        val categoryIds = categoryIdsInteractor.execute()
        // Registered so the subscription is disposed when the model is destroyed.
        addToDestroyDisposable(
                categoryIds.map(RxFunctionAdapter(CategoryIdsMapper.vertuoIdsMapper, 29))
                        .c(uiScheduler)
                        .j(RxConsumerAdapter(DispatchLambda(this, 14), 21), RxConsumerAdapter(ErrorReportingFunction.instance, 22))
        )
    }

}
