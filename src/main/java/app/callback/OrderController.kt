/*
 * Hosts the order tab on a child router built on the screen's container, which starts with the
 * catalog controller. Messages from pages push product detail screens onto that router or act on
 * its back stack. handleMessage returns true when it has consumed a message and false to leave the
 * message to other handlers. orderRouter is assigned in onViewCreated, so handleMessage and
 * hideProgress need the view to exist first. hideProgress reaches the catalog's presentation model
 * through the router and switches its progress state off.
 */
package app.callback

import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.base.ErrorEvent
import app.base.MessageHandler
import app.config.AccessoryOpenEvent
import app.config.CategoryOpen
import app.config.FavouriteMarker
import app.config.ProductDetailOpen
import app.config.ProductListOpen
import app.product.ProductDetailFragment
import app.product.ProductDetailFragment2
import app.product.ProductDetailScreen
import com.wellarix.data.analytics.Firebase
import com.wellarix.databinding.ScreenOrderBinding
import com.wellarix.extension.findByTag
import app.presentation.Bindings
import app.callback.CatalogController as CartFragment2
import com.wellarix.extension.E
import com.wellarix.extension.I
import com.wellarix.extension.a
import com.wellarix.extension.c
import com.wellarix.extension.d
import com.wellarix.extension.z

class OrderController : BaseBindingFragment<OrderPresentationModel, ScreenOrderBinding>(OrderScreenInflater.instance), MessageHandler{

    override fun handleMessage(message: ErrorEvent) : Boolean {
        when(message){
            is FavouriteMarker -> {
                // With one controller or none, only the root catalog is left, so the marker is
                // left unconsumed instead of acting on the router.
                if(orderRouter.backstackSize <= 1){
                    return false
                }else{
                    orderRouter.z()
                }
            }
            is CategoryOpen -> {
                // The message's category id is passed under the product id key, with openedFromEO
                // set to false.
                val controller = ProductDetailFragment2(Bundle().apply {
                    putInt("product_id_arg", message.categoryId)
                    putBoolean("openedFromEO", false)
                    putString("openedFrom", message.openedFrom)
                })
                val transaction = r5.v(controller, null, null, null, false, -1)
                transaction.d(ProductDetailFragment2::class.java.name)
                transaction.c(s5.d_2(true))
                transaction.a(s5.d_2(true))
                orderRouter.E(transaction)
                analytics.openScreenEvent(controller)
                Firebase.openScreenEvent(controller)
                Firebase.openProduct(message.categoryId, Firebase.ProductListName.CATALOG)
            }
            is ProductListOpen -> {
                // Passes variant -1, unlike ProductDetailOpen, which passes the message's
                // position.
                val controller = ProductDetailFragment(Bundle().apply {
                    putInt("product_id_arg", message.categoryId)
                    putInt("product_variant_id_arg", -1)
                    putString("openedFrom", message.openedFrom)
                })
                val transaction = r5.v(controller, null, null, null, false, -1)
                transaction.d(ProductDetailFragment::class.java.name)
                transaction.c(s5.d_2(true))
                transaction.a(s5.d_2(true))
                orderRouter.E(transaction)
                analytics.openScreenEvent(controller)
                Firebase.openScreenEvent(controller)
                Firebase.openProduct(message.categoryId, Firebase.ProductListName.CATALOG)
            }

            is ProductDetailOpen -> {
                val controller = ProductDetailFragment(Bundle().apply {
                    putInt("product_id_arg", message.productId)
                    putInt("product_variant_id_arg", message.position)
                    putString("openedFrom", message.openedFrom)
                })
                val transaction = r5.v(controller, null, null, null, false, -1)
                transaction.d(ProductDetailFragment::class.java.name)
                transaction.c(s5.d_2(true))
                transaction.a(s5.d_2(true))
                orderRouter.I(transaction)

                analytics.openScreenEvent(controller)
                Firebase.openScreenEvent(controller)
            }
            is AccessoryOpenEvent -> {
                val controller = ProductDetailScreen(Bundle().apply {
                    putInt("product_id_arg", message.productId)
                    putBoolean("openedFromEO", false)
                    putString("openedFrom", message.openedFrom)
                })
                val transaction = r5.v(controller, null, null, null, false, -1)
                transaction.d(ProductDetailScreen::class.java.name)
                transaction.c(s5.d_2(true))
                transaction.a(s5.d_2(true))
                orderRouter.E(transaction)
                analytics.openScreenEvent(controller)
                Firebase.openScreenEvent(controller)
                Firebase.openProduct(message.productId, Firebase.ProductListName.CATALOG)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var orderRouter : r5.u_2


    override fun onBindPresentationModel(
        view: View,
        pm: OrderPresentationModel
    ) {
        //do nothing
    }

    override fun providePresentationModel(): OrderPresentationModel {
        // Resolved from Koin, so a definition for OrderPresentationModel must be registered.
        return getKoin().get()
    }

    override fun onViewCreated(
        view: View,
        args: Bundle?
    ) {
        super.onViewCreated(view, args)
        orderRouter = getChildRouter(binding.container)

        val controller = CartFragment2()
        val transaction = r5.v(controller, null, null, null, false, -1)
        transaction.d(CartFragment2::class.java.name)
        transaction.c(s5.d_2(true))
        transaction.a(s5.d_2(true))
        // If the child router already has a root, for example after the view is recreated, the
        // existing stack is kept and the catalog controller built above is not used.
        if (!orderRouter.hasRootController())
            orderRouter.E(transaction)
    }

    /**
     * Looks the catalog up by the same class-name string that was given to d when the root was
     * pushed. If that controller is absent, is not a catalog controller or has no model yet,
     * nothing happens.
     */
    fun hideProgress(){
        (orderRouter.findByTag(CartFragment2::class.java.name) as? CartFragment2)?.presentationModel?.let {
            Bindings.stateConsumer(it.progressVisible).accept(false)
        }
    }

}
