/*
 * Shows a product's detail screen and keeps it in step with a ProductCharacteristicsPm that Koin
 * builds from the fragment arguments. onBindPresentationModel moves each product-info stream into
 * its view and hands gallery images and suggested products to two adapters. It routes toolbar,
 * basket and suggestion clicks back into PM relays. Three dialog controls each open or close one
 * dialog on the main thread. onViewCreated attaches the adapters and layout manager to the views.
 */
package app.product

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import me.dmdev.rxpm.bindTo as sendTo
import app.boutiques.cities.ProductsAdapter
import com.wellarix.databinding.ScreenCapsuleInfoBinding as ProductDetailBinding
import app.controls.bindCheckedChanges as bindCheckBox
import gallery.GalleryButtons.setUpGallery as setupGalleryButtons
import app.address.BasePresentationModel as ScreenPm
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.bindTo as observeBy
import org.koin.core.parameter.parametersOf
import app.di.ResultStatus
import com.wellarix.extension.setSpannable
import com.wellarix.extension.strike
import com.wellarix.domain.product.ProductInfo
import bundle.BundleProductItem
import dialogs.BundleInfoDialog
import dialogs.ConfirmDialog
import dialogs.QuantityDialog
import me.dmdev.rxpm.widget.DialogControl

class ProductDetailFragment2(bundle: Bundle) : BaseBindingFragment<ScreenPm, ProductDetailBinding>(
    ScreenCapsuleInfoBindingInflater.INFLATER, bundle
) {
    /**
     * Lazy because the binding (the gallery's arrows) exists only once the view is created; the
     * first access is in onViewCreated.
     */
    private val galleryAdapter by lazy {
        ProductGalleryAdapter(binding.productGallery.galleryLeftButton, binding.productGallery.galleryRightButton)
    }
    /**
     * The three callbacks pass a suggested product's click, add-to-basket and wishlist events to
     * PM relays; each cast expects the ProductCharacteristicsPm that providePresentationModel
     * supplies.
     */
    val productsAdapter: ProductsAdapter = ProductsAdapter(
        { (presentationModel as ProductCharacteristicsPm).suggestedProductClicks.accept(it) },
        { (presentationModel as ProductCharacteristicsPm).suggestedAddToBasketClicks.accept(it) },
        { (presentationModel as ProductCharacteristicsPm).suggestedWishlistClicks.accept(it) }
    )

    override fun providePresentationModel(): ScreenPm {
        // The product id and openedFrom arguments are handed to Koin as the parameters for creating this PM.
        return getKoin().get<ProductCharacteristicsPm>(null) { parametersOf(args.getInt("product_id_arg"), args.getString("openedFrom")) }
    }

    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        // Smart-casts the PM for the rest of the method; any other PM type throws
        // ClassCastException here.
        pm as ProductCharacteristicsPm
        val productInfoPm = pm.productCommonInfoPm

        productInfoPm.toolbarTitle.observeBy(binding.toolbar::title::set)
        val title = binding.productInfo.title
        productInfoPm.name.observeBy { title.text = it }
        // Toggles two views in opposite directions: true shows outOfStockView and hides the price,
        // and false does the reverse.
        productInfoPm.isOutOfStock
            .observeBy { binding.productInfo.outOfStockView.isVisible = it; binding.productInfo.price.isVisible = !it }

        productInfoPm.configurable.observeBy { binding.addToBasketButton.isVisible = it }
        val price = binding.productInfo.price
        productInfoPm.price.observeBy { price.text = it }
        productInfoPm.crossedPriceVisible
            .observeBy { binding.productInfo.crossedPrice.isVisible = it }
        // The struck-through text and its visibility come from separate streams, so either can
        // change without the other.
        productInfoPm.crossedPrice
            .observeBy { binding.productInfo.crossedPrice.setSpannable(it.strike()) }
        // Refers to the same view as price; its text and colour are set by two independent
        // subscriptions.
        val pricePaint = binding.productInfo.price
        productInfoPm.priceColor
            .observeBy { pricePaint.setTextColor(it) }
        productInfoPm.wishlistVisible
            .observeBy(binding.wishlistButton::isVisible::set)
        // Ties wishlistControl to the checked state of the wishlist button.
        productInfoPm.wishlistControl.bindCheckBox(binding.wishlistButton)
        val discountRule = binding.productInfo.discountRuleLayout.discountRule
        productInfoPm.discountRule
            .observeBy { discountRule.text = it }
        productInfoPm.discountRuleVisibility
            .observeBy(binding.productInfo.discountRuleLayout.discountRule::isVisible::set)

        // Each value emitted by these states is passed on to the matching adapter.
        pm.galleryImages.bindTo(galleryAdapter)
        pm.suggestedProducts.bindTo(productsAdapter)

        // Besides updating the button, each quantity change redraws every suggestion row.
        productInfoPm.quantity
            .observeBy { binding.addToBasketButton.setQuantity(it); productsAdapter.notifyDataSetChanged() }
        productInfoPm.addToBasketProgress
            .observeBy(binding.addToBasketButton::setProgress)

        // Each dialog lives while its control is displayed and is closed when the subscription ends
        val cancellableLoader = pm.loadingPm.cancellableLoader
        // Held in a local var captured by the lambdas; the closer nulls it after dismissing, so
        // closing twice does nothing.
        var cancellableLoaderDialog: Dialog? = null
        val closeCancellableLoaderDialog = {
            cancellableLoaderDialog?.dismiss()
            cancellableLoaderDialog = null
        }
        // Dialogs must be shown on the main thread, hence observeOn. doFinally dismisses any open
        // dialog when the subscription ends. A Displayed value opens a ConfirmDialog on its data
        // cast to ProductInfo, and every other value closes it.
        val cancellableLoaderDisposable = cancellableLoader.displayed.observable
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { closeCancellableLoaderDialog() }
            .subscribe { displayed ->
                if (displayed is DialogControl.Display.Displayed<*>) {
                    cancellableLoaderDialog = ConfirmDialog(requireContext(), displayed.data as ProductInfo, cancellableLoader).apply { show() }
                } else {
                    closeCancellableLoaderDialog()
                }
            }
        // Ties the subscription's lifetime to the control's unbind, which is when doFinally runs.
        cancellableLoader.disposeOnUnbind(cancellableLoaderDisposable)

        val loader = pm.loadingPm.loader
        var loaderDialog: Dialog? = null
        // Unlike the other closers, it clears the dismiss listener before dismissing, so
        // dismissals made here do not trigger it.
        val closeLoaderDialog = {
            loaderDialog?.setOnDismissListener(null) // taken away, the typed quantity is not closed: it shows again at the next binding
            loaderDialog?.dismiss()
            loaderDialog = null
        }
        val loaderDisposable = loader.displayed.observable
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { closeLoaderDialog() }
            .subscribe { displayed ->
                if (displayed is DialogControl.Display.Displayed<*>) {
                    // setCancelable(false) stops back presses and outside touches from closing it,
                    // so it closes only through the loader's state or its own handling.
                    loaderDialog = QuantityDialog(requireContext(), displayed.data as ProductInfo, loader).apply {
                        setCancelable(false)
                        show()
                    }
                } else {
                    closeLoaderDialog()
                }
            }
        loader.disposeOnUnbind(loaderDisposable)

        // Each navigation tap pushes Unit into backClicks.
        binding.toolbar.setOnNavigationClickListener { pm.backClicks.accept(Unit) }
        // Each tap on the basket button is sent into addToBasketClicks.
        binding.addToBasketButton.clicks().sendTo(pm.addToBasketClicks)

        // Cart errors are shown as failures, the cart's confirmations as successes.
        pm.loadingPm.errorMessage.observeBy {
           // Null values are ignored; only non-null messages reach showError.
           it?.let { showError(view, ResultStatus.Failure, it) }
        }
        pm.loadingPm.errorResourceMessage.observeBy {
            it?.let { showError(view, ResultStatus.Success, it) }
        }

        // Follows the same dialog pattern, but its data must be a BundleProductItem, or the cast
        // throws.
        var errorDialog: Dialog? = null
        val closeErrorDialog = {
            errorDialog?.dismiss()
            errorDialog = null
        }
        val errorDialogControl = pm.errorDialog
        val errorDisposable = errorDialogControl.displayed.observable
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { closeErrorDialog() }
            .subscribe { displayed ->
                if (displayed is DialogControl.Display.Displayed<*>) {
                    errorDialog = BundleInfoDialog(requireContext(), displayed.data as BundleProductItem, errorDialogControl).apply { show() }
                } else {
                    closeErrorDialog()
                }
            }
        errorDialogControl.disposeOnUnbind(errorDisposable)
    }

    /**
     * Wires the views once the binding exists: the gallery pager and its arrow buttons, then the
     * suggestions list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.productGallery.galleryViewPager.adapter = galleryAdapter
        // Connects the left and right buttons to the view pager they control.
        setupGalleryButtons(
            binding.productGallery.galleryLeftButton,
            binding.productGallery.galleryRightButton,
            binding.productGallery.galleryViewPager
        )
        binding.productsRecyclerView.layoutManager = LinearLayoutManager(activity)
        // Stops the list from taking part in nested scrolling with its parent.
        binding.productsRecyclerView.isNestedScrollingEnabled = false
        binding.productsRecyclerView.adapter = productsAdapter
        // Without an item animator, row changes appear without animation, including the full
        // redraws triggered by quantity updates.
        binding.productsRecyclerView.itemAnimator = null
    }
}
