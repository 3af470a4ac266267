package app.checkout3

import app.address.BasePresentationModel
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.boutiques.GetCurrentBoutiquePickupInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.cart.interactors.SetCartQuotationForNormalOrderInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.delivery.CurrentShippingAddressInteractor
import com.wellarix.domain.delivery.GetDeliveryDatesInteractor
import com.wellarix.domain.delivery.GetDeliveryMethodsInteractor
import com.wellarix.domain.delivery.ResetDeliveryDateOnCartInteractor
import com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor
import com.wellarix.domain.delivery.SetDeliveryDateOnCartInteractor
import com.wellarix.domain.delivery.SetDeliveryMethodInteractor
import com.wellarix.domain.models.StoreConfig
import com.wellarix.domain.payment.RequestCheckoutUrlInteractor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.dmdev.rxpm.action
import me.dmdev.rxpm.bindProgress
import me.dmdev.rxpm.skipWhileInProgress
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.checkControl

/**
 * Drives the delivery checkout step: cart quotation, shipping addresses, delivery methods,
 * boutique pickup and, for Morocco only, delivery dates.
 */
class DeliveryPresentationModel(
    private val getCustomerAddressListInteractor: CustomerAddressesInteractor,
    private val requestCheckoutUrlInteractor: RequestCheckoutUrlInteractor,
    private val setCurrentShippingAddressInteractor: SetCurrentShippingAddressInteractor,
    private val getCurrentShippingAddressInteractor: CurrentShippingAddressInteractor,
    private val deliveryMethodsInteractor: GetDeliveryMethodsInteractor,
    private val setDeliveryMethodInteractor: SetDeliveryMethodInteractor,
    private val getCurrentBoutiquePickupInteractor: GetCurrentBoutiquePickupInteractor,
    private val setCartQuotationForNormalOrderInteractor: SetCartQuotationForNormalOrderInteractor,
    private val guestCheckout: Boolean,
    private val credentialsGateway: CredentialsGateway,
    private val cartInteractor: CartInteractor,
    private val getDeliveryDatesInteractor: GetDeliveryDatesInteractor,
    private val setDeliveryDateOnCartInteractor: SetDeliveryDateOnCartInteractor,
    private val resetDeliveryDateOnCartInteractor: ResetDeliveryDateOnCartInteractor,
    private val storeConfigGateway: StoreConfigGateway,
) : BasePresentationModel() {

    val addressesState = state<List<CustomerAddress>>()
    val selectedAddressState = state<CustomerAddress>()
    /**
     * A null diffStrategy lets every Unit through; equal values would otherwise be dropped after
     * the first.
     */
    val addressSelectionState = state<Unit>(diffStrategy = null)
    val pickupState = state<Unit>(diffStrategy = null)
    val loadingState = state<Unit>(diffStrategy = null)

    val addressLoadState = checkControl(false)
    val quotationLoadingState = state(false)
    val pendingRequestState = state(false)
    val readyState = state(true, diffStrategy = null)
    val checkoutUrlState = action<Unit>()

    val shippingErrorState = action<Throwable>()
    val pickupErrorState = action<Throwable>()
    val dateErrorState = action<Throwable>()
    val storeConfigState = state<StoreConfig>()
    val promoCodeState = state("")
    val deliveryInfoState = state<Any>()
    val pickupResultState = state<Boolean>()

    // Tracks page loading status
    val pageStatusState =
        state(ButtonActionListener.INITIAL)

    val checkoutErrorState = action<Unit>()

    val selectedDateState = state<DeliveryDateStatus>()
    val deliveryDateState = state<DeliveryDateStatus>(DeliveryDateStatus.None)

    // === Morocco delivery dates ===
    private val availableDatesState = state<List<MoroccoDeliveryDate>>(emptyList(), diffStrategy = null)
    /**
     * -1 means no date is selected. It is set to 0 whenever a non-empty date list arrives.
     */
    private val selectedIndexState = state(-1)
    private val dateRequestState = action<DeliveryDateStatus>()

    val availableDatesListState = state<List<MoroccoDeliveryDate>>(emptyList())
    val timeSlotState = state(Pair(false, false))
    // === End Morocco delivery dates ===

    val lifecycleScope = com.bumptech.glide.c_2.r(this)

    override fun onCreate() {
        // Quotation runs only for a non-guest with CustomerCredentials.
        if (!guestCheckout) {
            if (credentialsGateway.currentCredentials() is CustomerCredentials) {
                setCartQuotationForNormalOrderInteractor()
                    .doOnError { messageSender.accept(it) }
                    .subscribe()
                    .untilDestroy()
            }
        }
        // combineLatest waits until every source has emitted. loadingState has no initial value,
        // so the updater first runs after delivery methods load.
        Observable.combineLatest(
            loadingState.observable,
            deliveryDateState.observable,
            availableDatesState.observable,
            selectedIndexState.observable,
            availableDatesListState.observable,
            TimeSlotAvailabilityUpdater(this)
        )
            .subscribe()
            .untilDestroy()
        getCustomerAddressListInteractor.execute().subscribe(addressesState.consumer).untilDestroy()
        addressesState.observable.map { it.isEmpty() }.subscribe().untilDestroy()
        // Each new current address is stored and then triggers a fresh delivery-method load. An
        // error ends this chain through firstSubject.
        getCurrentShippingAddressInteractor.execute()
            .map { address -> selectedAddressState.consumer.accept(address) }
            .flatMapSingle { loadDeliveryMethods() }
            .subscribe({}, firstSubject)
            .untilDestroy()

        if (Country.sharedOrDefault == Country.MOROCCO) {
            getDeliveryDatesInteractor().subscribe { dates ->
                availableDatesListState.consumer.accept(dates)
            }.untilDestroy()
        }

        // selectedDateState gets its first value from deliveryDateState's initial None once the
        // relay below subscribes.
        Observable.combineLatest(
            loadingState.observable,
            selectedDateState.observable,
            CarrierSlotsUpdater(this)
        )
            .subscribe()
            .untilDestroy()

        dateRequestState.observable
            .map { status -> deliveryDateState.consumer.accept(status) }
            .subscribe()
            .untilDestroy()

        // A changed date list always moves the selection back to its first entry.
        availableDatesListState.observable
            .map { list -> selectedIndexState.consumer.accept(if (list.isEmpty()) -1 else 0) }
            .subscribe()
            .untilDestroy()

        deliveryDateState.observable
            .map { status -> selectedDateState.consumer.accept(status) }
            .subscribe()
            .untilDestroy()

        // Errors that arrive while a request is pending are dropped.
        shippingErrorState.observable
            .skipWhileInProgress(pendingRequestState.observable)
            .subscribe { messageSender.accept(it) }
            .untilDestroy()

        pickupErrorState.observable
            .subscribe { messageSender.accept(it) }
            .untilDestroy()

        // Taps while a request is pending are ignored. Each accepted tap re-runs the quotation
        // through checkoutErrorState.
        checkoutUrlState.observable
            .skipWhileInProgress(pendingRequestState.observable)
            .subscribe { checkoutErrorState.consumer.accept(Unit) }
            .untilDestroy()

        // An error is only logged, and it ends this subscription.
        checkoutErrorState.observable
            .flatMapSingle { setCartQuotationForNormalOrderInteractor() }
            .subscribe({ promoCodeState.consumer.accept(it) }, { it.printStackTrace() })
            .untilDestroy()

        dateErrorState.observable
            .subscribe({ messageSender.accept(it) }, { it.printStackTrace() })
            .untilDestroy()

        // Both handlers are empty, so a config load failure leaves storeConfigState without a
        // value.
        storeConfigGateway.loadStoreConfig()
            .map { config -> storeConfigState.consumer.accept(config) }
            .subscribe({ }, { })
            .untilDestroy()

        // Reset delivery date once on page open
        val resetDeliveryDateSingle = if (Country.sharedOrDefault == Country.MOROCCO) {
            // singleOrError fails if the reset emits nothing or emits more than once. The page
            // then never reaches COMPLETE.
            resetDeliveryDateOnCartInteractor()
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        } else {
            // Other countries have nothing to reset, so loading completes at once.
            Single.just(Unit)
        }
        resetDeliveryDateSingle
            .map { markLoadingComplete() }
            .subscribe({ }, firstSubject)
            .untilDestroy()

        // Query current boutique pickup state on entry and hydrate UI
        getCurrentBoutiquePickupInteractor.execute()
            .map { boutique -> boutique != null }
            .subscribe(pickupResultState.consumer)
            .untilDestroy()
    }

    // Mark page loading complete
    fun markLoadingComplete() {
        pageStatusState.consumer.accept(ButtonActionListener.COMPLETE)
    }

    /**
     * pendingRequestState stays true while the load runs. The loadingState emission on success
     * feeds both combineLatest updaters. Errors are reported and still propagate.
     */
    fun loadDeliveryMethods() =
        deliveryMethodsInteractor.execute()
            .map { summary -> summary.also { pickupState.consumer.accept(Unit) } }
            .bindProgress(pendingRequestState.consumer)
            .doOnSuccess { loadingState.consumer.accept(Unit) }
            .doOnError { messageSender.accept(it) }

    /**
     * selectedAddressState is not set here.
     */
    fun selectAddress(customerAddress: CustomerAddress) {
        setCurrentShippingAddressInteractor.execute(customerAddress)
            .bindProgress(pendingRequestState.consumer)
            .subscribe({ }, messageSender)
            .untilDestroy()
    }
}
