/*
 * Builds the cart screen. Three list adapters are created as fields when the fragment is
 * constructed. onInitView attaches them to their RecyclerViews and sets click and focus listeners,
 * and onBindPresentationModel connects presentation-model states, lists, commands and view events
 * to the views. Most callbacks are built from the fragment plus a numeric selector, so view events
 * come back into this fragment or its model. Two dialogs are driven by Rx streams, and each one
 * keeps its open dialog in a Ref that is shared with its own closer.
 */
package app.cart

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.BaseBindingFragment
import app.binding.CartBinding
import app.boutiques.cities.ProductsAdapter
import app.callbacks.PresentationCallback
import app.catalog.filter.FilterItemsAdapter
import app.commands.bindCommand
import app.config.ColorResources
import app.closers.DialogCloser
import quaretia.DoFinallyAction as FinallyAction
import app.dialog.consumers.DialogStateConsumer
import app.recommendations.RecommendedProductDelegate
import app.rxactions.bindEvents
import app.rxactions.passTo
import app.rxbinding.bindList
import app.rxbinding.bindState
import app.schedulers.UiSchedulers
import app.cart.filter.FilterItemDelegate as SectionItemDelegate
import app.view.ViewAction as ViewEventObservable
import me.dmdev.rxpm.widget.bindTo
import com.wellarix.extension.hide
import com.wellarix.extension.hideKeyboard
import com.wellarix.extension.setVisible
import com.wellarix.extension.show
import com.wellarix.ui.base.list.stickyheaders.StickyHeadersLayoutManager
import kotlin.jvm.internal.Ref
import org.koin.core.component.get
import productlist.ProductAdapterDelegate
import productlist.ProductDiffCallback
import productlist.ProductListAdapter

/**
 * Cart screen with the item list, coupon input and totals summary.
 */
class CartFragment2 : BaseBindingFragment<CartPresentationModel, CartBinding>(CartBindingInflater) {

    /**
     * This run is the non-extension form, so this still refers to the fragment. Both product
     * callbacks go to one ProductAdapterDelegate, and two SectionItemDelegate instances are
     * registered alongside it.
     */
    val cartAdapter: ProductListAdapter = run {
        val onProductSelect = CartViewCallback(this, 0)
        val onQuantityClick = CartViewCallback(this, 1)
        val adapter = ProductListAdapter(ProductDiffCallback(0))
        val productDelegate = ProductAdapterDelegate(onProductSelect, onQuantityClick)
        adapter.delegates.register(productDelegate)
        adapter.delegates.register(SectionItemDelegate(16))
        adapter.delegates.register(SectionItemDelegate(15))
        adapter
    }

    /**
     * also registers a single SectionItemDelegate and returns the adapter itself, so the field
     * holds the configured ProductsAdapter.
     */
    val extrasAdapter: ProductsAdapter = ProductsAdapter(2).also {
        it.delegates.register(SectionItemDelegate(7))
    }

    /**
     * The three RecommendedProductDelegate instances share the same three callbacks and differ
     * only in their last argument.
     */
    internal val horizontalAdapter: FilterItemsAdapter = run {
        val onProductSelect = CartViewCallback(this, 12)
        val onQuantityClick = CartViewCallback(this, 13)
        val onRemoveClick = CartViewCallback(this, 14)
        val adapter = FilterItemsAdapter(2)
        adapter.delegates.register(RecommendedProductDelegate(onProductSelect, onQuantityClick, onRemoveClick, 2))
        adapter.delegates.register(RecommendedProductDelegate(onProductSelect, onQuantityClick, onRemoveClick, 0))
        adapter.delegates.register(RecommendedProductDelegate(onProductSelect, onQuantityClick, onRemoveClick, 1))
        adapter
    }

    override fun providePresentationModel(): CartPresentationModel {
        return get()
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)

        // The shipping row is hidden and the points row is shown each time the view is
        // initialised, before any bound state updates these views.
        binding.content.cartSummary.shippingValue.setVisible(false)
        binding.content.cartSummary.shippingTitle.setVisible(false)
        binding.content.cartSummary.points.setVisible(true)

        // Recommendations scroll horizontally, and they are fed by horizontalAdapter rather than
        // cartAdapter.
        with(binding.content.recommendations.recommendationsList) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = horizontalAdapter
        }

        with(binding.content.cartItemsList) {
            // Cart items use StickyHeadersLayoutManager instead of a plain linear manager.
            layoutManager = StickyHeadersLayoutManager<Any>()
            adapter = cartAdapter
        }

        binding.content.wishlistSection.wishlistList.adapter = extrasAdapter

        // The coupon container and the add-bag button get CartClickListener instances with
        // selectors 0 and 1. The apply button gets selector 2 later, during binding.
        binding.content.couponLayout.couponContainer.setOnClickListener(CartClickListener(this, 0))
        binding.content.bagLayout.addBag.setOnClickListener(CartClickListener(this, 1))

        // When the coupon field loses focus it is passed to resetCouponField. The cast to EditText
        // holds because this listener is set only on couponEditText.
        binding.content.couponLayout.couponEditText.onFocusChangeListener = View.OnFocusChangeListener { field, hasFocus -> if (!hasFocus) resetCouponField(field as EditText) }
    }

    override fun onBindPresentationModel(view: View, pm: CartPresentationModel) {
        bindState(pm.cartVisible, CartViewCallback(this, 8))
        bindState(pm.isUpdating, CartViewCallback(this, 10))

        // Each bindList pairs one model list with one adapter: cartSummary feeds the cart list,
        // wishlistItems the extras list and filterItems the recommendations.
        bindList(pm.cartSummary, cartAdapter)
        bindList(pm.wishlistItems, extrasAdapter)
        bindList(pm.filterItems, horizontalAdapter)

        // The busy state drives the swipe-refresh spinner directly through a bound method
        // reference.
        bindState(pm.isBusy, binding.swipeRefresh::setRefreshing)

        bindState(pm.cartEmptyState, CartViewCallback(this, 11))

        val grandTotalValue = binding.content.cartSummary.grandTotalValue
        // Each of these lambdas writes a model string into one summary text view. The view is
        // looked up once, outside the lambda.
        bindState(pm.grandTotal) { grandTotalValue.text = it }

        val subtotalValue = binding.content.cartSummary.subtotalValue
        bindState(pm.cartError) { subtotalValue.text = it }

        val vatValue = binding.content.cartSummary.vatValue
        bindState(pm.freeItems) { vatValue.text = it }

        val discountValue = binding.content.cartSummary.discountValue
        bindState(pm.cartAlerts) { discountValue.text = it }

        val totalExclVatValue = binding.content.cartSummary.totalExclVatValue
        bindState(pm.recyclingBag) { totalExclVatValue.text = it }

        val couponTextNumber = binding.content.appliedCoupon.couponTextNumber
        bindState(pm.wishlistAlerts) { couponTextNumber.text = it }

        bindState(pm.productInfo, CartViewCallback(this, 2))

        // Dialog state is observed on the main thread; the open dialog is kept in the ref until closed.
        val presenter = pm.presenter
        val addToBagDialog = presenter.addToBagDialog
        // The Ref starts as null and the same instance goes to both the DialogCloser and the
        // DialogStateConsumer. doFinally hands the closer to FinallyAction, which Rx runs once
        // after completion, error or disposal.
        val addToBagDialogRef = Ref.ObjectRef<Any?>()
        addToBagDialogRef.element = null
        val closeAddToBagDialog = DialogCloser(addToBagDialogRef, 7)
        val addToBagSubscription = addToBagDialog.displayed.observable
            .observeOn(UiSchedulers.main())
            .doFinally(FinallyAction(closeAddToBagDialog, 7))
            .subscribe(DialogStateConsumer(addToBagDialog, addToBagDialogRef, closeAddToBagDialog, this, 5))
        // untilUnbind ties this subscription to the presentation-model binding, so unbinding
        // disposes it and triggers doFinally.
        addToBagSubscription.untilUnbind()

        bindState(pm.wishlistVisible, CartWishlistCallback(this))

        // The second dialog repeats the same pattern with its own Ref and closer, so the two
        // dialogs never share a stored dialog.
        val addAllToBagDialogRef = Ref.ObjectRef<Any?>()
        addAllToBagDialogRef.element = null
        val closeAddAllToBagDialog = DialogCloser(addAllToBagDialogRef, 8)
        val addAllToBagDialog = presenter.addAllToBagDialog
        val addAllToBagSubscription = addAllToBagDialog.displayed.observable
            .observeOn(UiSchedulers.main())
            .doFinally(FinallyAction(closeAddAllToBagDialog, 8))
            .subscribe(DialogStateConsumer(addAllToBagDialog, addAllToBagDialogRef, closeAddAllToBagDialog, this, 6))
        addAllToBagSubscription.untilUnbind()

        bindState(pm.isLoggedIn, CartViewCallback(this, 3))
        bindState(pm.isRecyclingBagVisible, CartViewCallback(this, 4))
        bindCommand(pm.isRefreshing, CartViewCallback(this, 5))
        bindState(pm.errorMessage, CartViewCallback(this, 6))
        bindState(pm.authState, CartViewCallback(this, 7))

        val wishlistRoot = binding.content.wishlistSection.root
        // A bound reference to the wishlist root's isVisible setter lets couponVisible show or
        // hide the whole wishlist section.
        bindState(pm.couponVisible, (wishlistRoot::isVisible)::set)

        val applyCouponButton = binding.content.couponLayout.applyCouponButton
        bindState(pm.isApplyEnabled) { applyCouponButton.isEnabled = it }

        val couponEditText = binding.content.couponLayout.couponEditText
        // bindTo connects the model's couponInput to the coupon EditText.
        pm.couponInput bindTo couponEditText

        val discardCoupon = binding.content.appliedCoupon.discardCoupon
        // Each ViewEventObservable wraps one view, and bindEvents forwards its events to the
        // matching model action.
        bindEvents(ViewEventObservable(discardCoupon, 2), pm.discardCouponAction)

        val addBag = binding.content.bagLayout.addBag
        bindEvents(ViewEventObservable(addBag, 2), pm.addToBagAction)

        val bagAdded = binding.content.bagLayout.bagAdded
        bindEvents(ViewEventObservable(bagAdded, 2), pm.bagAddedState)

        val swipeRefresh = binding.swipeRefresh
        bindEvents(ViewEventObservable(swipeRefresh, 1), pm.refreshRequest)

        val continueButton = binding.content.continueButton
        bindEvents(ViewEventObservable(continueButton, 2), pm.continueEnabled)

        val recentOrders = binding.recentOrdersLayout.recentOrders
        bindEvents(ViewEventObservable(recentOrders, 2), pm.recentOrdersVisible)

        // The apply button uses selector 2. Its listener is set here, during model binding, rather
        // than in onInitView.
        binding.content.couponLayout.applyCouponButton.setOnClickListener(CartClickListener(this, 2))

        bindState(pm.isWishlistOpen, CartViewCallback(this, 9))

        val points = binding.content.cartSummary.points
        bindEvents(ViewEventObservable(points, 2), pm.pointsVisible)

        // This callback receives the model and the fragment, unlike CartViewCallback, which
        // receives only the fragment.
        bindState(pm.itemCount, PresentationCallback(12, pm, this))
        // These command callbacks also capture the root view passed to onBindPresentationModel.
        bindCommand(pm.totalsUpdate, CartViewBoundCallback(this, view, 0))
        bindCommand(pm.couponCode, CartViewBoundCallback(this, view, 1))
    }

    /**
     * The field is reset first: focus is cleared, the keyboard is hidden, and the field is hidden
     * if empty. The text is then sent to couponSubmit, so an empty field still submits "".
     */
    fun applyCoupon() {
        with(binding.content.couponLayout.couponEditText) {
            resetCouponField(this)
            passTo(text.toString(), presentationModel.couponSubmit)
        }
    }

    fun clearCouponError() {
        with(binding.content.couponLayout) {
            // Restores black text and hides the error views. activity!! throws
            // NullPointerException if the fragment is not attached.
            couponEditText.setTextColor(resources!!.getColor(ColorResources.black, activity!!.theme))
            errorLine.hide()
            errorText.hide()
        }
    }

    /**
     * true sends Unit to showCouponRequest; false sends Unit to refreshRequest instead.
     */
    fun toggleCoupon(checked: Boolean) {
        if (checked) { presentationModel.showCouponRequest.consumer.accept(Unit) }
        else { presentationModel.refreshRequest.consumer.accept(Unit) }
    }

    /**
     * Focus and keyboard are always released. Only when the text is null or empty is the field
     * hidden and couponText shown in its place; a field with text stays visible.
     */
    fun resetCouponField(promoEdittext: EditText) {
        promoEdittext.apply {
            clearFocus()
            hideKeyboard()
            if (text.isNullOrEmpty()) {
                hide()
                binding.content.couponLayout.couponText.show()
            }
        }
    }
}
