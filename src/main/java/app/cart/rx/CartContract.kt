package app.cart.rx

import com.wellarix.domain.product.ProductInfo
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.Command
import me.dmdev.rxpm.widget.DialogControl
import ok.ErrorLogger
import app.errors.toErrorMessage
import com.wellarix.data.analytics.toAnalyticsCategoryType

/** The last cart error shown to the user (its message). */
typealias CartState = String

/** The last cart change reported to the user (its message). */
typealias CartEvent = String

/**
 * The cart side of a screen that adds products: a tap adds one (addRequests) or opens the quantity
 * choice (selectionRequests → addLoader; "other" → basketLoader, the typed quantity).
 */
interface CartContract {
    val state: Command<CartState?>
    val events: Command<CartEvent?>
    val addRequests: Action<ProductInfo>
    val selectionRequests: Action<ProductInfo>
    val addLoader: DialogControl<ProductInfo, CartIntent>
    val basketLoader: DialogControl<ProductInfo, CartRequest>
}

/** Cart stream failures are logged; the streams keep running. */
internal val CartPresenter.logAddError: Consumer<Throwable> get() = Consumer { ErrorLogger.report(it) }
internal val CartPresenter.logSelectionError: Consumer<Throwable> get() = Consumer { ErrorLogger.report(it) }
internal val CartPresenter.logDeleteError: Consumer<Throwable> get() = Consumer { ErrorLogger.report(it) }

/** The product list the cart change is reported under. */
internal val CartPresenter.currentGroup get() = productListName

/** The analytics category of a product: its first category type. */
internal object CategoryHelper {
    fun categoryOf(product: ProductInfo) = product.catalogItemInfo.categoryTypes.first()
}

/** The "added to the cart" message goes to the events command (shown once). */
internal val CartPresenter.eventRelay get() = events

/**
 * A failed cart change: the error's message goes to the state (unless [quiet]), and the add is
 * reported to analytics with the failure.
 */
internal fun CartPresenter.reportCartError(error: Throwable, product: ProductInfo, quantity: Int, quiet: Boolean = false) {
    if (!quiet) state.consumer.accept(error.toErrorMessage(resources))
    val price = product.catalogItemInfo.discountPrice?.value?.toString() ?: product.catalogItemInfo.price.toString()
    val colorHex = product.variant?.colorHex
        ?: product.bundleOptionsInput?.map { option -> option.value.map { it.toString() } }?.joinToString { it.joinToString() }
        ?: ""
    analytics.addToCartEvent(product.catalogItemInfo.name, CategoryHelper.categoryOf(product).toAnalyticsCategoryType(), price, quantity, colorHex, error.message)
}

/** The typed-quantity dialog's control (basketLoader): its result is the chosen CartRequest. */
typealias QuantityControl = DialogControl<ProductInfo, CartRequest>

fun QuantityControl.emit(request: CartRequest) = sendResult(request)
