/*
 * Binds a product detail presenter's state streams to a view binding and sends user input back to
 * it. The presenter comes from Koin; onBindPresentationModel wires its common-info, quantity and
 * disposables sub-models, and onViewCreated attaches the gallery pager and the related-products
 * list. Both binding paths share the same two adapter instances: galleryAdapter gets stateRelay
 * and relatedAdapter gets quantityRelay. The three dialog controls follow one pattern, each
 * keeping its open Dialog in a reference that a closer acts on when its subscription ends.
 */
package app.product

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.BaseBindingFragment
import app.binding.ScreenAccessoryInfoBinding as BasketItemBinding
import app.boutiques.cities.ProductsAdapter
import app.controls.bindCheckedChanges
import app.dialogbinding.DialogDisplayConsumer
import app.dialogs.CloseDialogAction
import app.closers.DialogCloser
import me.dmdev.rxpm.bindTo as bindOneWayTo
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.bindTo as forwardTo
import gallery.GalleryButtons.setUpGallery as addGalleryButtons
import gallery.GalleryButtons.checkedConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import org.koin.core.parameter.ParametersHolder

class ProductDetailScreen(bundle: Bundle) :
    BaseBindingFragment<ProductDetailPresenter, BasketItemBinding>(ProductDetailPresentationBinder, bundle) {

    /**
     * Built on first access, which is either the stateRelay binding or the pager setup, whichever
     * runs first; a provider result of another type makes the cast throw there.
     */
    val galleryAdapter: ProductGalleryAdapter by lazy { ProductGalleryOrArgsProvider(this, 0)() as ProductGalleryAdapter }
    /**
     * Created eagerly with the fragment, so the quantityRelay binding and the list receive this
     * same instance; the three callbacks differ only by index.
     */
    val relatedAdapter: ProductsAdapter = ProductsAdapter(
        ProductDetailCallback(this, 0),
        ProductDetailCallback(this, 1),
        ProductDetailCallback(this, 2)
    )

    /**
     * The Koin parameters come from the provider invoked with index 1, whose result must be a
     * ParametersHolder or the cast fails.
     */
    override fun providePresentationModel(): ProductDetailPresenter = getKoin().get { ProductGalleryOrArgsProvider(this, 1)() as ParametersHolder }

    override fun onBindPresentationModel(view: View, pm: ProductDetailPresenter): Unit = with(pm) {
        productCommonInfoPm.toolbarTitle.bindOneWayTo(binding.toolbar::title::set)
        productCommonInfoPm.run {
            val titleView = binding.footer.title
            name.bindOneWayTo { titleView.text = it }
            isOutOfStock.bindOneWayTo(ProductDetailCallback(this@ProductDetailScreen, 3))
            configurable.bindOneWayTo(ProductDetailCallback(this@ProductDetailScreen, 4))
            val priceView = binding.footer.price
            price.bindOneWayTo { priceView.text = it }
            promoted.bindOneWayTo(ProductDetailCallback(this@ProductDetailScreen, 5))
            crossedPriceVisible.bindOneWayTo(binding.footer.crossedPrice::isVisible::set)
            // These relays feed the same adapters that onViewCreated attaches, so the pager and
            // list show what they emit.
            stateRelay.bindTo(galleryAdapter)
            quantityRelay.bindTo(relatedAdapter)
            inWishlist.bindTo(checkedConsumer(binding.wishlistButton, 8))
            // The wishlist button is bound both ways: inWishlist sets its checked state and user
            // changes flow back into wishlistToggle.
            wishlistToggle.bindCheckedChanges(binding.wishlistButton)
            discountVisible.bindOneWayTo(binding.footer.sheet.root::isVisible::set)
            val discountRuleView = binding.footer.sheet.discountRule
            discountRule.bindOneWayTo { discountRuleView.text = it }
            quantity.bindOneWayTo(binding.addToBasketButton::setQuantity)
            progress.bindOneWayTo(binding.addToBasketButton::setProgress)
        }
        quantityPm.run {
            // Each dialog control opens its dialog while displayed and closes it when the stream ends
            val quantityDialogControl = quantityDialog
            // Starts empty and is shared by the closer and the display consumer, so the closer
            // acts on whichever dialog the consumer last stored.
            val quantityDialogRef = Ref.ObjectRef<Dialog?>()
            quantityDialogRef.element = null
            val closeQuantityDialog = DialogCloser(quantityDialogRef, 9)
            // Dialog work runs on the main thread, and doFinally runs the closer on completion,
            // error or disposal, including when the screen unbinds.
            val quantityDialogDisposable = quantityDialogControl.displayed.observable
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(CloseDialogAction(closeQuantityDialog, 9))
                .subscribe(
                    DialogDisplayConsumer(
                        quantityDialogControl, quantityDialogRef, closeQuantityDialog, this@ProductDetailScreen, 7
                    )
                )
            // Disposed on unbind, which through doFinally also runs the closer.
            quantityDialogDisposable.untilUnbind()

            // Has its own reference and closer, so closing one dialog never touches the other.
            val alertDialogControl = alertDialog
            val alertDialogRef = Ref.ObjectRef<Dialog?>()
            alertDialogRef.element = null
            val closeAlertDialog = DialogCloser(alertDialogRef, 10)
            val alertDialogDisposable = alertDialogControl.displayed.observable
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(CloseDialogAction(closeAlertDialog, 10))
                .subscribe(
                    DialogDisplayConsumer(
                        alertDialogControl, alertDialogRef, closeAlertDialog, this@ProductDetailScreen, 8
                    )
                )
            alertDialogDisposable.untilUnbind()

            message.bindOneWayTo(ProductDetailViewCallback(this@ProductDetailScreen, view, 0))
            errorMessage.bindOneWayTo(ProductDetailViewCallback(this@ProductDetailScreen, view, 1))
        }
        binding.toolbar.setOnNavigationClickListener { onHome() }
        // Each add-to-basket tap is passed into the presenter's tabRelay.
        binding.addToBasketButton.clicks().forwardTo(tabRelay)

        val disposablesDialogRef = Ref.ObjectRef<Dialog?>()
        disposablesDialogRef.element = null
        val closeDisposablesDialog = DialogCloser(disposablesDialogRef, 11)
        val disposablesControl = disposables
        val disposablesDisposable = disposablesControl.displayed.observable
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(CloseDialogAction(closeDisposablesDialog, 11))
            .subscribe(
                DialogDisplayConsumer(
                    disposablesControl, disposablesDialogRef, closeDisposablesDialog, this@ProductDetailScreen, 9
                )
            )
        disposablesDisposable.untilUnbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appBar.galleryViewPager.adapter = galleryAdapter
        addGalleryButtons(binding.appBar.galleryLeftButton, binding.appBar.galleryRightButton, binding.appBar.galleryViewPager)
        binding.list.layoutManager = LinearLayoutManager(activity)
        // With nested scrolling off, the list does not dispatch nested-scroll events to parents
        // such as the app bar.
        binding.list.isNestedScrollingEnabled = false
        binding.list.adapter = relatedAdapter
    }
}
