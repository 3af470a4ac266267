/*
 * Maps values on a shipment-details screen onto BelriNorViewModel bindings, with id choosing one
 * of seven behaviours. Branch 1 stores the loaded order on vm and fills the text fields. Branch 2
 * saves the order's products on vm and requests catalogue products by id. Branch 3 then splits the
 * returned products against vm.items, so it relies on branch 2 having run for the same order, and
 * branch 4 reads the order that branch 1 saved. Branches 0 and 3 and the else case return Unit,
 * while 1, 2, 4 and 5 return what they build or call.
 */
package app.shipment

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import app.presentation.Bindings
import app.config.StringResources2
import app.orderinfo.ProductItem
import dateutil.DateUtils
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.models.BelriNor
import com.wellarix.domain.models.FrequencyUnit
import com.wellarix.domain.models.StoreConfig
import com.wellarix.extension.toPrice
import java.text.SimpleDateFormat
import java.util.Date

class BelriNorHandler(val vm: BelriNorViewModel, val id: Int) : (Any?) -> Any? {
    override fun invoke(t1: Any?): Any? {
        return when(id) {
    0 -> {
        // progressState is true only when the config's complementary-coffee list is non-empty.
        Bindings.set(vm.progressState, !(t1 as StoreConfig).coffeeSubscriptionMainComplementaryCoffee.isEmpty())
        Unit
    }
    // The order is stored on vm first, because branch 4 and ChangesAllowedDateLambda read
    // vm.belriNor later.
    1 -> (t1 as BelriNor).apply {
    vm.belriNor = this }
    .let{ order ->
            Bindings.set(vm.submittingState, order.order?.number ?: "")
            Bindings.set(vm.loadingState, order.name ?: "")
            Bindings.set(vm.loyaltyOptedIn, DateUtils.format(order.nextOrderDate))
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the bold span take the
            // style, but not text added at its end.
            Bindings.set(vm.cartState, SpannableStringBuilder()
                .append(order.paymentMethod, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE))
    // A null next date gives an empty bold line, followed by the newline and the description.
    val date = (order.nextOrderDate)?.let {
            SimpleDateFormat("MMM dd, yyyy").format(it)
        }
        val nextOrderDateField = date ?: ""
    Bindings.set(vm.nextShipmentState, SpannableStringBuilder()
                .append(nextOrderDateField, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n")
                .append(vm.resourceProvider.getText(StringResources2.eo_details_change_next_shipment_description)))
            // With no frequency, summaryState is left unchanged. The when is an expression, so its
            // branches must cover every FrequencyUnit value.
            order.frequency?.let{ frequency ->
                    val unit = when (frequency.unit) {
                        FrequencyUnit.DAY -> vm.resourceProvider.getString(StringResources2.eo_details_frequency_day)
                        FrequencyUnit.WEEK -> vm.resourceProvider.getString(StringResources2.eo_details_frequency_week)
                        FrequencyUnit.MONTH -> vm.resourceProvider.getString(StringResources2.eo_details_frequency_month)
                    }
                    Bindings.set(vm.summaryState, SpannableStringBuilder().append(vm.resourceProvider.getString(StringResources2.eo_details_frequency_occurrence, frequency.frequencyOccurrence, unit), StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE))
                }
            order.changesAllowedDate?.let{ changesAllowedDate ->
                    val now = Date()
                    // The flag is true while the cutoff is still later than now: a cutoff of
                    // tomorrow gives true, and one of yesterday gives false.
                    Bindings.set(vm.confirmedFlag, DateUtils.toCalendar(changesAllowedDate).after(DateUtils.toCalendar(now)))
                }
    order.order?.shippingMethod?.let{ shippingMethod ->
    Bindings.set(vm.deliveryState, SpannableStringBuilder().append(shippingMethod, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE))
                }
            // Addresses load asynchronously and are matched on order.addressId. The text has three
            // lines: the first street line, then city and postcode, then phone. If no address
            // matches, or if loading fails and the empty error handler runs, shippingAddress keeps
            // its previous value.
            val disposable = vm.customerAddresses.execute()
                .subscribe({ addresses -> addresses.firstOrNull { it.id == order.addressId }?.let { address -> Bindings.set(vm.shippingAddress, SpannableStringBuilder().append(address.street.first() + "\n" + address.city + " " + address.postcode.orEmpty() + "\n" + address.phone)) } }, { _ -> })
            vm.addDisposable(disposable)
    order.order?.totals?.let{
                     Bindings.set(vm.errorState, it) }
            // The order is returned, so the next step receives the same BelriNor that was stored
            // on vm.
            order
        }
    2 -> (t1 as BelriNor).let { order ->
        vm.items = order.products
        val productIds = order.products.map { it.product_id }
        val giftSku = order.giftSku
        // When a gift SKU is present it is added to the requested ids, so the result can hold a
        // product that is not in vm.items.
        vm.productsByIdInteractor.execute(if (giftSku != null) productIds + giftSku else productIds)
    }
    3 -> { (t1 as List<Product>)
        .let{ products ->
            val ret11 = products
            .filter { product -> vm.items.map { it.product_id }.contains(product.id)  }
            // ret12 holds the returned products whose ids are not among the order's items, such as
            // a requested gift product.
            val ret12 = products
            .filter { product -> !vm.items.map { it.product_id }.contains(product.id)  }
            // The line total is the price paid (as the catalogue and the order's total count it) times quantity, e.g. 0.5 × 3 gives 1.5.
            Bindings.set(vm.loyaltyGuruEligible,
                    ret11
                    .map { product ->
                        ProductItem(
                            product.name,
                            (product.actualPrice() * (vm.items.firstOrNull { it.product_id == product.id }?.qty ?: 0)).toPrice(),
                            vm.resourceProvider.getString(StringResources2.common_price_count, (vm.items.firstOrNull { it.product_id == product.id }?.qty ?: 0), (product.actualPrice()).toPrice()),
                            product.thumbnail.url)
                    })
                    // Only the first extra product goes to savingState, and visibleFlag records
                    // whether any extra product exists.
                    if (ret12.isNotEmpty()) {
                        Bindings.set(vm.savingState, ret12.first())
                        Bindings.set(vm.visibleFlag, true)
                    } else { Bindings.set(vm.visibleFlag, false) }
                }
        Unit }
    // This uses the following order date, not the next one, in the same format as branch 1. A
    // missing order or date leaves an empty placeholder in the message.
    4 -> vm.scope.showForResult(vm.resourceProvider.getString(StringResources2.eo_details_skip_next_shipment_message, vm.belriNor?.followingOrderDate?.let {SimpleDateFormat("MMM dd, yyyy").format(it)} ?: ""))
    5 -> vm.storeConfigGateway.loadStoreConfig()
    else -> {
        // Every unlisted id, not only 6, pushes Unit into addressState.
        Bindings.set(vm.addressState, Unit)
        Unit }
}
    }

}
