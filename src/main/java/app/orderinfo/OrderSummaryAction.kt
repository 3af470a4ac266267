/*
 * Turns the results of the order summary's data sources into ReorderViewModel state, and kind
 * picks the branch. Kind 2 splits a Pair of OrderInfo and a phone-prefix map into text, price and
 * list fields. It then either starts the quantity check, whose result comes back through a new
 * kind-0 instance, or enables reorder directly. Kind 1 fills the payer fields and kind 3 sends
 * GenericError. Any other kind builds the reorder Completable, which reads the order number that
 * kind 2 stored. Every branch except that last one returns Unit.
 */
package app.orderinfo

import app.GenericError
import app.config.ReorderNavigation
import app.R
import app.presentation.Bindings
import app.rx.Observables
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.gateway.CheckQtyResponse
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerInfo
import com.wellarix.domain.order.models.OrderInfo
import com.wellarix.extension.toPrice
import kotlin.jvm.internal.Lambda

/**
 * Order summary callbacks: 0 handles the quantity check, 1 the customer info,
 * 2 the loaded order with phone prefixes, 3 a load error, any other kind a reorder click.
 */
class OrderSummaryAction(@JvmField val model: ReorderViewModel, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Each branch casts obj to the type its source emits, so a value of any other type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val checkQtyResponse = obj as CheckQtyResponse
                val canProceed = checkQtyResponse.canProceed
                // Reorder is enabled only when both flags hold: canProceed true and success true
                // give true, and either one false gives false.
                if (!canProceed) {
                    Bindings.consumerOf(model.reorderEnabled).accept(false)
                } else if (!checkQtyResponse.success) {
                    Bindings.consumerOf(model.reorderEnabled).accept(false)
                } else {
                    Bindings.consumerOf(model.reorderEnabled).accept(true)
                }
                return Unit
            }
            1 -> {
                val customerInfo = obj as CustomerInfo
                // The payer name joins first and last name with one space, and the payer info is
                // the phone alone.
                Bindings.consumerOf(model.payerName).accept(customerInfo.firstName + " " + customerInfo.lastName)
                Bindings.consumerOf(model.payerInfo).accept(customerInfo.phone)
                return Unit
            }
            2 -> {
                val pair = obj as Pair<*, *>
                val info = pair.first as OrderInfo
                val map = pair.second as Map<String, String>
                Bindings.consumerOf(model.title).accept("#" + info.orderNumber)
                Bindings.consumerOf(model.orderNumber).accept(info.orderNumber)
                val receiverNameConsumer = Bindings.consumerOf(model.receiverName)
                val billingAddress = info.billingAddress
                receiverNameConsumer.accept(billingAddress.receiverFirstName + " " + billingAddress.receiverSecondName)
                val receiverAddressConsumer = Bindings.consumerOf(model.receiverAddress)
                val billingAddress1 = info.billingAddress
                // A phonePrefix key that is missing from the map takes the getOrDefault fallback
                // instead of failing.
                val prefix = map.getOrDefault(billingAddress1.phonePrefix, "")
                // The address text is three lines: street, then city and postcode, then prefix
                // followed by phone.
                receiverAddressConsumer.accept(billingAddress1.street + "\n" + billingAddress1.city + " " + billingAddress1.postcode + "\n" + prefix + billingAddress1.phone)
                Bindings.consumerOf(model.deliveryMethod).accept(info.shippingMethodTitle)
                Bindings.consumerOf(model.paymentMethod).accept(info.payment.title)
                val items = info.items
                val arrayList = ArrayList<ProductItem>()
                for (orderInfoProduct in items) {
                    val name = orderInfoProduct.name
                    val quantity = orderInfoProduct.quantity
                    // The line total is unit price times quantity, so price 2.5 and quantity 3
                    // give 7.5. priceCount formats the quantity and the unit price through the
                    // common_price_count string.
                    val price = (orderInfoProduct.price * quantity).toPrice()
                    val priceCount = model.resourceProvider.getString(R.string.common_price_count, orderInfoProduct.quantity, orderInfoProduct.price.toPrice())
                    val previewImage = orderInfoProduct.previewImage
                    arrayList.add(ProductItem(name, price, priceCount, previewImage))
                }
                Bindings.consumerOf(model.items).accept(arrayList)
                val totals = info.totals
                Bindings.consumerOf(model.subtotal).accept(totals.subTotalExcludingTax.toPrice())
                // Only a discount exactly equal to 0.0f is shown without the leading minus. Any
                // other value, such as 5.0, reads as "- " followed by its price text.
                val discount = if (totals.discountTotal == 0.0f) totals.discountTotal.toPrice() else "- " + totals.discountTotal.toPrice()
                Bindings.consumerOf(model.discount).accept(discount)
                val totalExclVatConsumer = Bindings.consumerOf(model.totalExclVat)
                val grandTotal = totals.grandTotal
                val taxes = totals.taxes
                val arrayList2 = ArrayList<Double>()
                for (labeledPrice in taxes) {
                    arrayList2.add(labeledPrice.price.value)
                }
                // Total excluding VAT is the grand total minus the sum of all tax lines, so a
                // grand total of 115 with taxes of 10 and 5 gives 100. With no tax lines the sum
                // is 0 and the grand total is used as is.
                totalExclVatConsumer.accept((grandTotal - arrayList2.sum()).toPrice())
                val vatConsumer = Bindings.consumerOf(model.vat)
                val taxes2 = totals.taxes
                val arrayList3 = ArrayList<Double>()
                for (labeledPrice in taxes2) {
                    arrayList3.add(labeledPrice.price.value)
                }
                // VAT is the same tax sum again, so in the example above it is 15, and
                // totalExclVat plus vat equals the grand total.
                vatConsumer.accept(arrayList3.sum().toPrice())
                Bindings.consumerOf(model.shipping).accept(totals.shipping.toPrice())
                Bindings.consumerOf(model.grandTotal).accept(totals.grandTotal.toPrice())
                val discountVisible = !(totals.discountTotal == 0.0f)
                // Visibility follows the same exact-zero test that chooses the discount text
                // above.
                Bindings.setValue(model.discountVisible, discountVisible)
                val pointsUsed = info.pointsUsed
                // Points are pushed only when present, so a null leaves the model's earlier value
                // untouched.
                if (pointsUsed != null) {
                    Bindings.setValue(model.pointsUsed, pointsUsed.toInt())
                }
                val pointsEarned = info.pointsEarned
                if (pointsEarned != null) {
                    Bindings.setValue(model.pointsEarned, pointsEarned.toInt())
                }
                val orderInfo = pair.first as OrderInfo
                // The quantity check before reordering only applies to Saudi Arabia
                if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
                    // The check's result runs through a fresh kind-0 instance, which sets
                    // reorderEnabled. The subscription is handed to untilDestroy so it is released
                    // with the model.
                    val check = model.reorderAvailabilityInteractor.execute(orderInfo.items)
                    val callback = OrderSummaryAction(model, 0)
                    val disposable = check.map(callback).subscribe()
                    model.untilDestroy(disposable)
                } else {
                    // Outside that country, reorder is enabled as soon as the order loads.
                    Bindings.consumerOf(model.reorderEnabled).accept(true)
                }
                return Unit
            }
            3 -> {
                // A load failure only sends GenericError and changes no fields.
                model.sendMessage(GenericError)
                return Unit
            }
            else -> {
                // The analytics event is logged before the order number is read, so it fires even
                // if the cast below throws.
                Firebase.itemReordered()
                // This cast needs orderNumber to have been set by the kind-2 branch; while it is
                // null the cast throws before any request starts.
                val orderNumber = model.orderNumber.value as String
                val reorder = model.reorderInteractor.execute(orderNumber)
                // Only completion matters here, so the reorder result value is dropped.
                val completable = reorder.ignoreElement()
                // The model's progress consumer follows the Completable while it runs. After
                // switching to mainScheduler, success sends the ReorderNavigation message.
                val chain = Observables.withCompletableProgress(completable, Bindings.consumerOf(model.progress)).observeOn(model.mainScheduler).doOnComplete { model.sendNavigationMessage(ReorderNavigation.a) }
                // A failure sends GenericError and is then turned into completion, so the returned
                // chain never ends in an error. Unlike the other branches, this one returns the
                // chain itself instead of Unit.
                return chain.doOnError { model.sendMessage(GenericError) }.onErrorComplete()
            }
        }
    }
}
