package app.product

import android.view.View
import app.cart.rx.CartContract
import app.di.ResultStatus
import com.wellarix.ui.base.widget.AddToBasketButton
import io.reactivex.Observable

// The accessory screen's (ProductDetailScreen's) names for its presenter's and cart's members.

/** The screen's view binding factory (screen_accessory_info). */
internal val ProductDetailPresentationBinder = AccessoryInfoBindingFactory

/** The quantity choice and typed quantity dialogs, the "added" message and the cart error. */
internal val CartContract.quantityDialog get() = addLoader
internal val CartContract.alertDialog get() = basketLoader
internal val CartContract.message get() = events
internal val CartContract.errorMessage get() = state

/** Taps on the add-to-basket button. */
fun AddToBasketButton.clicks(): Observable<Unit> = buttonWrapper

/** The toolbar's back arrow: back, as the device's back key. */
internal fun ProductDetailScreen.onHome() {
    handleBack()
}

/** Kind 0 shows the cart's "added" message, kind 1 the cart's error. */
class ProductDetailViewCallback(
    private val screen: ProductDetailScreen,
    private val view: View,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        val text = message as String? ?: return
        screen.showError(view, if (kind == 0) ResultStatus.Success else ResultStatus.Failure, text)
    }
}

/** The accessory screen's view callbacks (kinds 0 to 5, see ProductBindingLambda). */
internal fun ProductDetailCallback(screen: ProductDetailScreen, kind: Int) = ProductBindingLambda(screen, kind)
