/*
 * Loads a finished order for the order-complete screen and exposes it as observable states: item
 * rows, formatted totals, discount visibility and a guest flag. On creation it reads the
 * credentials, and only for a signed-in customer fetches the order by number and the catalog
 * products for its SKUs. It then fills the states, reports the purchase to analytics and Firebase,
 * and sends the purchase to the Retail Rocket interactor. A separate subscription turns each
 * customerInfoSource emission into a JumpMarker message, and both subscriptions end with
 * untilDestroy.
 */
package app.checkout

import app.address.BasePresentationModel
import app.config.JumpMarker
import app.config.StringResources2 as StringResources
import app.dispatch2.createState
import app.events.bindState
import app.relay.accept
import app.relay.set
import app.relay.toObservable
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.OrderRecurrency
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.data.backend.dto.OrderCompleteRRItem
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.data.system.Currency
import com.wellarix.domain.catalog.interactors.ProductsBySkuInteractor
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.customer.interactors.CredentialsInteractor
import com.wellarix.domain.order.OrderInfoByNumberInteractor
import com.wellarix.extension.toPrice
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class OrderCompleteViewModel(
    private val retailRocketInteractor: RetailRocketInteractor,
    private val customerInfoGateway: CustomerInfoGateway,
    private val orderInfoByNumberInteractor: OrderInfoByNumberInteractor,
    private val orderNumber: String,
    private val productsBySkuInteractor: ProductsBySkuInteractor,
    private val credentialsInteractor: CredentialsInteractor
) : BasePresentationModel() {

    companion object {
        /**
         * Order counts of 0 and 1, which classify a customer as new in the purchase analytics.
         */
        private val freeContentTypes = listOf(0, 1)
    }

    /**
     * Starts with the number passed in, so it is available even when the order itself is never
     * loaded.
     */
    val orderNumberState = createState(orderNumber)
    val customerInfoSource = bindState<Unit>()
    /**
     * The rows stay empty, the totals blank and isGuest false until the onCreate chain sets them;
     * for guests only isGuest changes.
     */
    val itemsState = createState(emptyList<OrderCompleteListItem>())
    val subTotalState = createState("")
    val discountState = createState("")
    val netTotalState = createState("")
    val shippingState = createState("")
    val taxesState = createState("")
    val grandTotalState = createState("")
    /**
     * Has no initial value here and is set only after a customer's order loads.
     */
    val discountVisible = createState<Boolean>()
    val isGuest = createState(false)

    override fun onCreate() {
        // The credential emission drives the whole chain: GuestCredentials sets isGuest, only
        // CustomerCredentials lets the order load, and any other credential type does neither.
        credentialsInteractor.execute().map { credential ->
            isGuest.set(credential is GuestCredentials)
            credential is CustomerCredentials
        }.flatMapCompletable { isLogged ->
            if (isLogged) {
                // The order is loaded first because its item SKUs are the input to the product
                // lookup. The order and products then travel on as a pair so both later steps can
                // match items to products by SKU.
                orderInfoByNumberInteractor
                    .execute(orderNumber)
                    .flatMap { orderInfo ->
                        productsBySkuInteractor.execute(orderInfo.items.map { it.sku }).map { products ->
                            orderInfo to products
                        }
                    }
                    .map { (orderInfo, products) ->
                        itemsState.set(
                            orderInfo.items.sortedBy { it.name }.map {
                                // The item price is the unit sale price (as the order details read it); the line
                                // total is derived from it. For example, 4.0 for 3 units gives 12.0.
                                OrderCompleteListItem(
                                    name = it.name,
                                    totalPrice = (it.price * it.quantity).toPrice(),
                                    pricePerCount = resourceProvider
                                        .getString(
                                            StringResources.common_price_count,
                                            it.quantity,
                                            it.price.toPrice()),
                                    thumbnail = it.previewImage)
                            })

                        val orderTotals = orderInfo.totals
                        subTotalState.set(orderTotals.subTotalExcludingTax.toPrice())
                        // A zero discount is shown plainly and any other value gets a leading
                        // minus, so 5 becomes "- " followed by the formatted 5.
                        discountState.accept(when (orderTotals.discountTotal) {
                            0f -> orderTotals.discountTotal.toPrice()
                            else -> "- ${orderTotals.discountTotal.toPrice()}"
                        })
                        // Net total is the grand total minus the summed tax prices: a grand total
                        // of 110 with taxes of 6 and 4 gives 100, and the taxes row shows that
                        // same sum, 10.
                        netTotalState.accept((orderTotals.grandTotal - orderTotals.taxes.map { it.price.value }.sum()).toPrice())
                        shippingState.accept(orderTotals.shipping.toPrice())
                        taxesState.accept(orderTotals.taxes.map { it.price.value }.sum().toPrice())
                        grandTotalState.accept(orderTotals.grandTotal.toPrice())
                        discountVisible.set(orderTotals.discountTotal != 0f)
                        // The analytics lists follow the order's own item order, not the
                        // name-sorted rows. categories drops items whose product is not found or
                        // has no category types, so that list can be shorter than the others.
                        analytics.orderComplete(
                            productIds = orderInfo.items.map { product -> product.name },
                            categories = orderInfo.items.mapNotNull { product ->
                                products.find {
                                    it.sku == product.sku
                                }?.categoryTypes?.firstOrNull()?.toAnalyticsCategoryType()
                            },
                            productPrice = orderInfo.items.map { product -> product.price.toPrice() },
                            productQuantity = orderInfo.items.map { product -> product.quantity },
                            variantName = orderInfo.items.map { product ->
                                product.selectedOptions.joinToString(
                                    ", ")
                            },
                            shippingType = orderInfo.shippingMethodTitle,
                            paymentType = orderInfo.payment.title,
                            // Customers with no or a single order count as new
                            recurrency = when {
                                // A missing customer info value falls back to false, and a null
                                // orders list makes the in check false, so both cases count as
                                // REPEAT.
                                customerInfoGateway.value()?.let { customerInfo -> customerInfo.orders?.size in freeContentTypes }
                                        ?: false -> OrderRecurrency.NEW
                                else -> OrderRecurrency.REPEAT
                            },
                            totalAmount = (orderInfo.totals.grandTotal) to Currency.currencyFormatted())

                        Firebase.purchase(orderInfo.orderNumber)
                        orderInfo to products
                    }
                    .flatMapCompletable { (orderInfo, products) ->
                        val retailRocketItems = orderInfo.items.map { item ->
                            OrderCompleteRRItem(
                                name = item.name,
                                productId = products.find { it.sku == item.sku }?.id ?: -1,
                                price = item.price,
                                quantity = item.quantity)
                        }
                        Firebase.purchase(orderInfo.orderNumber)
                        // A missing catalog product gives id -1. Failures here are swallowed, so
                        // only credentials, order or product loading errors reach firstSubject.
                        retailRocketInteractor.purchasingProduct(orderInfo.orderNumber, retailRocketItems)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorComplete()
                    }
            } else {
                // Non-customers complete at once, leaving the order states at their initial
                // values.
                Completable.complete()
            }
        }.subscribe({}, { firstSubject.accept(it) }).untilDestroy()

        customerInfoSource.toObservable().subscribe {
            sendMessage2(JumpMarker.instance)
        }.untilDestroy()
    }
}
