package app.shipment

import app.address.BasePresentationModel
import app.orderinfo.ProductItem
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.cart.CartTotals
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.interactors.ProductsByIdInteractor
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorInteractor
import com.wellarix.domain.models.BelriNor
import io.reactivex.Maybe
import io.reactivex.Single
import me.dmdev.rxpm.action
import me.dmdev.rxpm.bindProgress
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl

/**
 * Loading starts in onCreate (the order itself in onResume); the three subscriptions are registered with addSubscription, and
 * each step is routed to BelriNorCallback by its index.
 */
class BelriNorViewModel(val getBelriNorInteractor: GetBelriNorInteractor,
                         val productsByIdInteractor: ProductsByIdInteractor,
                         private val editBelriNorInteractor: CreateBelriNorInteractor,
                         val storeConfigGateway: StoreConfigGateway,
                         private val customerAddressGateway: CustomerAddressesInteractor,
                         val belriNorId: Int) : BasePresentationModel() {
    var belriNor: BelriNor? = null
    var items: List<com.wellarix.domain.models.BelriNorProduct> = emptyList()

    val loadingState = state<String>()
    val loyaltyOptedIn = state<String>()
    val loyaltyGuruEligible = state<List<ProductItem>>()
    val errorState = state<CartTotals>()

    val submittingState = state<String>()
    val savingState = state<Product>()

    val deliveryState = state<CharSequence>()
    val cartState = state<CharSequence>()
    val nextShipmentState = state<CharSequence>()
    val summaryState = state<CharSequence>()
    val shippingAddress = state<CharSequence>()

    val scope = dialogControl<String, Unit>()

    val belriNorSource = action<Unit>()

    val addressState = state<Unit>()

    /**
     * These two flags start as true; the other states start with no value.
     */
    val confirmedFlag = state(true)
    val progressState = state(false)
    val visibleFlag = state(true)

    val loading = state(false)

    // The names the details screen binds.
    val subscriptionId get() = belriNorId
    val orderLines get() = loyaltyGuruEligible
    val totals get() = errorState
    val subscriptionName get() = loadingState
    val statusDate get() = loyaltyOptedIn
    val product get() = savingState
    val comment = state<String>()
    val skipShipmentDialog get() = scope
    val deliveryMethod get() = deliveryState
    val deliveryComment get() = shippingAddress
    val frequency get() = summaryState
    val sequentialCartState get() = nextShipmentState
    val nextShipmentEditable get() = confirmedFlag
    val payment get() = cartState
    val customerAddresses get() = customerAddressGateway
    val createBelriNorInteractor get() = editBelriNorInteractor

    private fun addSubscription(disposable: io.reactivex.disposables.Disposable) = addDisposable(disposable)

    override fun onCreate() {

        // The index passed to BelriNorCallback selects which step it handles.
        addSubscription(
                storeConfigGateway.loadStoreConfig().map { BelriNorHandler(this, 0).invoke(it) }
                        .doOnError(messageSender)
                        .subscribe({}, {})
        )

        // The skip confirmation, the store config, then the order moved one cycle forward, for
        // each skip click; a dismissed dialog drops the click. A refused save is shown and ends that skip only.
        addSubscription(
                belriNorSource.observable
                        .flatMapMaybe { @Suppress("UNCHECKED_CAST") (BelriNorHandler(this, 4).invoke(it) as Maybe<Unit>) }
                        .flatMapMaybe { @Suppress("UNCHECKED_CAST") (BelriNorHandler(this, 5).invoke(it) as Single<com.wellarix.domain.models.StoreConfig>).toMaybe().doOnError(messageSender).onErrorComplete() }
                        .flatMapMaybe { config -> (ChangesAllowedDateLambda(this).invoke(config) as Single<*>?)?.toMaybe()?.doOnError(messageSender)?.onErrorComplete() ?: Maybe.empty() }
                        .doOnError(messageSender)
                        .subscribe({ BelriNorHandler(this, 1).invoke(it); BelriNorHandler(this, 6).invoke(it) }, IgnoreErrorAction.instance)
        )
    }

    /** The order is loaded on every resume, so a date postponed on the postpone screen shows on return (as the list does). */
    override fun onResume() {
        // Errors are passed to messageSender by doOnError, then dropped by IgnoreErrorAction.
        addSubscription(
                getBelriNorInteractor(belriNorId)
                        .map { BelriNorHandler(this, 1).invoke(it) as BelriNor }
                        .flatMap { @Suppress("UNCHECKED_CAST") (BelriNorHandler(this, 2).invoke(it) as Single<List<Product>>) }
                        .bindProgress(loading.consumer)
                        .doOnError(messageSender)
                        .subscribe({ BelriNorHandler(this, 3).invoke(it) }, IgnoreErrorAction.instance)
        )
    }

}
