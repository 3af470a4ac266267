/*
 * Presentation model for creating or editing a BelriNor order, keeping the order in
 * BelriNorSharedPm. With edit arguments, onCreate loads the order, empties the cart, reorders it
 * and refreshes the cart. Without them, it loads the store config, prepares the recurring-order
 * cart, records the quote and customer on the order, and sets the cart quotation. submitBelriNor
 * stamps dates on the current order, sends it to the create interactor, publishes the result on
 * orderRelay and resets the shared order. Every subscription is passed to track, and most chains
 * route errors to errorHandler.
 */
package belrinor

import app.address.BasePresentationModel
import app.config.BooleanHolder
import app.config.FilterMarker
import belrinor.CapsulesPagerFragment as BelriNorScreen
import app.dispatch2.StateFactory
import app.presentation.Bindings
import app.util.BindingUtils
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.cart.interactors.ClearCartInteractor
import com.wellarix.domain.cart.interactors.PrepareCartForRecurringOrderInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.cart.interactors.SetCartQuotationForNormalOrderInteractor
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorInteractor
import com.wellarix.domain.models.BelriNor
import com.wellarix.domain.order.ReorderInteractor
import java.util.Date

class BelriNorCreationPresenter(
    val belriNorCreationSharedPm: BelriNorSharedPm,
    val prepareCartForRecurringOrderInteractor: PrepareCartForRecurringOrderInteractor,
    val setCartQuotationForNormalOrderInteractor: SetCartQuotationForNormalOrderInteractor,
    val storeConfigGateway: StoreConfigGateway,
    val getBelriNorInteractor: GetBelriNorInteractor,
    val reorderInteractor: ReorderInteractor,
    val refreshCartInteractor: RefreshCartInteractor,
    val clearCartInteractor: ClearCartInteractor,
    val customerInfoInteractor: CustomerInfoInteractor,
    val arguments: BelriNorEdit?,
    val createBelriNorInteractor: CreateBelriNorInteractor,
) : BasePresentationModel() {

    /**
     * The shared model is attached before any chain writes to it, and isEditingOrder is true
     * exactly when edit arguments were passed. A false BooleanHolder event goes out before any
     * load starts.
     */
    override fun onCreate() {
        belriNorCreationSharedPm.attach(this)
        belriNorCreationSharedPm.isEditingOrder = null != arguments
        sendEvent(BooleanHolder(false))

        if (null != arguments) {
            // Editing an existing order: load it, reorder it and refresh the cart
            val editDisposable = getBelriNorInteractor.invoke(arguments.subscriptionId)
                .map { belriNor ->
                    belriNorCreationSharedPm.orderSubject.accept(belriNor)
                    // The gift sku is pushed to the shared relay only when the loaded order has
                    // one; the order itself is passed on unchanged.
                    if (belriNor.giftSku != null) Bindings.consumer(belriNorCreationSharedPm.sharedRelay).accept(belriNor.giftSku)
                    belriNor
                }
                // the basket is emptied first (an earlier edit leaves the order's capsules in it), as the first commit's
                // edit chain did (BelriNorActionFunction 1), so the reorder puts them in once
                .flatMap { clearCartInteractor.execute().andThen(reorderInteractor.execute(it.order?.number ?: "")) }
                .flatMapCompletable { refreshCartInteractor.execute(isReorder = true) }
                .doOnError(errorHandler)
                .subscribe()
            track(editDisposable)

        } else {
            // The loaded store config is stored, then the chain continues with
            // prepareCartForRecurringOrderInteractor's result, which is the quote id.
            val cartDisposable = storeConfigGateway.loadStoreConfig().map { belriNorCreationSharedPm.storeConfig = it }.flatMap { prepareCartForRecurringOrderInteractor.invoke() }
                // the prepared basket is the order's quote (the first commit's BelriNorActionFunction 3)
                .doOnSuccess { quoteId -> belriNorCreationSharedPm.orderSubject.accept(belriNorCreationSharedPm.getOrder().copy(quoteId = quoteId)) }
                .map {
                    val skus = belriNorCreationSharedPm.getOrder().products.map { product -> product.product_id }.toMutableList()
                        .apply {
                            // Requires storeConfig to be assigned already. It is lateinit and is
                            // set by the store config load that this chain starts with.
                            if (belriNorCreationSharedPm.hasCoffeeComplementary()) {
                                add(belriNorCreationSharedPm.storeConfig.coffeeSubscriptionMainComplementaryCoffee.first())
                            }
                        }
                    setCartQuotationForNormalOrderInteractor.invoke()
                }
                .doOnError(errorHandler)
                .subscribe()
            track(cartDisposable)

            // This runs alongside the cart chain. Each customer emission copies the customer id
            // and email into the order, then the cart is refreshed without the reorder flag.
            val customerDisposable =
                customerInfoInteractor.execute()
                    // the order is the customer's (the first commit's BelriNorActionFunction 4)
                    .doOnNext { customer -> belriNorCreationSharedPm.orderSubject.accept(belriNorCreationSharedPm.getOrder().copy(customerId = customer.id, email = customer.email)) }
                    .flatMapCompletable { refreshCartInteractor.execute() }
                    .doOnError(errorHandler)
                    .subscribe()
            track(customerDisposable)
        }
        // This runs in both the edit and create paths, separately from the chains above, so
        // storeConfig is also set when editing.
        val storeConfigDisposable = storeConfigGateway.loadStoreConfig().map {
            belriNorCreationSharedPm.storeConfig = it
        }.doOnError(errorHandler).subscribe()
        track(storeConfigDisposable)


        // Each screen visibility value is forwarded as a BooleanHolder event.
        val visibilityDisposable = Bindings.observable(screenVisibilityRelay).map { visible ->
            sendEvent(BooleanHolder(visible))
        }.subscribe()
        track(visibilityDisposable)
    }

    val orderRelay = StateFactory.createState<BelriNor>(this, null, 7)
    val screenVisibilityRelay = BindingUtils.createRelay<Boolean>(this, null)
    val loadingRelay = StateFactory.createState<Boolean>(this, null, 7)
    val screenStateRelay = StateFactory.createState<Pair<BelriNorScreen, Boolean>>(this, null, 7)

    /**
     * The stamped copy is written into orderSubject before being read back, so the create call
     * gets the order with its new dates. The let block runs only when orderSubject.value is
     * non-null.
     */
    fun submitBelriNor() {

        val order = belriNorCreationSharedPm.getOrder()

        // startDate is always reset to now. createdAt keeps an existing value and is set to now
        // only when it is null.
        val belriNor = order.copy(
            startDate = Date(System.currentTimeMillis()),
            createdAt = order.createdAt ?: Date(System.currentTimeMillis())
        )
        belriNorCreationSharedPm.orderSubject.accept(belriNor)

        belriNorCreationSharedPm.orderSubject.value?.let {
            // On success the created order goes to orderRelay and then requestBelriNorCreated
            // runs. Errors reach errorHandler through doOnError, and the empty error callback
            // keeps RxJava from rethrowing them as unhandled.
            val createDisposable = createBelriNorInteractor.invoke(it)
                .map { createdOrder -> Bindings.consumer(orderRelay).accept(createdOrder) }
                .doOnError(errorHandler)
                .subscribe(
                    { requestBelriNorCreated() },
                    { }
                )
            track(createDisposable)

        }
    }

    /**
     * Signals completion with FilterMarker.instance and resets the shared order to an empty
     * BelriNor, so a later getOrder starts from a blank order.
     */
    private fun requestBelriNorCreated() {
        sendEvent(FilterMarker.instance)
        belriNorCreationSharedPm.orderSubject.accept(BelriNor.createEmptyBelriNor())

    }

    val sharedPm get() = belriNorCreationSharedPm

    val setCartQuotationInteractor get() = setCartQuotationForNormalOrderInteractor

    private fun sendEvent(event: app.base.ErrorEvent) = sendMessage(event)

    /**
     * Publishes which creation screen is current together with whether it is visible.
     */
    fun emitScreenState(currentBelriNorScreen: BelriNorScreen, visible: Boolean) {
        Bindings.consumer(screenStateRelay).accept(Pair(currentBelriNorScreen, visible))
    }


}
