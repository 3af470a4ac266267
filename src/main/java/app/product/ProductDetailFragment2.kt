package app.product

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.sendTo
import app.boutiques.cities.ProductsAdapter
import app.binding.ProductDetailBinding
import app.control.bindCheckBox
import app.gallery.setupGalleryButtons
import app.pm.ScreenPm
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.rx.bindTo
import app.rx.observeBy
import org.koin.core.parameter.parametersOf

class ProductDetailFragment2(bundle: Bundle) : BaseBindingFragment<ProductDetailBinding>(
    ProductDetailBinding::inflate, bundle
) {
    /**
     * Lazy because requireActivity() throws until the fragment is attached; the first access is in
     * onViewCreated.
     */
    private val galleryAdapter by lazy {
        ProductGalleryAdapter(requireActivity())
    }
    /**
     * Built at construction, but the casts run only on click, so presentationModel must already be
     * a ProductCharacteristicsPm or they throw ClassCastException.
     */
    private val productsAdapter: ProductsAdapter = ProductsAdapter(
        { (presentationModel as ProductCharacteristicsPm).suggestedProductClicks.accept(it) },
        { (presentationModel as ProductCharacteristicsPm).suggestedAddToBasketClicks.accept(it) },
        { (presentationModel as ProductCharacteristicsPm).suggestedWishlistClicks.accept(it) }
    )

    override fun providePresentationModel(): ScreenPm {
        // The fragment arguments are handed to Koin as the parameters for creating this PM.
        return getKoin().get<ProductCharacteristicsPm>(null) { parametersOf(arguments) }
    }

    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        // Throws if a different PM is bound; it also smart-casts pm for the rest of the method.
        pm as ProductCharacteristicsPm
        val productInfoPm = pm.productCommonInfoPm

        productInfoPm.toolbarTitle.observeBy(binding.toolbar::title::set)
        val title = binding.productInfo.title
        productInfoPm.name.observeBy { title.text = it }
        productInfoPm.isOutOfStock()
            .observeBy { binding.productInfo.outOfStockView.isVisible = it }

        productInfoPm.promoVisible.observeBy { binding.productInfo.promoView.isVisible = it }
        val price = binding.productInfo.price
        productInfoPm.price.observeBy { price.text = it }
        productInfoPm.crossedPriceVisible
            .observeBy { binding.productInfo.crossedPrice.isVisible = it }
        productInfoPm.crossedPrice
            .observeBy(binding.productInfo.crossedPrice::text::set)
        val pricePaint = binding.productInfo.price
        productInfoPm.priceColor
            .observeBy { pricePaint.setTextColor(it) }
        productInfoPm.wishlistVisible
            .observeBy(binding.wishlistButton::isVisible::set)
        productInfoPm.wishlistControl.bindCheckBox(binding.wishlistButton)
        val discountRule = binding.productInfo.discountRuleLayout.discountRule
        productInfoPm.discountRule
            .observeBy { discountRule.text = it }
        productInfoPm.discountRuleVisibility
            .observeBy(binding.productInfo.discountRuleLayout.discountRule::visibility::set)

        pm.galleryImages.bindTo(galleryAdapter)
        pm.suggestedProducts.bindTo(productsAdapter)

        productInfoPm.shippingExtraVisible
            .observeBy { binding.productInfo.shippingExtraTextView.isVisible = it }
        productInfoPm.addToBasketProgress
            .observeBy(binding.addToBasketButton::setProgress)

        // Each dialog lives while its control is displayed and is closed when the subscription ends
        val cancellableLoader = pm.loadingPm.cancellableLoader
        var cancellableLoaderDialog: Dialog? = null
        // Nulling after dismiss means a second false, or doFinally after a false, finds nothing to
        // close.
        val closeCancellableLoaderDialog = {
            cancellableLoaderDialog?.dismiss()
            cancellableLoaderDialog = null
        }
        // doFinally also closes the dialog when the stream errors, completes or is disposed, not
        // only when it emits false.
        val cancellableLoaderDisposable = cancellableLoader.displayed.observable
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { closeCancellableLoaderDialog() }
            .subscribe { displayed ->
                if (displayed) {
                    cancellableLoaderDialog = Dialog(requireContext()).apply { show() }
                } else {
                    closeCancellableLoaderDialog()
                }
            }
        // Ties the subscription to the control's unbind, which in turn runs doFinally.
        cancellableLoader.disposeOnUnbind(cancellableLoaderDisposable)

        val loader = pm.loadingPm.loader
        var loaderDialog: Dialog? = null
        val closeLoaderDialog = {
            loaderDialog?.dismiss()
            loaderDialog = null
        }
        val loaderDisposable = loader.displayed.observable
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { closeLoaderDialog() }
            .subscribe { displayed ->
                if (displayed) {
                    // Unlike the cancellable loader, this one cannot be dismissed by back press or
                    // an outside tap, so only the control can close it.
                    loaderDialog = Dialog(requireContext()).apply {
                        setCancelable(false)
                        show()
                    }
                } else {
                    closeLoaderDialog()
                }
            }
        loader.disposeOnUnbind(loaderDisposable)

        binding.toolbar.setOnNavigationClickListener { pm.backClicks.accept(Unit) }
        binding.addToBasketButton.clicks().sendTo(pm.addToBasketClicks)

        // Both error streams go to the same handler, so plain and resource messages are shown the
        // same way.
        pm.loadingPm.errorMessage.observeBy {
           onErrorResourceMessage(hostView = view, error = it)
        }
        pm.loadingPm.errorResourceMessage.observeBy {
            onErrorResourceMessage(hostView = view, error = it)
        }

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
                if (displayed) {
                    errorDialog = Dialog(requireContext()).apply { show() }
                } else {
                    closeErrorDialog()
                }
            }
        errorDialogControl.disposeOnUnbind(errorDisposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.productGallery.galleryViewPager.adapter = galleryAdapter
        setupGalleryButtons(
            binding.productGallery.galleryLeftButton,
            binding.productGallery.galleryRightButton,
            binding.productGallery.galleryViewPager
        )
        binding.productsRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The list does not take part in nested scrolling with its parent.
        binding.productsRecyclerView.isNestedScrollingEnabled = false
        binding.productsRecyclerView.adapter = productsAdapter
        // Without an animator, list updates apply with no change animations.
        binding.productsRecyclerView.itemAnimator = null
    }
}
