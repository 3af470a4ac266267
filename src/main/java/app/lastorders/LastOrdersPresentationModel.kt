/*
 * Turns the stored orders into sorted, formatted list rows. It fills the empty-state message with
 * a contact phone number and runs a profile refresh each time refreshEvent fires, including on
 * every resume. Back and row-tap actions become navigation messages. onCreate sets up every
 * subscription, and each one is registered with addDisposable.
 */
package app.lastorders

import app.actions.action
import app.address.BasePresentationModel
import app.work.FunctionAdapter
import app.completable.CompletableWrapper
import app.config.ProductOpen
import app.config.StringResources2
import config.LastOrdersClose as UnitSingleton15
import app.belrinor.ui.DispatchConsumer
import app.rx.bindLoading
import app.rx.withLoadingState
import app.state.state
import app.presentation.Bindings.actionObservable
import app.presentation.Bindings.stateConsumer
import io.reactivex.functions.Action
import com.wellarix.domain.contact.Contact
import com.wellarix.domain.contact.ContactInteractor
import com.wellarix.domain.customer.Language
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.customer.interactors.RefreshProfileInteractor
import com.wellarix.domain.order.AllOrdersInteractor
import com.wellarix.domain.order.RefreshOrdersByCustomerIdInteractor
import com.wellarix.domain.order.models.OrderInfo
import com.wellarix.extension.empty
import com.wellarix.extension.toPrice
import java.text.SimpleDateFormat
import java.util.Locale

class LastOrdersPresentationModel(private val refreshProfileInteractor: RefreshProfileInteractor, customerInfoInteractor: CustomerInfoInteractor, refreshOrdersByCustomerIdInteractor: RefreshOrdersByCustomerIdInteractor, private val allOrdersInteractor: AllOrdersInteractor, private val contactInteractor: ContactInteractor) : BasePresentationModel() {
    val isLoading = state(this, false)
    /**
     * Starts without a list, which is distinct from an empty list.
     */
    val orders = state<List<LastOrderItem>>(this, null)
    val isEmpty = state(this, false)
    val emptyMessage = state(this, "")
    val phoneEvent = action<String>(this, null)
    val backEvent = action<Unit>(this, null)
    val refreshEvent = action<Unit>(this, null)

    fun onRefresh() {
        refreshEvent.consumer.accept(Unit)
    }

    /** The list reloads each time it shows, as a pull does (onRefresh). */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    override fun onCreate() {
        super.onCreate()
        // Each emission is sorted newest first and then mapped. isEmpty is set inside the mapping,
        // so it updates just before orders does. For example, orderNumber 1042 becomes "#1042",
        // and an order with no createdAt gets an empty date string.
        val dispatch2 = allOrdersInteractor.execute().map(FunctionAdapter(SortByDateFunction, 23)).map(FunctionAdapter({ ordersList: List<OrderInfo> ->
            stateConsumer(isEmpty).accept(ordersList.isEmpty())
            val capacity = ordersList.size
            val list = ArrayList<LastOrderItem>(capacity)
            for (order in ordersList) {
                val item = LastOrderItem(
                    orderId = order.orderId,
                    incrementalId = "#${order.orderNumber}",
                    date = order.createdAt?.let { SimpleDateFormat("dd.MM.yyyy", Locale.US).format(it) } ?: String.empty(),
                    price = order.totalPrice.toPrice(),
                    status = order.status
                )
                list.add(item)
            }
            list
        }, 24))
        val disposable = dispatch2.subscribe(stateConsumer(orders))
        addDisposable(disposable)

        val boolValues = isEmpty.observable
        // Every isEmpty value triggers a fresh contact fetch, and flatMapSingle lets these fetches
        // overlap.
        val custObservable = boolValues.flatMapSingle(FunctionAdapter({ _: Boolean ->
            contactInteractor.execute()
        }, 25))
        val dispCustom = custObservable.subscribe(DispatchConsumer({ contact: Contact? ->
            val countryCode = Language.sharedOrDefault
            // The language picks the localized contact: AR and FR have their own branches and
            // every other language uses EN. A missing phone leaves an empty slot in the message.
            val phoneValue = when (countryCode) {
                Language.AR -> contact?.ar?.phone?.value
                Language.FR -> contact?.fr?.phone?.value
                else -> contact?.en?.phone?.value
            }
            stateConsumer(emptyMessage).accept(resourceProvider.getString(StringResources2.last_orders_empty, phoneValue ?: ""))
        }, 3))
        addDisposable(dispCustom)

        // Each refresh runs the profile refresh interactor, and bindLoading drives isLoading while
        // it runs.
        val combinedObs = withLoadingState(actionObservable(refreshEvent), isLoading.observable).flatMapCompletable(FunctionAdapter({ _: Unit ->
            CompletableWrapper(bindLoading(refreshProfileInteractor.execute(), stateConsumer(isLoading)), 7)
        }, 26))
        // Errors go to messageSender. In Rx, an error also ends this subscription, so later
        // refresh events are not handled.
        val dispFinal = combinedObs.subscribe(Action {}, DispatchConsumer(messageSender::accept, 4))
        addDisposable(dispFinal)

        val backObs = actionObservable(backEvent)
        val dispBack = backObs.subscribe(DispatchConsumer({ _: Unit ->
            sendMessage2(UnitSingleton15.INSTANCE)
        }, 5))
        addDisposable(dispBack)

        val phonesObs = actionObservable(phoneEvent)
        // A null phone value makes `!!` throw. The value here is whatever the fragment sent, an
        // orderId.
        val dispPhone = phonesObs.subscribe(DispatchConsumer({ phone: String? ->
            sendMessage2(ProductOpen(phone!!))
        }, 6))
        addDisposable(dispPhone)
    }

    companion object {
        const val DEFAULT = 0
    }
}
