/*
 * Holds the catalog screen's states, actions and command, and in onCreate wires each action to its
 * handling. The refresh, category-id, click, filter-bucket and navigation streams each run work
 * through CatalogActions or an interactor, and each subscription is registered with addDisposable.
 * A refresh is fired once, right after its pipeline is subscribed, so the catalog starts loading
 * as soon as the model is created.
 */
package app.callback

import app.address.BasePresentationModel
import app.catalog.filter.CategoryFilters
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import app.dispatch2.StateFactory
import me.dmdev.rxpm.command
import me.dmdev.rxpm.skipWhileInProgress
import io.reactivex.Completable
import app.presentation.Bindings
import app.util.BindingUtils

class CatalogPresentationModel(
    val refreshCatalogInteractor: RefreshCatalogInteractor,
    val categoryIdsInteractor: CategoryIdsInteractor
) : BasePresentationModel() {

    /**
     * Starts false, and while it is true the refresh pipeline drops any further refresh requests.
     */
    val loadingState = StateFactory.createState(this, false)
    val refreshTrigger = BindingUtils.createAction<Unit>(this, null)
    val categoryClicks = BindingUtils.createAction<Unit>(this, null)
    val categoryIdsTrigger = BindingUtils.createAction<Unit>(this, null)
    val categorySelected = command<CatalogNavigationInfo>()
    val progressVisible = StateFactory.createState(this, false)
    /**
     * Index of the selected pager tab, starting at the first one.
     */
    val selectedTab = StateFactory.createState(this, 0)

    /** Where a catalogue link (CatalogOpen) asks for a category, a sub-category or a product. */
    val navigationSubject = BindingUtils.createAction<CatalogNavigationInfo>(this, null)

    override fun onCreate() {
        addDisposable(
            Bindings.actionObservable(refreshTrigger).skipWhileInProgress(loadingState.observable())
                .flatMapCompletable {
                    // Each refresh request runs CatalogActions with selector 0, and its result
                    // must be a Completable or the cast throws.
                    CatalogActions(this, 0).invoke(it) as Completable
                }.subscribe()
        )

        // Sent only after the subscription above exists, so this first refresh passes through the
        // skip-while-loading pipeline.
        refreshTrigger.asConsumer().accept(Unit)

        // Each trigger runs the interactor, and retry resubscribes after an error, so one failure
        // does not stop later triggers from working.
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
                    CatalogActions(this, 3).invoke(it)
                }
        )
        // switchMap drops the previous type's bucket when a new type arrives. getValue throws if
        // the type has no entry in categoryBuckets.
        addDisposable(
            CategoryFilters.otherCategoryBucket
                // The badge counts the shown category's chosen filters: again whenever they change.
                .switchMap { type -> CategoryFilters.categoryBuckets.getValue(type).map { type } }
                .subscribe {
                    CatalogActions(this, 4).invoke(it)
                }
        )

        // A catalogue link selects its category's tab and page and scrolls to its product.
        addDisposable(
            Bindings.actionObservable(navigationSubject)
                .flatMapCompletable { CatalogActions(this, 1).invoke(it) as Completable }
                .subscribe()
        )
    }
}
