/*
 * Routes clicks from many screens through one `View.OnClickListener`, picking the action by the
 * integer `disp` given at construction. `aref` and `bref` are untyped and are cast inside each
 * branch to the pair that branch expects, so the creator must pass objects matching the chosen
 * `disp`. A mismatch fails only when the click happens, as a `ClassCastException`. Each click
 * reads the current state of the passed objects (for example a holder's `item`), not a copy taken
 * when the listener was built.
 */
package app.banner

import android.view.View
import app.boutiques.cities.ItemViewFactory
import app.cart.WebViewDialog
import app.cart.filter.ProductViewHolder
import app.catalog.pager.GiftProductSelectionPresentationModel
import app.checkout3.BoutiquePickup
import app.checkout3.DeliveryFragment
import app.checkout3.DeliveryPresentationModel
import app.detail.item.ProductItemDelegate
import app.lastorders.LastOrderItem
import app.lastorders.PresentationLambda
import app.presentation.Bindings
import app.selection.BindingFunction
import app.selection.CheckableItem
import bundle.BundleProductItem
import bundle.BundleProductViewHolder
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import checkout.payment.PaymentMethodView
import com.wellarix.domain.banners.NewsNavigationBanner
import com.wellarix.domain.banners.NewsPromotionBanner
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.delivery.methods.ShippingMethod
import com.wellarix.ui.paymentmethod.types.PaymentMethodsRadioGroup
import productlist.ProductAdapterDelegate

class ClickDispatcher(
    val disp: Int,
    val aref : Any,
    val bref : Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // `view` is never read; only `disp`, `aref` and `bref` decide what runs. Any `disp`
        // outside 0 to 10 falls to the `else` branch.
        when (disp) {
            0 -> {
                val a = aref as NewsBannerHandler
                val b = bref as NewsViewHolder
                // The holder's `item` is read at click time, so the banner last bound to that row
                // is the one passed on.
                a(b.item as NewsNavigationBanner)
            }
            1 -> {
                val a = aref as BannerPagerAdapter
                val b = bref as NewsPromotionBanner
                a.onBannerClick(b)
            }
            2 -> {
                val a = aref as View
                val b = bref as String
                // The dialog is built on the clicked view's context, and `bref` is the content
                // string handed to `WebViewDialog`.
                WebViewDialog(a.context, b, fullScreen = false).show()
            }
            3 -> {
                val a = aref as ProductItemDelegate
                val b = bref as BundleProductViewHolder
                a.onProductClick(b.item)
            }
            4 -> {
                val a = aref as ProductItemDelegate
                val b = bref as BundleProductItem
                a.onInfoClick(b)
            }
            5 -> {
                val a = aref as ItemViewFactory
                val b = bref as ProductViewHolder
                a.callback(b.item as ConfigurableProductItem)
            }
            6 -> {
                val a = aref as ProductAdapterDelegate
                val b = bref as ProductViewHolder
                a.onPrimaryClick(b.item as SimpleProductItem)
            }
            7 -> {
                val a = aref as BindingFunction<CheckableItem>
                val b = bref as ProductViewHolder
                a(b.item as CheckableItem)
            }
            8 -> {
                val a = aref as GiftProductSelectionPresentationModel
                val b = bref as Product
                // Only the product id is sent, through `Bindings.emit`.
                Bindings.emit(a.belriNorCreationSharedPm.productsBySkuInteractor, b.id)
            }
            9 -> {
                val a = aref as PresentationLambda<LastOrderItem>
                val b = bref as NewsViewHolder
                a(b.item as LastOrderItem)
            }
            10 -> {
                val a = aref as PaymentMethodsRadioGroup
                val b = bref as PaymentMethodView
                PaymentMethodsRadioGroup.onPaymentMethodViewSelected(a, b)
            }
            else -> {
                val a = aref as DeliveryFragment
                val b = bref as Pair<*, *>
                val pm = a.presentationModel as DeliveryPresentationModel
                // Takes the first entry of the pair's second element; an empty list gives null, so
                // `BoutiquePickup` is built with no shipping method.
                val m = (b.second as List<*>).firstOrNull() as ShippingMethod?
                Bindings.emit(pm.loadingState, BoutiquePickup(m))
                // Runs after the new loading state has been emitted, so the options update sees
                // the pickup state already set.
                a.updateDeliveryOptions(false)
            }
        }
    }
}
