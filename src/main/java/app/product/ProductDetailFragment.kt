/*
 * Drives a product detail screen. It gets a ProductPresenter from Koin and wires the presenter's
 * states to views and view events back to the presenter. onViewCreated attaches the gallery pager,
 * the list of same models and the banner page read from the app assets. onBindPresentationModel
 * subscribes views to the product state, forwards color choices and basket clicks, and observes
 * three commands on the main thread. Small function objects picked by a case index serve as
 * callbacks, so one class covers several bindings.
 */
package app.product

import app.closers.DialogCloser as DismissDialogAction
import quaretia.DoFinallyAction as FinallyAction
import app.boutiques.cities.ProductsAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.util.bindChecked
import me.dmdev.rxpm.PresentationModel as i_2
import app.binding.ScreenMachineInfoBinding as MachineInfoBinding
import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import gallery.GalleryButtons
import kotlin.jvm.internal.Ref
import app.cart.WebViewDialog
import app.util.BindingUtils
import com.jakewharton.rxbinding3.widget.checkedChanges
import app.dispatch2.StateFactory
import java.io.InputStreamReader
import app.cart.rx.eventRelay
import org.koin.core.parameter.ParametersHolder

/**
 * The model is typed as the base class and cast to ProductPresenter when bound, so any other model
 * type throws a ClassCastException there.
 */
class ProductDetailFragment(bundle: Bundle) : BaseBindingFragment<BasePresentationModel, MachineInfoBinding>(MachineInfoBindingFactory, bundle) {
    /**
     * Built on the first read of value by GalleryOrArgsProvider case 0. Both onViewCreated and
     * onBindPresentationModel read it, get the same instance, and cast it to
     * ProductGalleryAdapter.
     */
    val galleryAdapter: Lazy<Any?> = lazy(GalleryOrArgsProvider(this, 0))
    /**
     * Built eagerly with ProductDetailCallback cases 0 to 2; the state bindings below use cases 4
     * to 8.
     */
    val sameModelsAdapter = ProductsAdapter(
        ProductDetailCallback(this, 0),
        ProductDetailCallback(this, 1),
        ProductDetailCallback(this, 2),
    )

    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        val presenter = pm as ProductPresenter
        val productInfo = presenter.productState.productInfo
        val toolbar = binding.toolbar
        val toolbarTitle = toolbar::title
        StateFactory.bindTo(productInfo, toolbarTitle::set)
        val productState = presenter.productState
        val name = productState.name
        val title = binding.info.title as TextView
        StateFactory.bindTo(name) { title.text = it }
        StateFactory.bindTo(productState.outOfStock, ProductDetailCallback(this, 4))
        StateFactory.bindTo(productState.filterRelay, ProductDetailCallback(this, 5))
        val price = binding.info.price as TextView
        StateFactory.bindTo(productState.priceText) { price.text = it }
        StateFactory.bindTo(productState.quantityRelay, ProductDetailCallback(this, 6))
        StateFactory.bindTo(productState.infoRelay, ProductDetailCallback(this, 7))
        StateFactory.bindTo(presenter.filterState, ProductDetailCallback(this, 8))
        val wishlistConsumer = GalleryButtons.checkedConsumer(binding.wishlistButton, 8)
        StateFactory.bindToConsumer(productState.wishlistState, wishlistConsumer)
        // The wishlist button is bound twice: to wishlistState through a consumer and to
        // wishlistFlag through bindChecked.
        bindChecked(productState.wishlistFlag, binding.wishlistButton)
        val discountRoot = binding.info.bottomSheet.root as TextView
        val discountVisibility = discountRoot::isVisible
        StateFactory.bindTo(productState.discountVisible, discountVisibility::set)
        val discountRule = binding.info.bottomSheet.discountRule as TextView
        StateFactory.bindTo(productState.discountRule) { discountRule.text = it }
        StateFactory.bindTo(presenter.sameModels, this::setSameModels)
        StateFactory.bindToConsumer(presenter.galleryState, galleryAdapter.value as ProductGalleryAdapter)
        StateFactory.bindToConsumer(presenter.sameModelsState, sameModelsAdapter)
        val colorRadioGroup = binding.colors.colorRadioGroup as RadioGroup
        val colorChanges = colorRadioGroup.checkedChanges()
        // checkedChanges emits the checked id when subscribed, -1 if none is checked, and then
        // each change. Every id goes through MachineInfoViewBinder case 3 and must come out as an
        // Int, or the cast throws.
        val colorSelections = colorChanges.map { MachineInfoViewBinder(this, 3)(it) as Int }
        BindingUtils.bindTo(colorSelections, presenter.colorSelection)
        StateFactory.bindTo(productState.cartCount, binding.addToBasketButton::setQuantity)
        StateFactory.bindTo(productState.addProgress, binding.addToBasketButton::setProgress)

        // Each command's state is observed on the main thread until the subscription ends
        val cartState = presenter.cartState
        val addLoader = cartState.addLoader
        // A mutable holder that starts as null and is shared by the doFinally action and the
        // subscriber. The basket and selection blocks below repeat this pattern, each with its own
        // holder.
        val addLoaderDialog = Ref.ObjectRef<Any?>()
        addLoaderDialog.element = null
        val dismissAddLoader = DismissDialogAction(addLoaderDialog, 15)
        val addLoaderDisposable = addLoader.displayed.observable.observeOn(b_2.mainThread())
            .doFinally(FinallyAction(dismissAddLoader, 15))
            .subscribe(ClickDispatcher(addLoader, addLoaderDialog, dismissAddLoader, this, 13))
        // untilUnbind ties the disposable to the presentation model, which disposes it on unbind.
        // Disposing it also runs the doFinally action.
        with(presenter) { addLoaderDisposable.untilUnbind() }

        val basketLoaderDialog = Ref.ObjectRef<Any?>()
        basketLoaderDialog.element = null
        val dismissBasketLoader = DismissDialogAction(basketLoaderDialog, 16)
        val basketLoader = cartState.basketLoader
        val basketLoaderDisposable = basketLoader.displayed.observable.observeOn(b_2.mainThread())
            .doFinally(FinallyAction(dismissBasketLoader, 16))
            .subscribe(ClickDispatcher(basketLoader, basketLoaderDialog, dismissBasketLoader, this, 14))
        with(presenter) { basketLoaderDisposable.untilUnbind() }

        // The toolbar's back arrow: back, as the device's back key.
        binding.toolbar.setOnNavigationClickListener { handleBack() }
        BindingUtils.bindTo(binding.addToBasketButton.clicks(), presenter.addProductClicks)

        val selectionDialog = Ref.ObjectRef<Any?>()
        selectionDialog.element = null
        val dismissSelection = DismissDialogAction(selectionDialog, 17)
        val selectionRelay = presenter.selectionRelay
        val selectionDisposable = selectionRelay.displayed.observable.observeOn(b_2.mainThread())
            .doFinally(FinallyAction(dismissSelection, 17))
            .subscribe(ClickDispatcher(selectionRelay, selectionDialog, dismissSelection, this, 15))
        with(presenter) { selectionDisposable.untilUnbind() }

        // Messages from state are shown as failures and messages from eventRelay as successes,
        // both against the view passed to this method.
        StateFactory.bindTo(cartState.state, ProductDetailErrorLambda(this, view, 0))
        StateFactory.bindTo(cartState.eventRelay, ProductDetailErrorLambda(this, view, 1))
    }

    override fun providePresentationModel(): BasePresentationModel {
        val koin = getKoin()
        val parameters = GalleryOrArgsProvider(this, 1)
        // GalleryOrArgsProvider case 1 supplies Koin's parameters. Its result is cast to
        // ParametersHolder, which throws if it is anything else.
        return koin.get(ProductPresenter::class, null) { parameters() as ParametersHolder }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (binding.gallery.galleryViewPager as ViewPager2).setAdapter(galleryAdapter.value as ProductGalleryAdapter)
        val galleryViewPager = binding.gallery.galleryViewPager as ViewPager2
        val galleryLeftButton = binding.gallery.galleryLeftButton as ImageButton
        val galleryRightButton = binding.gallery.galleryRightButton as ImageButton
        GalleryButtons.setUpGallery(galleryLeftButton, galleryRightButton, galleryViewPager)
        val list = binding.list
        list.setLayoutManager(LinearLayoutManager(activity))
        binding.list.setNestedScrollingEnabled(false)
        // With nested scrolling off, the list does not pass its scrolls to a nested scrolling
        // parent.
        binding.list.setAdapter(sameModelsAdapter)
        // activity!! throws if the fragment is not attached, and a missing asset throws an
        // IOException from open. The page is read whole each time the view is created, and use
        // closes the reader and stream even if readText fails.
        val stream = activity!!.assets.open("tabby_banner.html")
        val bannerHtml = InputStreamReader(stream, Charsets.UTF_8).buffered().use { it.readText() }
        // Each click opens a new dialog with the HTML already loaded, so the asset is not read
        // again.
        binding.banner.setOnClickListener { WebViewDialog(view.context, bannerHtml).show() }
    }
}
