package app.orderinfo

import app.address.BasePresentationModel
import app.dispatch2.DispatchTask
import app.dispatch2.state
import app.util.BindingUtils
import io.reactivex.Observable
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.cart.interactors.ReorderAvailabilityInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.customer.interactors.PhonePrefixesInteractor
import com.wellarix.domain.order.OrderInfoByIdInteractor
import com.wellarix.domain.order.ReorderInteractor
import app.presentation.Bindings
import observable.ObservableField
import rx.RxUtils

/**
 * Loads an order's details for reordering, and passes each value combined from pendingEvents and
 * flagState to performReorder.
 */
class ReorderViewModel(
        val orderId: String,
        val resourceProvider: ResourceProvider,
        val orderInfoInteractor: OrderInfoByIdInteractor,
        val reorderInteractor: ReorderInteractor,
        val customerInfoInteractor: CustomerInfoInteractor,
        val phonePrefixesInteractor: PhonePrefixesInteractor,
        val reorderAvailabilityInteractor: ReorderAvailabilityInteractor) : BasePresentationModel() {

    val address: ObservableField<Address> = state()
    val totalPriceRs: ObservableField<String> = state()
    val totalPriceUsd: ObservableField<String> = state()
    val totalPriceEur: ObservableField<String> = state()
    val totalAmount: ObservableField<Int> = state()
    val totalPrice: ObservableField<String> = state()
    val totalPriceValue: ObservableField<Double> = state()
    val currencySymbol: ObservableField<String> = state()
    val shippingCost: ObservableField<String> = state()
    val date: ObservableField<String> = state()
    val phone: ObservableField<Phone> = state()
    val orderChannel: ObservableField<String> = state()
    val orderType: ObservableField<OrderType> = state()
    val subscriptionId: ObservableField<String> = state()
    val subscriptionContractId: ObservableField<String> = state()
    val orderChannelName: ObservableField<String> = state()
    val deliveryDate: ObservableField<DeliveryDate> = state()
    val shippingOption: ObservableField<String> = state()
    val pauseDate: ObservableField<String> = state()

    /**
     * These two start with values, so bindings can read them before loadData delivers anything.
     */
    val itemsState: ObservableField<List<ProductItem>> = state(emptyList())
    val flagState: ObservableField<Boolean> = state(false)

    val pendingEvents: DispatchTask = BindingUtils.createTask(this, null)


    /**
     * Starts three independent subscriptions, each handed to addDisposable. combineLatest waits
     * for both sources. Outside the UAE the prefix side is a single empty map, so the pair still
     * emits once order info arrives.
     */
    override fun loadData() {
        addDisposable(customerInfoInteractor.execute()
                .subscribe(::onCustomerInfo))

        // Phone prefixes are only loaded for the United Arab Emirates
        addDisposable(Observable.combineLatest(
                orderInfoInteractor.execute(orderId).toObservable(),
                if (Country.sharedOrDefault == Country.UNITED_ARAB_EMIRATES)
                    phonePrefixesInteractor.execute().toObservable()
                else
                    Observable.just(emptyMap())
        ) { s, p -> Pair(s, p) }
                .subscribe(::onData, ::onError))


        // Each combined value starts performReorder. flatMapCompletable merges them, so a new
        // event does not cancel a reorder already running.
        addDisposable(RxUtils.combine(Bindings.observe(pendingEvents), flagState.asObservable())
                .flatMapCompletable { performReorder(it) }
                .subscribe())
    }
}
