/*
 * Handles the delivery screen's reactive callbacks, where each id picks one branch that reads an
 * upstream value and then writes into the presentation model's shared states or navigates.
 * Shipping summaries are split into courier list items and pickup methods, address branches open
 * editors or apply an address, and date branches build per-carrier date lists, choose slots and
 * reset the chosen index. Branch 8 saves the selected method, in Morocco after first sending a
 * date and slot. It then fetches the cart and hands the result to a ShippingLambda with id 15,
 * which falls into the else branch and reports analytics. Branch 8 reads the index, the date and
 * the slots that branches 10 and 11 write, so its slot lookup depends on what they last stored.
 */
package app.checkout3

import actions.ModelCallback
import adapters.ConsumerAdapter
import app.cart.data.CartContent
import app.checkout.delivery.ShippingMethodItem
import app.config.AddressOpen
import app.config.AddressRequired
import app.config.NewAddressOpen
import app.config.StringResources
import bindings.consumer
import bindings.set
import callbacks.CompletableLambda
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.delivery.methods.ShippingMethod
import com.wellarix.domain.delivery.methods.ShippingMethodsSummary
import com.wellarix.domain.models.DeliveryDates
import com.wellarix.domain.models.StoreConfig
import com.wellarix.extension.toPrice
import common.FunctionAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.internal.Lambda

// The delivery screen's lambdas, selected by `id`.
class ShippingLambda(val model: DeliveryPresentationModel, val id: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? = when (id) {
        0 -> {
            val summary = o as ShippingMethodsSummary
            model.courierHeaderState.consumer().accept(summary.courierHeader)
            model.boutiquePickupHeaderState.consumer().accept(summary.boutiquePickupHeader)
            val methods = summary.methods
            val courierMethods = methods.filter { it.type.isCourier }
            val pickupMethods = methods.filter { it.type.isPickUp }
            // Pickup state pairs a has-pickup flag with the list, so a summary without pickup
            // methods stores (false, []).
            model.pickupState.set(pickupMethods.isNotEmpty() to pickupMethods)
            // Only courier methods become list items, each labelled with the carrier and method
            // titles joined by " - "; carrier A with method B gives "A - B".
            val items = courierMethods.map { method ->
                val cost = if (method.cost == 0.0) {
                    // Only a cost of exactly 0.0 shows the free-transport text.
                    model.getContext().getString(StringResources.cart_free_transport)
                } else {
                    // A null cost shows as an empty string, and any other non-zero cost is
                    // formatted with toPrice.
                    method.cost?.toPrice() ?: ""
                }
                ShippingMethodItem(method, method.carrierTitle + " - " + method.methodTitle, cost)
            }
            model.shippingMethodsState.set(items)
            Unit
        }
        1 -> {
            // Resetting to NoMethodSelected makes branch 8 do nothing until a new method is
            // chosen.
            model.selectedShippingMethodState.set(NoMethodSelected)
            model.timeSlotState.set(false to false)
            Unit
        }
        // the error is ignored here
        2 -> Unit
        // Branch 3 opens the editor for the given address, and branch 4 opens an empty new-address
        // form.
        3 -> {
            val address = o as CustomerAddress
            model.navigate(AddressOpen(address))
            Unit
        }
        4 -> {
            model.navigate(NewAddressOpen)
            Unit
        }
        5 -> {
            model.applyAddress(o as CustomerAddress)
            Unit
        }
        6 -> {
            val addresses = o as List<CustomerAddress>
            // An empty list applies nothing; otherwise the first default-shipping address wins,
            // else the first in the list, so [A, B(default)] applies B and [A, B] applies A.
            if (addresses.isNotEmpty()) {
                val defaultAddress = addresses.firstOrNull { it.isDefaultShipping }
                if (defaultAddress != null) {
                    model.applyAddress(defaultAddress)
                } else {
                    model.applyAddress(addresses.first())
                }
            }
            Unit
        }
        // Branches 7 and 14 return whatever refreshDeliveryOptions returns rather than Unit.
        7 -> model.refreshDeliveryOptions()
        8 -> {
            val selection = model.selectedShippingMethodState.get() as ShippingMethodSelection?
            if (selection != null && selection !is NoMethodSelected) {
                val stage = model.checkoutStageState.get() as CheckoutStage?
                if (stage != null) {
                    val isCourier = selection is CourierDelivery
                    // Courier delivery still at the INITIAL stage needs an address first, so it
                    // navigates to AddressRequired instead of saving.
                    if (isCourier && stage == CheckoutStage.INITIAL) {
                        model.navigate(AddressRequired)
                    } else {
                        var timeSlot: TimeSlot? = null
                        val method: ShippingMethod? = if (isCourier) {
                            (selection as CourierDelivery).method
                        } else if (selection is BoutiquePickup) {
                            selection.method
                        } else {
                            // Any other selection type yields no method, so no request is built.
                            null
                        }
                        if (method != null) {
                            // Marks a request as pending before the save chain is built and
                            // subscribed.
                            model.pendingRequestState.consumer().accept(true)
                            val messageSender = model.messageSender
                            val shippingMethodSource: io.reactivex.Observable<*>
                            // Only Morocco sends a delivery date and slot before saving the
                            // method; other countries pass the method straight on.
                            if (Country.sharedOrDefault == Country.MOROCCO) {
                                val dateSelection = model.deliveryDateState.get() as SelectableDeliveryDate?
                                val date: Date? = dateSelection?.date
                                val index = model.selectedIndexState.get() as Int?
                                if (index != null) {
                                    val slots = model.availableDatesState.get() as List<TimeSlot>?
                                    if (slots != null) {
                                        // getOrNull keeps an index of -1, as set by branch 11, or
                                        // one past the list from throwing, and then leaves the
                                        // slot null.
                                        timeSlot = slots.getOrNull(index)
                                    }
                                }
                                val deliveryDates = model.deliveryDatesState.get() as List<*>?
                                val dateRequest: io.reactivex.Observable<*>
                                // With no delivery dates offered, the date step is skipped by
                                // emitting a single Unit; with dates offered but no date chosen,
                                // the chain fails with a message.
                                if (deliveryDates != null && deliveryDates.isNotEmpty()) {
                                    if (date != null) {
                                        // The date is sent in UTC as yyyy-MM-dd, and the slot as
                                        // from_to, so a slot from "10:00" to "12:00" is sent as
                                        // "10:00_12:00"; with no slot an empty string is sent.
                                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                                        format.timeZone = TimeZone.getTimeZone("UTC")
                                        val formattedDate = format.format(date)
                                        val slot = if (timeSlot != null) timeSlot.from + "_" + timeSlot.to else ""
                                        // A missing promo code is sent as an empty string.
                                        val promoCode = model.promoCodeSection.promoCode.get() as String?
                                        dateRequest = model.setDeliveryDateInteractor.invoke(formattedDate, slot, promoCode ?: "")
                                    } else {
                                        dateRequest = io.reactivex.Observable.error<Any>(Throwable("You must set a date and a time for delivery"))
                                    }
                                } else {
                                    dateRequest = io.reactivex.Observable.just(Unit)
                                }
                                // Errors from the date step also go to messageSender and still end
                                // the stream.
                                shippingMethodSource = dateRequest
                                    .map(FunctionAdapter(ShippingMethodLambda(method, 1), 25))
                                    .doOnError(messageSender)
                            } else {
                                shippingMethodSource = io.reactivex.Observable.just(method)
                            }
                            val saveMethod = shippingMethodSource
                                .flatMapCompletable(FunctionAdapter(CompletableLambda(17, model, method), 26))
                                .f(messageSender)
                            // Only the first cart emission is used, and an empty cart stream makes
                            // this Single fail.
                            val cartSingle = model.cartInteractor.execute().firstOrError()
                            val cartMapper = FunctionAdapter(ShippingMethodLambda(method, 0), 28)
                            val cartAfterSave = saveMethod.c(cartSingle.map(cartMapper))
                            // Id 15 is not a numbered branch, so this mapping runs the analytics
                            // code in the else branch.
                            val tracked = cartAfterSave.map(FunctionAdapter(ShippingLambda(model, 15), 29))
                            val request: io.reactivex.Single<*> = nh.j_2(3, tracked, ModelCallback(model, 11))
                            val disposable = request.j(
                                ConsumerAdapter(DeliveryCallbackLambda.successCallback, 25),
                                ConsumerAdapter(DeliveryCallbackLambda.errorCallback, 26)
                            )
                            // The subscription is registered with the model rather than held in
                            // this lambda.
                            model.addDisposable(disposable)
                        }
                    }
                }
            }
            Unit
        }
        9 -> {
            // A null list yields an empty DatesForDelivery; otherwise each DeliveryDates becomes a
            // carrier entry with its days, and each day keeps its own priced time slots.
            val datesList = o as List<DeliveryDates>?
            val datesListState = model.availableDatesListState
            val carriers: List<DatesForCarrier> = datesList?.map { dates ->
                DatesForCarrier(dates.method, dates.dayLimits.map { limit ->
                    DateAndSlots(limit.date, limit.price, limit.timeLimits.map { timeLimit ->
                        TimeSlot(timeLimit.from, timeLimit.to, timeLimit.price)
                    })
                })
            } ?: emptyList()
            datesListState.set(DatesForDelivery(carriers))
            Unit
        }
        10 -> {
            // Stores the picked slot index that branch 8 uses to look up the time slot.
            model.selectedIndexState.set(o as Int)
            Unit
        }
        11 -> {
            val days = o as List<DateAndSlots>
            val dateSelection = model.deliveryDateState.get() as SelectableDeliveryDate?
            val date: Date? = dateSelection?.date
            // If the new list of days no longer contains the chosen date, that date is cleared and
            // no slots are offered.
            val match = days.firstOrNull { it.date == date }
            val slotsState = model.availableDatesState
            if (match != null) {
                val slots = days.firstOrNull { it.date == date }?.timeSlots
                if (slots != null) {
                    slotsState.set(slots)
                }
            } else {
                model.deliveryDateState.set(ClearedDate.NO_DATE)
                slotsState.set(emptyList<TimeSlot>())
            }
            // In both cases the slot index returns to -1, so no slot stays selected after the days
            // change.
            model.selectedIndexState.set(-1)
            Unit
        }
        12 -> {
            val config = o as StoreConfig
            model.recyclingBagState.set(config.checkoutRecyclingBag)
            Unit
        }
        13 -> {
            // Branch 13 forwards the throwable to messageSender, whereas branch 2 drops its input.
            model.messageSender.accept(o as Throwable)
            Unit
        }
        14 -> model.refreshDeliveryOptions()
        else -> {
            // Expects a Pair holding the shipping method first and the cart content second.
            val pair = o as Pair<*, *>
            val method = pair.component1() as ShippingMethod
            val cart = pair.component2() as CartContent
            val addressSelection = model.selectedAddressState.get() as AddressSelection?
            val address = addressSelection?.address
            Firebase.progressCheckoutShippingInfo(
                Firebase.CheckoutData(
                    shippingMethod = method,
                    shippingAddress = address,
                    currentStep = "Shipping Info",
                    shippingType = "Delivery"
                )
            )
            model.checkoutErrorState.input().accept(Unit)
            val analytics = model.getAnalytics()
            val items = cart.items
            // Every list is built from the same flattened cart item infos in the same order, so
            // position i in each list describes the same item.
            val names = items.flatMap { it.cartItemsInfo }.map { it.name ?: "" }
            // first() throws if a catalog item has no category types.
            val categories = items
                .flatMap { info -> info.cartItemsInfo.map { it.cartId to info.catalogItemInfo.categoryTypes.first() } }
                .map { it.second.toAnalyticsCategoryType() }
            val prices = items.flatMap { it.cartItemsInfo }.map { it.price.toString() }
            val quantities = items.flatMap { it.cartItemsInfo }.map { it.quantity }
            val ids = items.flatMap { it.cartItemsInfo }.map { it.variantId.toString() }
            // The reported title falls back to the carrier title when the method title is null.
            analytics.selectShippingMethod(
                names,
                categories,
                prices,
                quantities,
                ids,
                method.methodTitle ?: method.carrierTitle
            )
            Unit
        }
    }
}
