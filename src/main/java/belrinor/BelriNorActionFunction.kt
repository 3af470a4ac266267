/*
 * Dispatches on an integer action code to one of ten branches, each casting its input to the type
 * that branch expects and acting on the presenter's shared order state, relays or interactors.
 * Codes 0 and 8 publish an order and its gift sku; 3 and 4 republish the current order with a new
 * quote id or customer.
 */
package belrinor

import app.config.BooleanHolder
import app.presentation.Bindings
import com.wellarix.domain.customer.CustomerInfo
import com.wellarix.domain.models.BelriNor
import com.wellarix.domain.models.StoreConfig

class BelriNorActionFunction(val model: BelriNorCreationPresenter, val action: Int) :
    Function1<Any?, Any> {
    /**
     * An input of the wrong type for its code throws ClassCastException at the cast; code 0
     * returns the order, 1 and 2 the interactor results, the rest Unit.
     */
    override fun invoke(value: Any?): Any = when (action) {
        0 -> {
            val order = value as BelriNor
            model.sharedPm.orderSubject.accept(order)
            if (order.giftSku != null) Bindings.accept(model.sharedPm.sharedRelay, order.giftSku)
            order
        }
        1 -> {
            val order = value as BelriNor
            // Throws NullPointerException when the nested order or its number is null.
            model.clearCartInteractor.execute().c(model.getOrderInteractor.execute(order.order!!.number!!))
        }
        2 -> {
            value as String
            model.refreshCartInteractor.execute(false)
        }
        3 -> {
            val quoteId = value as String
            model.sharedPm.orderSubject.accept(
                model.sharedPm.order.copy(quoteId = quoteId))
            Unit
        }
        4 -> {
            val customer = value as CustomerInfo
            model.sharedPm.orderSubject.accept(
                model.sharedPm.order.copy(customerId = customer.id, email = customer.email))
            Unit
        }
        5 -> {
            model.sharedPm.storeConfig = value as StoreConfig
            Unit
        }
        6 -> {
            value as Unit
            model.clearCart(BooleanHolder(true))
            Unit
        }
        7 -> {
            value as String
            Bindings.accept(model.loadingRelay, true)
            Unit
        }
        8 -> {
            val order = value as BelriNor
            model.sharedPm.orderSubject.accept(order)
            if (order.giftSku != null) Bindings.accept(model.sharedPm.sharedRelay, order.giftSku)
            Unit
        }
        else -> {
            value as Unit
            if (model.arguments != null) {
                model.screenStateRelay.consumer.accept(Unit)
            }
            Bindings.accept(model.orderRelay, Unit)
            Unit
        }
    }
}
