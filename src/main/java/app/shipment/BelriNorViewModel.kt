package app.shipment

import app.address.BasePresentationModel
import app.binding.observableValue
import app.dispatch2.stateFactory
import app.layout.newDialogControl
import app.state.asObservable
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.catalog.interactors.ProductsByIdInteractor
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorInteractor
import com.wellarix.domain.models.BelriNor

/**
 * Loading starts in loadData; the three subscriptions are registered with addSubscription, and
 * each step is routed to BelriNorCallback by its index.
 */
class BelriNorViewModel(val getBelriNorInteractor: GetBelriNorInteractor,
                         val productsByIdInteractor: ProductsByIdInteractor,
                         private val editBelriNorInteractor: CreateBelriNorInteractor,
                         private val storeConfigGateway: StoreConfigGateway,
                         private val customerAddressGateway: CustomerAddressesInteractor,
                         val belriNorId: Int) : BasePresentationModel() {
    var belriNor: BelriNor? = null
    var items: List<Any> = emptyList()

    val loadingState = stateFactory()
    val loyaltyOptedIn = stateFactory()
    val loyaltyGuruEligible = stateFactory()
    val errorState = stateFactory()

    val submittingState = stateFactory()
    val savingState = stateFactory()

    val deliveryState = stateFactory()
    val billingState = stateFactory()
    val cartState = stateFactory()
    val reviewState = stateFactory()
    val summaryState = stateFactory()

    val scope = newDialogControl()

    val belriNorSource = observableValue<BelriNor?>(null)

    val addressState = stateFactory()

    /**
     * These two flags start as true; the other states take the stateFactory default.
     */
    val confirmedFlag = stateFactory(true)
    val progressState = stateFactory()
    val visibleFlag = stateFactory(true)

    override fun onCreate() {

        // The index passed to BelriNorCallback selects which step it handles.
        addSubscription(
                qh.i_2(storeConfigGateway.loadStoreConfig(), BelriNorCallback(this, 0), 1)
                        .c(messageSender)
                        .i()
        )

        // Errors are passed to messageSender by doOnError, then consumed by
        // BelriNorErrorHandler.INSTANCE.
        addSubscription(
                oh.b_2(1, qh.i_2(getBelriNorInteractor(belriNorId), BelriNorCallback(this, 1), 1),
                        BelriNorCallback(this, 2))
                        .doOnError(messageSender)
                        .subscribe(BelriNorCallback(this, 3), BelriNorErrorHandler.INSTANCE)
        )

        // Steps 4, 5, then DefaultBillingLoader run in order for each belriNorSource value;
        // flatMapMaybe lets step 4 drop a value. An error ends this chain.
        addSubscription(
                belriNorSource.asObservable()
                        .flatMapMaybe(BelriNorCallback(this, 4))
                        .flatMapSingle(BelriNorCallback(this, 5))
                        .flatMapSingle(DefaultBillingLoader(this))
                        .doOnError(messageSender)
                        .subscribe(BelriNorCallback(this, 6))
        )
    }

}
