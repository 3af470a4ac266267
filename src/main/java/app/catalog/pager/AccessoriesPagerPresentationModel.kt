/*
 * Holds the accessories pager screen's state: a loading flag that starts as true and a selected
 * tab that starts at ORIGINAL. loadCategories gets category ids from the interactor and maps them
 * with the original-ids mapper. It delivers the result on messageSender to a CatalogLambda
 * callback and sends failures to ThrowableLogger.
 */
package app.catalog.pager

import app.address.BasePresentationModel
import app.callback.PagerCategoryTab
import app.catalog2.CatalogLambda
import app.cart2.RxConsumerAdapter
import app.cart2.RxFunctionAdapter
import app.dispatch2.StateFactory
import app.presentation.PropertyState
import app.rx.MapOperator
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor

class AccessoriesPagerPresentationModel(private val interactor: CategoryIdsInteractor) : BasePresentationModel() {

    override fun loadCategories() {
        val categoryIds = interactor.execute()
        val mapper = RxFunctionAdapter(CategoryIdsMapper.originalIdsMapper, 28)
        // observeOn comes before subscribe, so both the success consumer and the error consumer
        // run on messageSender.
        val subscription = MapOperator(categoryIds, mapper, 1)
                .observeOn(messageSender)
                .subscribe(RxConsumerAdapter(CatalogLambda(this, 13), 19), RxConsumerAdapter(ThrowableLogger.instance, 20))
        // The subscription is handed to the base model through addDisposable instead of being kept
        // here.
        addDisposable(subscription)
    }

    val loading: PropertyState<Boolean> = StateFactory.createState(this, true, 6)
    val selectedCategory = StateFactory.createState<PagerCategoryTab>(this, PagerCategoryTab.ORIGINAL, 6)

}
