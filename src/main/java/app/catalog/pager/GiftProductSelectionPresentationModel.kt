package app.catalog.pager

import app.address.BasePresentationModel
import app.dispatch2.StateFactory
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.interactors.ProductsBySkuInteractor
import belrinor.BelriNorSharedPm

class GiftProductSelectionPresentationModel(val productsBySkuInteractor: ProductsBySkuInteractor,
                                            val categoryType: CategoryType,
                                            val storeConfigGateway: StoreConfigGateway,
                                            val belriNorCreationSharedPm: BelriNorSharedPm) : BasePresentationModel() {

    /**
     * This is null until the first product list has been set.
     */
    val products = StateFactory.state(this, null, 7)
    /**
     * The relay is shared with the easy order creation model, so a selection made there re-flags
     * the products here.
     */
    val selectedProductId = belriNorCreationSharedPm.sharedRelay

    override fun loadData() {
        val storeConfig = storeConfigGateway.loadStoreConfig()
        // The store config load chains into the product load. Only success side effects matter
        // here, and it is disposed with the model.
        addToDestroyDisposable(
                storeConfig.flatMap(DispatchingCallback(ProductLoadLambda(this, 1), 0))
                        .c(uiScheduler)
                        .i()
        )

        // The map result is discarded. Subscribing only drives the re-flagging of the loaded
        // products.
        addToDestroyDisposable(
                selectedProductId.observable()
                        .map(DispatchingCallback(ProductLoadLambda(this, 2), 1))
                        .subscribe()
        )
    }
}
