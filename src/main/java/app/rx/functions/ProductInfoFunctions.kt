/*
 * Each mapper passes its argument to one ProductFunction entry and casts the result to the
 * declared type, so a result of another type surfaces as a ClassCastException where the lambda
 * runs. Each error handler hands the throwable to one ProductFunction logger and returns Unit.
 */
package app.rx.functions

import com.wellarix.domain.catalog.Product
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.product.ProductInfo
import ok.ErrorLogger

/** ProductWishlistPresenter's mappers and error loggers, typed; the work is ProductFunction's. */
object ProductInfoFunctions {
    val mapAuthState: (AuthState) -> Boolean = { ProductFunction.IsCustomer(it) as Boolean }
    val toProduct: (ProductInfo) -> Product = { ProductFunction.CatalogItemInfo(it) as Product }
    val toPriceText: (ProductInfo) -> String = { ProductFunction.PriceWithVirtualTax(it) as String }
    val toMessageFlag: (ProductInfo) -> Boolean = { ProductFunction.HasPastPrice(it) as Boolean }
    val toErrorMessage: (ProductInfo) -> String = { ProductFunction.EmptyVirtualDiscountText(it) as String }
    val toErrorMessageVisible: (ProductInfo) -> Boolean = { ProductFunction.HasVirtualTax(it) as Boolean }
    /**
     * Yields the past price as a Float, which is the input type toLoadingState takes to produce
     * its text.
     */
    val toLoadingStateSource: (ProductInfo) -> Float = { ProductFunction.PastPrice(it) as Float }
    val toLoadingState: (Float) -> String = { ProductFunction.Price(it) as String }
    val toWishlistButtonVisible: (ProductInfo) -> Boolean = { ProductFunction.HasAddingItems(it) as Boolean }

    /**
     * These handlers differ only in which ProductFunction logger receives the throwable; nothing
     * in the lambdas themselves rethrows it.
     */
    val onProductInfoError: (Throwable) -> Unit = { ProductFunction.LogDetails(it) }
    val onPriceTextError: (Throwable) -> Unit = { ProductFunction.LogError(it) }
    val onMessageFlagError: (Throwable) -> Unit = { ProductFunction.LogStep(it) }
    val onErrorMessageError: (Throwable) -> Unit = { ProductFunction.LogException(it) }
    val onErrorMessageVisibleError: (Throwable) -> Unit = { ProductFunction.LogReplace(it) }
    val onLoadingStateError: (Throwable) -> Unit = { ProductFunction.LogPromo(it) }
    val onWishlistButtonVisibleError: (Throwable) -> Unit = { ProductFunction.LogSearch(it) }
}

/** ProductFunction's error level line. */
internal fun ErrorLogger.reportError() = report()
