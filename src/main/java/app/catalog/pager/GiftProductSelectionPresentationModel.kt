/*
 * Keeps a list of gift products, each paired with a selected flag. On creation it loads the store
 * config, fetches the products the config lists and publishes them. It also watches the shared
 * selected product ID and recomputes the flags whenever the ID changes. The relay comes from
 * BelriNorSharedPm, so other holders of that object share the same selection.
 */
package app.catalog.pager

import app.address.BasePresentationModel
import app.dispatch2.StateFactory
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.interactors.ProductsBySkuInteractor
import belrinor.BelriNorSharedPm
import io.reactivex.Single

class GiftProductSelectionPresentationModel(val productsBySkuInteractor: ProductsBySkuInteractor,
                                            val categoryType: CategoryType,
                                            val storeConfigGateway: StoreConfigGateway,
                                            val belriNorCreationSharedPm: BelriNorSharedPm) : BasePresentationModel() {

    /**
     * Null until the first product load completes.
     */
    val products = StateFactory.state<List<Pair<Product, Boolean>>>(this, null, 7)
    val selectedProductId = belriNorCreationSharedPm.sharedRelay

    override fun onCreate() {
        val storeConfig = storeConfigGateway.loadStoreConfig()
        // The products state is set inside the mapping done by ProductLoadLambda kind 1, so both
        // subscriber handlers are empty.
        addToDestroyDisposable(
                storeConfig.flatMap { ProductLoadLambda(this, 1)(it) as Single<*> }
                        .observeOn(uiScheduler)
                        .subscribe({ }, { })
        )

        addToDestroyDisposable(
                selectedProductId.observable()
                        .map { ProductLoadLambda(this, 2)(it) }
                        .subscribe()
        )
    }
}
