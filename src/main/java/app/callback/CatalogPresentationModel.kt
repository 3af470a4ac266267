package app.callback

import app.address.BasePresentationModel
import app.catalog.filter.CategoryFilters
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import app.dispatch2.StateFactory
import mapping.ErrorMessageMapper
import app.presentation.Bindings
import app.util.BindingUtils

class CatalogPresentationModel(
    val refreshCatalogInteractor: RefreshCatalogInteractor,
    val categoryIdsInteractor: CategoryIdsInteractor
) : BasePresentationModel() {

    val loadingState = StateFactory.createState(this, false)
    val refreshTrigger = BindingUtils.createAction(this, null)
    val categoryClicks = BindingUtils.createAction(this, null)
    val categoryIdsTrigger = BindingUtils.createAction(this, null)
    val categorySelected = ErrorMessageMapper.createCommand(this)
    val progressVisible = StateFactory.createState(this, false)
    /**
     * Starts at 0, the first pager page.
     */
    val selectedTab = StateFactory.createState(this, 0)

    override fun subscribeToStreams() {
        addDisposable(
            nk.f_2.C(Bindings.actionObservable(refreshTrigger), loadingState.observable())
                .flatMapCompletable {
                    refreshCatalogInteractor.execute(Unit)
                }.j()
        )

        // Fired only after the refresh subscription is registered, so the first refresh request
        // has a subscriber.
        refreshTrigger.asConsumer().accept(Unit)

        addDisposable(
            Bindings.actionObservable(categoryIdsTrigger)
                .flatMapSingle {
                    categoryIdsInteractor.execute(Unit)
                }
                .retry()
                .subscribe()
        )

        addDisposable(
            progressVisible.observable()
                .subscribe {
                }
        )

        addDisposable(
            Bindings.actionObservable(categoryClicks)
                .subscribe {
                }
        )
        addDisposable(
            CategoryFilters.otherCategoryBucket
                .subscribe {
                }
        )
    }
}
