/*
 * Routes one incoming value to one of many unrelated screen and runtime actions, chosen by the
 * integer selector fixed at construction. Each branch casts receiver, payload and usually p1 to
 * the types it expects, so a selector paired with objects of other types fails with a
 * ClassCastException when invoked. Selectors 0 to 28 are matched exactly, and any other selector
 * falls through to the payment-method branch. Only selector 5 returns a value of its own, and
 * every other path ends by returning Unit.
 */
package app.lambda

import ad.ViewAction
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.banner.ClickDispatcher
import app.banner.HomeBannersFragment
import app.banner.HomeViewModel
import app.base.ErrorEvent
import app.binding.BottomSheetBinding
import app.binding.LayoutSwitchBinding
import app.boutique.ui.BoutiqueFragment
import app.boutique.ui.BoutiqueInfoPresenter
import app.boutique.ui.DirectionsTarget
import app.calendar.style.CalendarStyleHolder
import app.calendar.style.TextAction
import app.cart.CartFragment
import app.cart.CartViewModel
import app.catalog.pager.GiftProductSelectionFragment
import app.catalog.pager.GiftProductSelectionPresentationModel
import app.checkout.IndexedAction
import app.checkout2.AddressSelectionLambda
import app.checkout2.BankPaymentMethodType
import app.checkout2.CardPaymentMethod
import app.checkout2.GooglePayMethod
import app.checkout2.OnlinePaymentMethodType
import app.checkout2.PaymentMethodFragment
import app.checkout2.PaymentMethodType
import app.checkout2.PaymentMethodsViewModel
import app.checkout2.StcPayMethod
import app.checkout2.TabbyMethod
import app.checkout2.TamaraPaymentMethodKind
import app.checkout2.WalletPaymentMethodType
import app.config.DrawableResources
import app.config.LayoutResources
import app.config.StringResources2
import app.config.ViewIds
import app.di.ResultStatus
import app.dispatch.ComposeNode
import app.dispatch.ComposeOwner
import app.dispatch2.StateFactory
import app.dispatch2.TaggedHolder
import belrinor.BelriNorController
import app.belrinor.postpone.BelriNorFrequencyFragment
import app.belrinor.postpone.PostponeNextShipmentPm
import app.belrinor.postpone.PostponeNextShipmentScreen
import app.belrinor.ui.BelriNorListController
import app.product.AddToCartEvent
import app.product.BundleAddToCartEvent
import app.product.DispatchLambda
import app.product.ProductViewModel
import app.product.TextChangeWatcher
import app.profileedit.ProfileEditFragment
import app.profileedit.ProfileEditViewModel
import app.shipment.BelriNorViewModel
import app.shipment.SubscriptionDetailsFragment
import app.shipment.SubscriptionDetailsHandler
import binders.IndexedBinder
import checkout.payment.CardInputWatcher
import checkout.payment.CardPaymentMethodView
import checkout.payment.PaymentMethodView
import checkout.payment.TabbyPaymentMethodView
import checkout.payment.TextPaymentMethodView
import cj.Bindings
import collection.IdentitySet
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.wellarix.data.analytics.firstCategoryType
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.domain.banners.LoyaltyBanner
import com.wellarix.domain.boutiques.Boutique
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.models.BelriNor
import com.wellarix.domain.product.ProductInfo
import com.wellarix.extension.nullIfEmpty
import com.wellarix.extension.setVisible
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout
import com.wellarix.ui.base.widget.TextInputEditText
import coroutines.CancellableWaiter
import futures.CancellableFuture
import handlers.HandlerDispatcher
import interop.ComposeViewHolder
import io.github.softmedtanzania.MaskedEditText
import ja.BindingUtils
import k2.ContentHelper
import k2.ErrorMessageMapper
import snackbar.MessageBar
import tasks.ResumeTask
import ui.UiModifier
import work.WorkStoppedException
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback shared by several screens: [selector] picks the behaviour,
 * [receiver] and [payload] carry the objects it works on.
 */
class SwitchLambda(val selector: Int, val receiver: Any?, val payload: Any?) :
    Lambda<Any>(1), Function1<Any?, Any> {
    /**
     * Called once per emitted value p1. Whether p1 may be null depends on the branch: several
     * branches force it with !! and throw NullPointerException on null.
     */
    override fun invoke(p1: Any?): Any {
        when (selector) {
            0 -> {
                // Drops this callback's awaiter from the clock's list. The list is only touched
                // while holding clock.lock, so the removal cannot interleave with other code that
                // synchronizes on the same lock.
                val clock = receiver as FrameClock
                val awaiterRef = payload as Ref.ObjectRef<*>
                synchronized(clock.lock) {
                    val awaiters = clock.awaiters
                    // A null element is reported as an uninitialized lateinit awaiter rather than
                    // skipped, so a removal requested before the awaiter was stored fails loudly.
                    val awaiter = awaiterRef.element
                        ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
                    awaiters.remove(awaiter as ClockAwaiter)
                }
            }
            1 -> {
                // Same pattern as selector 0 but for a latch, under latch.lock. Removing a waiter
                // that is not in the list leaves it unchanged, because ArrayList.remove just
                // returns false.
                val latch = receiver as ContinuationLatch
                val waiter = payload as CancellableWaiter
                synchronized(latch.lock) {
                    (latch.awaiters as ArrayList<Any?>).remove(waiter)
                }
            }
            2 -> {
                val throwable = p1 as Throwable?
                val loop = receiver as RecomposeLoop
                // runnerCause may be null; apply then never runs, so closeCause becomes null and
                // p1 is dropped.
                val runnerCause = payload as Throwable?
                synchronized(loop.stateLock) {
                    // The runner's failure becomes the close cause; a non-cancellation failure is attached as suppressed.
                    loop.closeCause = runnerCause?.apply {
                        // Example: the runner failed with IllegalStateException and p1 is an
                        // IOException, so the IOException is added as suppressed. If p1 is null or
                        // a CancellationException, nothing is added.
                        throwable?.takeIf { it !is CancellationException }?.let { addSuppressed(it) }
                    }
                    // closeCause and the ShutDown state are both set inside stateLock, so code
                    // reading them under that lock sees them change together.
                    loop.state.setValue(RecomposeState.ShutDown)
                }
            }
            3 -> {
                // p1 must be non-null. The read is always recorded on the observer, and it is also
                // added to the identity set when one was supplied; a null payload only skips that
                // second step.
                val value = p1!!
                (receiver as ReadObserver).recordRead(value)
                (payload as IdentitySet?)?.add(value)
            }
            4 -> {
                val banner = p1 as LoyaltyBanner
                val fragment = receiver as HomeBannersFragment
                // The banner is made visible on every delivery before its click binding and image
                // request are set up.
                fragment.binding.loyaltyBanner.setVisible(true)
                // Each delivered banner binds the banner view's clicks to loyaltyBannerClicks
                // again.
                BindingUtils.bind(ViewAction(fragment.binding.loyaltyBanner, 2), (payload as HomeViewModel).loyaltyBannerClicks)
                com.bumptech.glide.b_2.c(fragment.binding.loyaltyBanner.context)
                    .k(banner.image.nullIfEmpty())
                    .f()
                    .b()
                    .z(fragment.binding.loyaltyBanner)
            }
            5 -> {
                val event = p1 as ErrorEvent
                // The only branch with its own result: it packs the receiver string, the error
                // event and the auth state into a Triple for the caller.
                return Triple(receiver as String, event, payload as AuthState)
            }
            6 -> {
                // The receiver's second element must be a CalendarStyleHolder. dayInvalid runs
                // before the action's onClick, and either one is skipped when it is null.
                val holder = (receiver as TaggedHolder).second as CalendarStyleHolder
                holder.dayInvalid?.invoke()
                (payload as TextAction).onClick?.invoke()
            }
            7 -> {
                val message = p1 as String
                (receiver as ProfileEditFragment).showError(payload as View, ResultStatus.Failure, message)
            }
            8 -> {
                // The prefix chooser follows p1. Click bindings for both the prefix text and the
                // chooser are only made when it becomes visible, and this branch does no unbinding
                // when it is hidden.
                val visible = p1 as Boolean
                val fragment = receiver as ProfileEditFragment
                fragment.binding.phoneNumberChoosePrefixView.setVisible(visible)
                if (visible) {
                    val prefixTextView = fragment.binding.phoneInput.prefixTextView
                    val viewModel = payload as ProfileEditViewModel
                    BindingUtils.bind(ViewAction(prefixTextView, 2), viewModel.prefixClicks)
                    BindingUtils.bind(ViewAction(fragment.binding.phoneNumberChoosePrefixView, 2), viewModel.prefixClicks)
                }
            }
            9 -> {
                val boutique = p1 as Boutique
                val position = LatLng(boutique.latitude, boutique.longitude)
                // The marker icon comes from the fragment's markerIcon value and the position from
                // the boutique's latitude and longitude.
                val options = MarkerOptions().position(position)
                    .icon((receiver as BoutiqueFragment).markerIcon.value)
                val map = payload as GoogleMap
                map.addMarker(options)
                // The camera is centered on the same position at zoom level 14, so each delivered
                // boutique adds a marker and recenters the map on it.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14.0f))
            }
            10 -> {
                // Same shape as selector 7; only the fragment type differs.
                val message = p1 as String
                (receiver as BoutiqueFragment).showError(payload as View, ResultStatus.Failure, message)
            }
            11 -> {
                val pair = p1 as Pair<*, *>?
                val presenter = receiver as BoutiqueInfoPresenter
                val outIntents = presenter.outIntents
                // p1 must be non-null because of !!. When getDirections returns false, an error
                // text built from two string resources, the second formatted with the first, is
                // sent to errorMessage instead.
                if (!outIntents.getDirections(pair!!, payload as DirectionsTarget)) {
                    val appName = presenter.requireResources().getString(StringResources2.boutique_get_directions_google_maps)
                    Bindings.consumer(presenter.errorMessage)
                        .accept(presenter.requireResources().getString(StringResources2.boutique_info_maps_not_installed, appName))
                }
            }
            12 -> {
                // Number.toInt truncates, so 12.7 becomes 12. Example: with loyalty on and 150
                // points the row shows "150"; with 0 points or loyalty off the row is hidden, so a
                // zero balance is never displayed.
                val points = (p1 as Number).toInt()
                val loyaltyEnabled = (receiver as CartViewModel).loyaltyEnabled
                val fragment = payload as CartFragment
                if (loyaltyEnabled && points != 0) {
                    fragment.binding.content.loyalty.points.setVisible(true)
                    fragment.binding.content.loyalty.pointsValue.text = points.toString()
                } else {
                    fragment.binding.content.loyalty.points.setVisible(false)
                }
            }
            13 -> {
                (receiver as HandlerDispatcher).handler.removeCallbacks(payload as ResumeTask)
            }
            14 -> {
                val checked = p1 as Boolean
                val updating = receiver as Ref.BooleanRef
                // The flag is true only during the isChecked assignment. That assignment can call
                // the button's change listener synchronously, so code reading the flag at that
                // moment can tell the change came from here.
                updating.element = true
                (payload as CompoundButton).isChecked = checked
                updating.element = false
            }
            15 -> {
                val newText = p1 as String
                val editText = receiver as EditText
                val editable: Editable = editText.text
                // Text is only replaced when it differs, so feeding back the field's own content
                // changes nothing and leaves the cursor alone. Example: a field holding "abc" with
                // newText "abc" is untouched, while newText "abd" goes through the replacement.
                if (!newText.contentEquals(editable)) {
                    val updating = payload as Ref.BooleanRef
                    updating.element = true
                    if (editable != null) {
                        // Keep the existing spans and cursor position while replacing the content.
                        val spannable = SpannableString(newText)
                        // All spans of the old text that lie in the range 0 to newText.length are
                        // copied onto the new string at offset 0, with a null kind meaning every
                        // span type.
                        TextUtils.copySpansFrom(editable, 0, spannable.length, null, spannable, 0)
                        editable.replace(0, editable.length, spannable)
                        // The selection start is read after the replace and restored after
                        // setText, so the cursor stays at its earlier offset.
                        val selectionStart = editText.selectionStart
                        editText.setText(editable)
                        editText.setSelection(selectionStart)
                    } else {
                        editable.replace(0, editable.length, newText)
                    }
                    // The flag is cleared only after the whole replacement, so listeners triggered
                    // by replace or setText still see it set.
                    updating.element = false
                }
            }
            16 -> {
                // A WorkStoppedException first passes its reason to the receiver's stop. The
                // future is cancelled with false for any p1, including null.
                val throwable = p1 as Throwable?
                if (throwable is WorkStoppedException) {
                    (receiver as androidx.work.b0_2).stop(throwable.reason)
                }
                (payload as CancellableFuture<*>).cancel(false)
            }
            17 -> {
                val controller = receiver as BelriNorController
                // The whole branch is skipped once the controller is detached, so no navigation or
                // message happens afterwards.
                if (controller.isAttached()) {
                    // Pops back to the entry tagged with BelriNorListController's class name, then
                    // shows the success message on the payload view.
                    controller.router.popToTag(BelriNorListController::class.java.name)
                    val messageRes = StringResources2.eo_edit_change_successfull_message
                    val styleAttrs = MessageBar.styleAttrs
                    val view = payload as View
                    MessageBar.make(view, view.resources.getText(messageRes)).show()
                }
            }
            18 -> {
                val modifier = p1 as UiModifier
                (receiver as ComposeNode).setModifier(modifier.then(payload as UiModifier))
            }
            19 -> {
                val owner = p1 as ComposeOwner
                // Cleanup in the compose view only runs when the owner is an AndroidComposeView.
                // For any other owner, only the view handoff at the end happens.
                val view = owner as? AndroidComposeView
                val holder = receiver as ComposeViewHolder
                if (view != null) {
                    view.`getAndroidViewsHandler$ui_release`().removeView(holder)
                    // The value removed from the holder-to-node map is used as the key for the
                    // node-to-holder map, so both directions are dropped in one step. If the
                    // holder had no entry, null is passed as that key.
                    view.`getAndroidViewsHandler$ui_release`().getLayoutNodeToHolder()
                        .remove(view.`getAndroidViewsHandler$ui_release`().getHolderToLayoutNode().remove(holder))
                    val viewCache = ContentHelper.viewCache
                    // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO, which resets the holder's
                    // accessibility setting.
                    holder.importantForAccessibility = 0
                }
                (payload as Ref.ObjectRef<Any?>).element = holder.view
                holder.`setView$ui_release`(null)
            }
            20 -> {
                val days = p1 as List<*>
                // The calendar range runs from the month of pm.today to the month of pm.maxDate.
                val startCalendar = Calendar.getInstance()
                val pm = receiver as PostponeNextShipmentPm
                startCalendar.time = pm.today
                val endCalendar = Calendar.getInstance()
                endCalendar.time = pm.maxDate
                // Calendar.MONTH is zero-based while YearMonth uses 1 to 12, hence the +1: a
                // January date gives MONTH 0 and month 1 here.
                val firstMonth: YearMonth = YearMonth.of(
                    startCalendar.get(Calendar.YEAR),
                    startCalendar.get(Calendar.MONTH) + 1
                )
                val lastMonth: YearMonth = YearMonth.of(
                    endCalendar.get(Calendar.YEAR),
                    endCalendar.get(Calendar.MONTH) + 1
                )
                // The week start comes from the device's default locale, not from the calendars
                // above.
                val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
                val screen = payload as PostponeNextShipmentScreen
                screen.binding.calendarView.setup(firstMonth, lastMonth, firstDayOfWeek)
                // After setup, the view scrolls to the first month of the range.
                screen.binding.calendarView.scrollToMonth(firstMonth)
                // A new day binder holding the delivered days and the screen is installed on every
                // delivery.
                screen.binding.calendarView.setDayBinder(TaggedHolder(15, days, screen))
                screen.binding.calendarView.setMonthHeaderBinder(IndexedBinder(17))
            }
            21 -> {
                (receiver as BelriNorFrequencyFragment).router.popToTag(BelriNorListController::class.java.name)
                val messageRes = StringResources2.eo_edit_change_successfull_message
                val styleAttrs = MessageBar.styleAttrs
                val view = payload as View
                MessageBar.make(view, view.resources.getText(messageRes)).show()
            }
            22 -> {
                val error = p1 as Throwable?
                val viewModel = receiver as ProductViewModel
                val stateRelay = viewModel.stateRelay
                // p1 must be non-null because of !!. The mapped error message is emitted before
                // the analytics event is logged.
                Bindings.emit(stateRelay, ErrorMessageMapper.toMessage(error!!, viewModel.resources))
                val productInfo = payload as ProductInfo
                val productName = productInfo.catalogItemInfo.name
                val categoryType = (firstCategoryType(productInfo) as CategoryType).toAnalyticsCategoryType()
                // The discount price wins when present: a discount of 79 on a price of 99 reports
                // "79", and no discount reports "99".
                val price = productInfo.catalogItemInfo.discountPrice?.value?.toString()
                    ?: productInfo.catalogItemInfo.price.toString()
                // The colour falls back to the bundle options, each turned into a list of strings
                // and joined with the given transform; with neither, an empty string is sent.
                val colorHex = productInfo.variant?.colorHex
                    ?: productInfo.bundleOptionsInput?.map { option -> option.value.map { it.toString() } }
                        ?.joinToString(transform = DispatchLambda.joinOptions)
                    ?: ""
                val message = error.message
                // The quantity is fixed at 1, and the error's message, which may be null, goes
                // with the event.
                viewModel.analytics.addToCartEvent(productName, categoryType, price, 1, colorHex, message)
            }
            23 -> {
                val error = p1 as Throwable?
                val viewModel = receiver as ProductViewModel
                val stateRelay = viewModel.stateRelay
                // Like selector 22, but the product and quantity come from the bundle event.
                Bindings.emit(stateRelay, ErrorMessageMapper.toMessage(error!!, viewModel.resources))
                val bundleAddToCartEvent = payload as BundleAddToCartEvent
                val productName = bundleAddToCartEvent.product.catalogItemInfo.name
                val product = bundleAddToCartEvent.product
                val categoryType = (firstCategoryType(product) as CategoryType).toAnalyticsCategoryType()
                val price = product.catalogItemInfo.discountPrice?.value?.toString()
                    ?: product.catalogItemInfo.price.toString()
                // The event's amount is truncated to Int for the analytics call.
                val amount = bundleAddToCartEvent.amount.toInt()
                val colorHex = product.variant?.colorHex
                    ?: product.bundleOptionsInput?.map { option -> option.value.map { it.toString() } }
                        ?.joinToString(transform = DispatchLambda.joinBundleOptions)
                    ?: ""
                val message = error.message
                viewModel.analytics.addToCartEvent(productName, categoryType, price, amount, colorHex, message)
            }
            24 -> {
                // p1 is cast to a non-null Throwable. This branch emits no error state and only
                // logs analytics, with the quantity taken from the event.
                val error = p1 as Throwable
                val analytics = (receiver as ProductViewModel).analytics
                val addToCartEvent = payload as AddToCartEvent
                val productName = addToCartEvent.product.catalogItemInfo.name
                val product = addToCartEvent.product
                val categoryType = (firstCategoryType(product) as CategoryType).toAnalyticsCategoryType()
                val price = product.catalogItemInfo.discountPrice?.value?.toString()
                    ?: product.catalogItemInfo.price.toString()
                val quantity = addToCartEvent.quantity.toInt()
                val colorHex = product.variant?.colorHex
                    ?: product.bundleOptionsInput?.map { option -> option.value.map { it.toString() } }
                        ?.joinToString(transform = DispatchLambda.joinQuantityOptions)
                    ?: ""
                analytics.addToCartEvent(productName, categoryType, price, quantity, colorHex, error.message)
            }
            25 -> {
                val gifts = p1 as List<Pair<Product, Boolean>>
                val fragment = receiver as GiftProductSelectionFragment
                // 0 is View.VISIBLE and 8 is View.GONE, so the empty-state text shows only for an
                // empty list.
                fragment.binding.emptyLayoutText.visibility = if (gifts.isEmpty()) 0 else 8
                // The container is rebuilt from scratch on each delivery, so rows from an earlier
                // list never remain.
                fragment.binding.container.removeAllViews()
                for ((product, selected) in gifts) {
                    val inflater = LayoutInflater.from(fragment.binding.container.context)
                    val view = inflater.inflate(LayoutResources.item_easy_order_gift, fragment.binding.container, false)
                    // missingId advances with each lookup, so the exception below names the first
                    // required child that was not found.
                    var missingId = ViewIds.button
                    val button = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as RadioButton?
                    if (button != null) {
                        missingId = ViewIds.icon
                        val icon = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ImageView?
                        if (icon != null) {
                            missingId = ViewIds.name
                            val nameView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as TextView?
                            if (nameView != null) {
                                val root = view as ConstraintLayout
                                LayoutSwitchBinding(root, button, icon, nameView, 4)
                                nameView.text = product.name
                                com.bumptech.glide.b_2.c(root.context).k(product.thumbnail.url).z(icon)
                                button.isChecked = selected
                                // Each row's click handler receives the presentation model and
                                // that row's product.
                                root.setOnClickListener(ClickDispatcher(8, payload as GiftProductSelectionPresentationModel, product))
                                fragment.binding.container.addView(root)
                                // continue skips the throw, so reaching the throw means one of the
                                // lookups failed.
                                continue
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
            }
            26 -> {
                val messageRes = StringResources2.eo_edit_change_successfull_message
                val styleAttrs = MessageBar.styleAttrs
                val view = receiver as View
                MessageBar.make(view, view.resources.getText(messageRes)).show()
                val router = (payload as SubscriptionDetailsFragment).router
                // The pop happens only when more than one entry is on the backstack, so the last
                // controller is never removed.
                if ((router.backstack.entries as ArrayDeque<*>).size > 1) {
                    router.popCurrentController()
                }
            }
            27 -> {
                val giftAvailable = p1 as Boolean
                val fragment = receiver as SubscriptionDetailsFragment
                // The group is set GONE (8) when no gift is available and VISIBLE (0) otherwise.
                // Each true delivery starts another observation of the gift flag.
                fragment.binding.giftGroup.visibility = if (!giftAvailable) 8 else 0
                if (giftAvailable) {
                    StateFactory.observe((payload as BelriNorViewModel).isGiftAvailableFlag, SubscriptionDetailsHandler(fragment, 8))
                }
            }
            28 -> {
                val addresses = p1 as List<CustomerAddress>?
                val belriNor = receiver as BelriNor
                // addresses must be non-null. The first address whose id equals the subscription's
                // addressId is used; when none matches, nothing is emitted and the earlier value
                // stays.
                val address = addresses!!.filter { it.id == belriNor.addressId }.firstOrNull()
                if (address != null) {
                    val shippingAddress = (payload as BelriNorViewModel).shippingAddress
                    val text = SpannableStringBuilder()
                        .append(address.street.first() + "\n" + address.city + " " + address.postcode + "\n" + address.phone)
                    Bindings.emit(shippingAddress, text)
                }
            }
            else -> {
                // In each Triple, first is the payment type and second the text for
                // setPaymentText; third is only read for Tabby, as its amount.
                val paymentMethods = p1 as List<Triple<*, *, *>>
                val fragment = receiver as PaymentMethodFragment
                // The container is cleared on every delivery; with a null context it stays empty.
                fragment.binding.container.removeAllViews()
                val context = fragment.binding.container.context
                if (context != null) {
                    for (triple in paymentMethods) {
                        val paymentMethod = triple.first as PaymentMethodType
                        val methodView: PaymentMethodView?
                        if (paymentMethod == GooglePayMethod) {
                            methodView = PaymentMethodView(context)
                            methodView.setPaymentMethodType(paymentMethod)
                            PaymentMethodView.setIconRes(methodView, DrawableResources.ic_googlepay)
                        } else if (paymentMethod == StcPayMethod) {
                            val textView = TextPaymentMethodView(context)
                            textView.paymentType = StcPayMethod
                            textView.inputText = ""
                            val view = LayoutInflater.from(context)
                                .inflate(LayoutResources.item_payment_method_text, null, false)
                            // Same missing-child tracking as the gift rows: the exception names
                            // the first lookup that failed.
                            var missingId = ViewIds.editText
                            var boundView: PaymentMethodView? = null
                            val editText = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as TextInputEditText?
                            if (editText != null) {
                                missingId = ViewIds.inputLayout
                                val inputLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ErrorFixedTextInputLayout?
                                if (inputLayout != null) {
                                    val root = view as ConstraintLayout
                                    textView.binding = BottomSheetBinding(root, editText, inputLayout)
                                    textView.attachContent(root, 0)
                                    // Edits in the input field are forwarded through a watcher
                                    // built with the text view.
                                    editText.addTextChangedListener(TextChangeWatcher(textView, 1))
                                    PaymentMethodView.setIconRes(textView, DrawableResources.ic_stcpay_payment)
                                    textView.setHint(StringResources2.payment_stcpay_hint)
                                    boundView = textView
                                }
                            }
                            methodView = boundView
                                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                        } else if (paymentMethod == CardPaymentMethod) {
                            // The card entry form is built only when the shared country is Saudi
                            // Arabia. Elsewhere a plain view carrying the card type is shown.
                            if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
                                val cardView = CardPaymentMethodView(context)
                                cardView.cardNumber = ""
                                cardView.cardExpiryDate = ""
                                cardView.cardCvv = ""
                                cardView.paymentType = CardPaymentMethod
                                val view = LayoutInflater.from(context)
                                    .inflate(LayoutResources.item_payment_method_card, null, false)
                                var missingId = ViewIds.cardExpiryDate
                                var boundView: PaymentMethodView? = null
                                // Some layouts are only checked for presence and are not kept.
                                if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ErrorFixedTextInputLayout? != null) {
                                    missingId = ViewIds.cardMonthEditText
                                    val monthEditText = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as MaskedEditText?
                                    if (monthEditText != null) {
                                        missingId = ViewIds.cardNumberEditText
                                        val numberEditText = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as MaskedEditText?
                                        if (numberEditText != null) {
                                            missingId = ViewIds.cardNumberInputLayout
                                            if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ErrorFixedTextInputLayout? != null) {
                                                missingId = ViewIds.cardVerificationEditText
                                                val verificationEditText = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as MaskedEditText?
                                                if (verificationEditText != null) {
                                                    missingId = ViewIds.cardVerificationInputLayout
                                                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ErrorFixedTextInputLayout? != null) {
                                                        val root = view as ConstraintLayout
                                                        cardView.cardBinding = LayoutSwitchBinding(root, monthEditText, numberEditText, verificationEditText, 5)
                                                        cardView.attachContent(root, 0)
                                                        // Each of the three fields gets its own watcher on
                                                        // the same card view, told apart by the indexes 0, 1
                                                        // and 2.
                                                        numberEditText.addTextChangedListener(CardInputWatcher(cardView, 0))
                                                        monthEditText.addTextChangedListener(CardInputWatcher(cardView, 1))
                                                        verificationEditText.addTextChangedListener(CardInputWatcher(cardView, 2))
                                                        PaymentMethodView.setIconRes(cardView, DrawableResources.ksa_cardpayments)
                                                        boundView = cardView
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                methodView = boundView
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                            } else {
                                methodView = PaymentMethodView(context)
                                methodView.setPaymentMethodType(paymentMethod)
                            }
                        } else if (paymentMethod == TabbyMethod) {
                            val tabbyView = TabbyPaymentMethodView(context)
                            methodView = tabbyView
                            PaymentMethodView.setIconRes(methodView, DrawableResources.tabby_24dp)
                            // The third element of the triple is converted to a float amount for
                            // Tabby.
                            tabbyView.setTabbyAmount((triple.third as Number).toFloat())
                        } else if (paymentMethod == BankPaymentMethodType
                            || paymentMethod == WalletPaymentMethodType
                            || paymentMethod == OnlinePaymentMethodType
                        ) {
                            methodView = PaymentMethodView(context)
                            methodView.setPaymentMethodType(paymentMethod)
                            PaymentMethodView.setIconRes(methodView, DrawableResources.ic_googlepay)
                        } else if (paymentMethod == TamaraPaymentMethodKind) {
                            methodView = PaymentMethodView(context)
                            methodView.setPaymentMethodType(paymentMethod)
                            PaymentMethodView.setIconRes(methodView, DrawableResources.ic_tamara_payment)
                        } else {
                            methodView = null
                        }
                        // Every shown method is wired to the same view model for billing-address
                        // choice and for adding a new address before it is added to the container.
                        if (methodView != null) {
                            val viewModel = payload as PaymentMethodsViewModel
                            methodView.setOnBillingAddressChosen(AddressSelectionLambda(viewModel))
                            methodView.setOnAddNewAddressClick(IndexedAction(viewModel, 22))
                            methodView.setPaymentText(triple.second as String)
                            fragment.binding.container.addView(methodView)
                        }
                    }
                }
            }
        }
        // Reached by every branch except selector 5.
        return Unit
    }
}
