/*
 * Presentation model for a past order's summary and its reorder button. onCreate starts three
 * subscriptions: customer info, the order joined with phone prefixes, and a reorder stream driven
 * by clicks. Results and errors go to private handlers that each pass the model and a selector
 * number from 1 to 4 to a new OrderSummaryAction. The screen reads the state fields and the items
 * and progress aliases, and sends clicks through reorderClicks and backAction.
 */
package app.orderinfo

import app.address.BasePresentationModel
import app.dispatch2.DispatchTask
import me.dmdev.rxpm.state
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
import app.presentation.ObservableField
import app.rx.ObservableUtils as RxUtils
import app.config.CloseScreen
import com.wellarix.domain.customer.CustomerInfo
import com.wellarix.domain.order.models.OrderInfo
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import me.dmdev.rxpm.action

class ReorderViewModel(
        val orderId: String,
        resourceProvider: ResourceProvider,
        val orderInfoInteractor: OrderInfoByIdInteractor,
        val reorderInteractor: ReorderInteractor,
        val customerInfoInteractor: CustomerInfoInteractor,
        val phonePrefixesInteractor: PhonePrefixesInteractor,
        val reorderAvailabilityInteractor: ReorderAvailabilityInteractor) : BasePresentationModel() {

    /**
     * These state fields start with no value, unlike itemsState and flagState below.
     */
    val title: ObservableField<String> = state()
    val orderNumber: ObservableField<String> = state()
    val receiverName: ObservableField<String> = state()
    val receiverAddress: ObservableField<String> = state()
    val deliveryMethod: ObservableField<String> = state()
    val deliveryComment: ObservableField<String> = state()
    val paymentMethod: ObservableField<String> = state()
    val payerName: ObservableField<String> = state()
    val payerInfo: ObservableField<String> = state()
    val grandTotal: ObservableField<String> = state()
    val subtotal: ObservableField<String> = state()
    val vat: ObservableField<String> = state()
    val discount: ObservableField<String> = state()
    val totalExclVat: ObservableField<String> = state()
    val shipping: ObservableField<String> = state()
    val discountVisible: ObservableField<Boolean> = state()
    val pointsUsed: ObservableField<Int> = state()
    val pointsEarned: ObservableField<Int> = state()
    val reorderEnabled: ObservableField<Boolean> = state()

    /**
     * The item list starts empty and the flag starts false; progress exposes the flag.
     */
    val itemsState: ObservableField<List<ProductItem>> = state(emptyList())
    val flagState: ObservableField<Boolean> = state(false)

    /**
     * Built by BindingUtils from this model with a null argument; exposed as reorderClicks and
     * read by the reorder stream in onCreate.
     */
    val pendingEvents: DispatchTask<Unit> = BindingUtils.createTask(this, null)

    /** The names the order summary screen binds: the lines, the reorder progress and clicks. */
    val items get() = itemsState
    val progress get() = flagState
    val reorderClicks get() = pendingEvents
    /**
     * Each emission sends CloseScreen through sendMessage.
     */
    val backAction: DispatchTask<Unit> = action { doOnNext { sendMessage(CloseScreen) } }
    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()

    /**
     * Each call builds a fresh OrderSummaryAction; performReorder casts its result to Completable,
     * so any other result throws ClassCastException inside the reorder stream.
     */
    private fun onCustomerInfo(info: CustomerInfo) { OrderSummaryAction(this, 1).invoke(info) }
    private fun onData(data: Pair<OrderInfo, Map<String, String>>) { OrderSummaryAction(this, 2).invoke(data) }
    private fun onError(error: Throwable) { OrderSummaryAction(this, 3).invoke(error) }
    private fun performReorder(click: Unit) = OrderSummaryAction(this, 4).invoke(click) as Completable


    override fun onCreate() {
        // Customer info failures go to the same onError as the order load.
        addDisposable(customerInfoInteractor.execute()
                .subscribe(::onCustomerInfo, ::onError))

        // Phone prefixes are only loaded for the United Arab Emirates
        addDisposable(Observable.combineLatest(
                orderInfoInteractor.execute(orderId).toObservable(),
                if (Country.sharedOrDefault == Country.UNITED_ARAB_EMIRATES)
                    phonePrefixesInteractor.execute().toObservable()
                else
                    Observable.just(emptyMap())
        ) { s, p -> Pair(s, p) }
                .subscribe(::onData, ::onError))


        // Each emission of the combined click and flag stream starts performReorder;
        // flatMapCompletable runs these side by side without cancelling earlier ones.
        addDisposable(RxUtils.combine(Bindings.observe(pendingEvents), flagState.observable)
                .flatMapCompletable { performReorder(it) }
                .subscribe())
    }
}
