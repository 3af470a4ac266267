/*
 * Turns reactive stream inputs into checkout state on the view model. The three-argument apply
 * uses kind 0 to pick a billing address, and any other kind to build payment rows from the cart.
 * The five-argument apply builds those rows with extra rules: ship-to-customer, Tabby status,
 * points and cashback. It also sorts them. Both payment paths emit selectedPaymentMethod before
 * calling observeCheckoutState. The arguments are cast from Any, so callers must pass the types
 * that match kind.
 */
package app.checkout2

import app.banner.SortComparator
import app.cart.data.Cart2
import app.layout.LayoutUtils
import app.rx.emit
import com.wellarix.data.StorageRelayNullable
import com.wellarix.data.backend.dto.payment.TabbyCreatePaymentResponseBody
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.payment.models.PaymentMethod
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5

class PaymentOptionsCombiner(val viewModel: PaymentMethodsViewModel, val kind: Int): Function3<Any, Any, Any, Unit>, Function5<Cart2, List<PaymentMethod>, Boolean, TabbyCreatePaymentResponseBody?, List<PaymentMethod>?, Unit> {

    override fun apply(t1: Any, t2: Any, t3: Any) {
        when (kind) {
            0 -> {
                val customerAddresses = t1 as List<CustomerAddress>
                val customerAddress = t2 as StorageRelayNullable.Optional<CustomerAddress>
                val storageCheckoutAddress = t3 as StorageRelayNullable.Optional<CustomerAddress>

                // Stored checkout address wins, then the default billing address, then the customer address, then the first one
                val defaultBilling: CustomerAddress? =
                    if (storageCheckoutAddress.get() == null) {
                        // With nothing stored and an empty address list, every test fails and
                        // defaultBilling ends up null.
                        when {
                            customerAddresses.firstOrNull { it.isDefaultBilling } != null -> customerAddresses.first { it.isDefaultBilling }
                            customerAddress.get() != null -> customerAddress.get()!!
                            else -> customerAddresses.firstOrNull()
                        }
                    } else {
                        storageCheckoutAddress.get()
                    }

                // Emits the full address list paired with the chosen address, which may be null.
                viewModel.paymentMethodsState.emit(Pair(customerAddresses, defaultBilling))
            }
            else -> {
                val cart = t1 as Cart2
                val filteredPaymentMethods = t2 as List<PaymentMethod>
                // The force unwrap on the next statement throws a NullPointerException when no
                // available list is supplied.
                val availablePaymentMethods = t3 as List<PaymentMethod>?

                val paymentList = PaymentMethodFilter.filterByPolicy(
                        PaymentMethodFilter.filterByList(cart.paymentMethods, availablePaymentMethods!!),
                        filteredPaymentMethods)
                        .map { Triple(LayoutUtils.paymentMethodIcon(Country.sharedOrDefault, it.code), it.title, cart.totals.grandTotal) }

                viewModel.selectedPaymentMethod.emit(paymentList)

                // The rows are emitted first, and only then is checkout state observed.
                viewModel.observeCheckoutState()
            }
        }
    }

    override fun apply(t1: Cart2, t2: List<PaymentMethod>, t3: Boolean, t4: TabbyCreatePaymentResponseBody?, t5: List<PaymentMethod>?) {
        val cart = t1
        val filteredPaymentMethods = t2
        val shipToCustomerExists = t3
        val tabbyCreatePaymentResponseBody = t4
        val availablePaymentMethods = t5

        // Placing the order is enabled only when loyalty points or cashback are applied. In that
        // case both values are emitted as strings, for example 0 points and 12.5 cashback.
        if (cart.lgUsedPoints != 0 || cart.lgCashbackUsed != 0f) {
            viewModel.errorState.emit(cart.lgUsedPoints.toString())
            viewModel.loadingState.emit(cart.lgCashbackUsed.toString())
            viewModel.canPlaceOrderState.emit(true)
        } else {
            viewModel.canPlaceOrderState.emit(false)
        }

        // Methods whose code is the country's code of the given method type are filtered out
        val shipFilteredMethods = PaymentMethodFilter
                .filterByList(cart.paymentMethods, availablePaymentMethods!!)
                .filter { method ->
                    val country = Country.sharedOrDefault
                    // A method is dropped only when its code equals this country's
                    // PaymentMethodList.DEFAULT code and no ship-to-customer address exists. If
                    // the country has no entry, the code is compared with null, so methods with a
                    // non-null code are kept.
                    method.code != PaymentMethodList.DEFAULT.countryCodes.firstOrNull { it.country === country }?.code || shipToCustomerExists
                }
        // A null Tabby response throws here, before any rows are emitted.
        val tabbyResponse = tabbyCreatePaymentResponseBody!!

        val paymentList = PaymentMethodFilter.filterByPolicy(
                shipFilteredMethods
                        .filter { method ->
                            val country = Country.sharedOrDefault
                            // In the same way, this country's BankPaymentMethodType.DEFAULT method
                            // is dropped only when the Tabby status is exactly "rejected". Any
                            // other status, such as "approved", keeps it.
                            method.code != BankPaymentMethodType.DEFAULT.countryCodes.firstOrNull { it.country === country }?.code || tabbyResponse.status != "rejected"
                        },
                filteredPaymentMethods)
                .map { Triple(LayoutUtils.paymentMethodIcon(Country.sharedOrDefault, it.code), it.title, cart.totals.grandTotal) }
                .sortedWith(SortComparator(18))

        // The list comes from the policy filter and is mapped to the same Triple rows as the
        // three-argument path, then ordered by SortComparator.
        viewModel.selectedPaymentMethod.emit(paymentList)

        viewModel.observeCheckoutState()
    }

}
