/*
 * Routes one invoke call to one of many small handlers, picked by the integer kind fixed at
 * construction. Each handler casts the captured target and the argument to the types it expects,
 * so a kind paired with the wrong target fails only when invoked. Handlers update bindings and
 * relays, build checkout Single chains, register start-up definitions, or forward events and
 * cleanup calls. Kind 4 itself builds a kind-22 DispatchLambda to register the context, and kinds
 * 16 and 17 hand the cart to PaymentLambda. Any kind outside 0 to 28 reads the argument as a
 * Number index.
 */
package app.catalog2

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import app.accountinfo.ProfileScreen
import app.accountinfo.ProfileViewModel
import app.adapters.FunctionAdapter
import app.binding.ButtonRowBinding
import app.binding.BelriNorNameBinding
import app.binding.BelriNorProductSelectionBinding
import app.binding.ItemAction
import app.binding.PostponeNextShipmentBinding
import app.callback.PagerCategoryTab
import app.cart.data.BundleOption
import app.cart.data.Cart
import app.cart.data.CartItem
import app.cart.data.LabeledValue
import app.cart.data.RawCartInfo
import app.cart.data.SkuSelection
import app.catalog.pager.AccessoriesPagerPresentationModel
import app.catalog.pager.CategoryIdsPresentationModel
import app.checkout.payment.PaymentInteractors
import app.checkout.payment.PaymentLambda
import app.checkout.payment.PaymentModule
import app.checkout.payment.PaymentQtyException
import app.checkout.payment.PeachPaymentInteractors
import app.checkout.payment.PeachPaymentFlow
import app.payment.CheckoutFragment
import app.checkout2.PaymentMethodType
import app.checkout2.WebViewModel
import app.login.LoginDialog
import app.belrinor.postpone.PostponeNextShipmentScreen
import app.event.Event
import launch.LaunchView
import app.main.MainModule
import app.main.PaymentState
import app.main.R
import app.presentation.PresentationModule
import app.relay.RelayExtensions
import app.ui.CapturedValueLambda
import app.ui.ViewModelCallback
import app.viewstate.ViewStateBinder
import belrinor.OrderCompleteFragment
import belrinor2.BelriNorNameFragment
import quaretia.BelriNorFragment
import com.wellarix.MainActivity
import com.wellarix.NestleApplication
import com.wellarix.data.backend.rest.ApiModule
import com.wellarix.data.backend.rest.restModule
import com.wellarix.data.gateway.CheckQtyResponse
import com.wellarix.data.gateway.GatewayModule
import com.wellarix.data.storage.StorageModule
import com.wellarix.data.system.SystemModule
import com.wellarix.domain.InteractorModule
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.order.models.OrderInfo
import com.wellarix.domain.payment.AuthorizePeachPaymentInteractor
import com.wellarix.domain.product.ProductInfo
import com.wellarix.model.dto.cart.CartItemExtensionAttributes
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/** Multi-purpose lambda; [kind] selects the body and [target] is the captured value. */
class DispatchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Each branch passes the target unchanged and returns the handler's result, Unit for most. A
     * handler whose body ends in an assignment or a let also yields Unit. Example:
     * DispatchLambda(screen, 6).invoke(null) clears the date text, because the cast to Date?
     * accepts null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> undeflateCart(target, p1)
        1 -> undeflateCart2(target, p1)
        2 -> undeflateCart3(target, p1)
        3 -> undeflateCart4(target, p1)
        4 -> undeflateCart5(target, p1)
        5 -> undeflateConfig(target, p1)
        6 -> undeflateCart6(target, p1)
        7 -> undeflateCart7(target, p1)
        8 -> undeflateCart8(target, p1)
        9 -> undeflateCart9(target, p1)
        10 -> undeflateCart10(target, p1)
        11 -> undeflateCart11(target, p1)
        12 -> undeflateOrder(target, p1)
        13 -> undeflatePager(target, p1)
        14 -> undeflatePager2(target, p1)
        15 -> passwordChangeBuilder(target, p1)
        16 -> payLambda(target, p1)
        17 -> payWithPeachLambda(target, p1)
        18 -> checkQtyLambda(target, p1)
        19 -> handleCloseDialog(target, p1)
        20 -> peachPaymentLambda(target, p1)
        21 -> initialize(target, p1)
        22 -> initializeAndroidKoin(target, p1)
        23 -> loadCountriesResponse(target, p1)
        24 -> setButtonsUseCases(target, p1)
        25 -> openStore(target, p1)
        26 -> registerStep(target, p1)
        27 -> xrealify(target, p1)
        28 -> getUseCases(target, p1)
        else -> undeflateCart1(target, (p1 as Number).toInt())
    }
}

/**
 * Selects the tab's position on the pager. The presenter's view must be an ItemAction binding, or
 * the cast throws.
 */
private fun undeflateCart(target: Any?, p1: Any?): Any? = (p1 as PagerCategoryTab).let {
    val binding = (target as CheckoutPresenter).view() as ItemAction
    binding.pager.currentItem = it.position
}

/**
 * Builds the label from the entry at index c of f and the a() result of the entry at the same
 * index of g, joined by a colon and a space. An index outside either collection throws.
 */
private fun undeflateCart1(target: Any?, c: Int): Any? = target.let {
    val target = it as wi.h_2
    target.f[c] + ": " + target.g[c].a()
}

/**
 * A missing or null count is treated as 0. Tabs show only when both machine counts are nonzero,
 * and VERTUO is selected whenever the original count is 0. Example: {ORIGINAL=0, VERTUO=5} hides
 * the tabs and selects VERTUO, while {ORIGINAL=3, VERTUO=2} shows them and selects ORIGINAL. When
 * both counts are 0, the tabs are hidden and VERTUO is selected.
 */
private fun undeflateCart2(target: Any?, p1: Any?): Any? = p1.let {
    val hidden =
        (it as Map<CategoryType, Int?>)[CategoryType.MACHINES_ORIGINAL].let { index -> index ?: 0 } == 0 ||
            (it as Map<CategoryType, Int?>)[CategoryType.MACHINES_VERTUO].let { index -> index ?: 0 } == 0
    val machineType = it as Map<CategoryType, Int?>
    val target = target as CartFragment2
    RelayExtensions.view(target.tabsVisible).accept(hidden.not())
    RelayExtensions.view(target.selectedTab).accept(
        if (
            machineType[CategoryType.MACHINES_ORIGINAL].let { index -> index ?: 0 } == 0
        ) PagerCategoryTab.VERTUO else PagerCategoryTab.ORIGINAL
    )
}

/**
 * Shows the inactivity login dialog only when the argument is true. False does nothing, and a null
 * argument makes the cast throw.
 */
private fun undeflateCart3(target: Any?, p1: Any?): Any? = p1.let {
    if ((it as Boolean)) {
        (target as MainActivity).let { activity ->
            activity.showErrorDialog(activity.getString(R.string.inactivity_login_title), activity.getString(R.string.inactivity_login_description))
        }
    }
}

/**
 * Start-up must run in this order. First the application context is registered through the kind-22
 * handler, which binds it under Context and Application. The later lookup by Context::class relies
 * on that binding. WorkManager is then set up, and only after that is the main module list loaded.
 */
private fun undeflateCart4(target: Any?, p1: Any?): Any? = (p1 as wj.b_2).let { app ->
    val context = target as NestleApplication
    val level = ck.a.INFO
    val loggerEnabled = app.a_2.c.s(level)
    val koin = app.a_2
    if (loggerEnabled && koin.c.s(level)) {
        zb.c_2.r(level, "[init] declare Android Context")
    }
    // The true flag is passed along with the one-module list, and this module is loaded before the
    // larger list below.
    koin.b(listOf(v6.g_2.m(DispatchLambda(context, 22))), true)
    val workerFactory = androidx.work.n()
    val koinWorkerFactory = vj.a()
    // The factory is added to the list before the builder takes it, so the configuration built
    // next carries it.
    workerFactory.a.add(koinWorkerFactory)
    val builder = androidx.work.l0_2(0)
    builder.a = workerFactory
    val configuration = androidx.work.b_2(builder)
    val appContext = koin.a_2.d.a(null, null, Context::class) as Context
    // Initializes WorkManager once with the Koin worker factory
    synchronized(j4.s_2.m) {
        val delegated = j4.s_2.k
        // Only the case where both the delegate and the instance already exist throws. If just the
        // instance exists, it becomes the delegate. Otherwise a new instance is built from the
        // application context and configuration and then becomes the delegate.
        if (delegated != null && j4.s_2.l != null) {
            throw IllegalStateException("WorkManager is already initialized.  Did you try to initialize it manually without disabling WorkManagerInitializer? See WorkManager#initialize(Context, Configuration) or the class level Javadoc for more information.")
        }
        if (delegated == null) {
            val applicationContext = appContext.applicationContext
            if (j4.s_2.l == null) {
                j4.s_2.l = j4.u_2.e(applicationContext, configuration)
            }
            j4.s_2.k = j4.s_2.l
        }
    }
    val modules = listOf(
        v6.g_2.m(MainModule.definition),
        StorageModule.create(),
        SystemModule.create(),
        ApiModule.create(),
        GatewayModule.create(),
        InteractorModule.create(),
        v6.g_2.m(PresentationModule.definition),
        v6.g_2.m(PaymentModule.definition),
        restModule
    )
    // When INFO logging is enabled, the load is timed. Nanoseconds divided by 1E06 give
    // milliseconds, so 25,000,000 ns logs 25.0 ms, along with the size of the definitions map.
    // Otherwise the same modules load untimed.
    if (koin.c.s(level)) {
        val startTime = System.nanoTime()
        app.a_2.b(modules, app.b)
        val duration = Pair(Unit, (System.nanoTime() - startTime) / 1E06).second
        zb.c_2.r(level, "loaded " + (koin.b.c as ConcurrentHashMap<*, *>).size + " definitions in " + duration + " ms")
    } else {
        app.a_2.b(modules, app.b)
    }
}

/**
 * The order number string is formatted into the order-complete text. activity!! throws if the
 * fragment has no activity.
 */
private fun undeflateCart5(target: Any?, p1: Any?): Any? = p1.let {
    (target as OrderCompleteFragment).let { fragment ->
        fragment.view().let { binding ->
            (binding as ButtonRowBinding).orderNumber.text = fragment.activity!!.getString(R.string.order_complete_order_number_text, it as String)
        }
    }
}

/**
 * Forwards the event and returns Unit, so callers never get a result from the callback.
 */
private fun undeflateConfig(target: Any?, p1: Any?): Any? {
    (target as ViewModelCallback).handleEvent(p1 as Event)
    return Unit
}

private fun undeflateCart6(target: Any?, p1: Any?): Any? = (p1 as Date?).let { date ->
    val binding = (target as PostponeNextShipmentScreen).view() as PostponeNextShipmentBinding
    // The pattern gives an abbreviated month, a two-digit day and a four-digit year in the default
    // locale. A new formatter is made on each call.
    val format: DateFormat = SimpleDateFormat("MMM dd, yyyy")
    // A null date leaves the text empty instead of showing a placeholder.
    binding.dateText.text = date?.let { format.format(it) } ?: ""
}

private fun undeflateCart7(target: Any?, p1: Any?): Any? {
    (target as r9.a).cancel(false)
    return Unit
}

/**
 * Validates the name input on each change. An empty string disables Next and shows the error text,
 * error background and red hint. Any non-empty string, including spaces only, enables Next and
 * hides the error with the normal background and a green hint.
 */
private fun undeflateCart8(target: Any?, p1: Any?): Any? = p1.let {
    val target = target as BelriNorNameFragment
    val notEmpty = (it as String).isEmpty().xor(true)
    notEmpty.let { activate ->
        (target.view() as BelriNorNameBinding).nextButton.isEnabled = activate
    }
    if (it.isEmpty()) {
        (target.view() as BelriNorNameBinding).let { binding ->
            binding.errorText.visibility = View.VISIBLE
            // activity!! and resources!! throw if the fragment is detached when the text changes.
            binding.nameInput.background = z1.h_2.getDrawable(target.activity!!, R.drawable.edittext_error)
            binding.nameInput.setHintTextColor(ColorStateList.valueOf(target.resources!!.getColor(R.color.red, null)))
        }
    } else {
        (target.view() as BelriNorNameBinding).let { binding ->
            binding.errorText.visibility = View.GONE
            binding.nameInput.background = z1.h_2.getDrawable(target.activity!!, R.drawable.eo_name_textinput)
            binding.nameInput.setHintTextColor(ColorStateList.valueOf(target.resources!!.getColor(R.color.green, null)))
        }
    }
}

private fun undeflateCart9(target: Any?, p1: Any?): Any? {
    (target as fh.b_2).dispose()
    return Unit
}

/**
 * Appends one item built from the captured selection to a copy of the raw cart, keeping the
 * existing items first. Only the SKU, quantity and options come from the selection. The other
 * fields are fixed at -1, 0, empty strings or zeroed attributes. Null options stay null, and null
 * entries are dropped. Example: option 7 with values [3, null] becomes (7, [3]).
 */
private fun undeflateCart10(target: Any?, p1: Any?): Any? = p1.let {
    val selection = target as SkuSelection
    val mergeOptions = selection.options?.filterNotNull()?.map { option ->
        (option as BundleOption).id to option.values.filterNotNull().map { value -> (value as LabeledValue).id }
    }
    RawCartInfo.copyWithItems(it as RawCartInfo, it.items.plus(
        CartItem(
            -1,
            -1,
            selection.sku,
            0,
            "",
            selection.quantity,
            -1F,
            "",
            CartItemExtensionAttributes(0, 0, 0, 0, 0, 0, 0, 0),
            mergeOptions,
            null
        )
    ))
}

/**
 * Next is enabled exactly when the emitted Boolean is true.
 */
private fun undeflateCart11(target: Any?, p1: Any?): Any? = p1.let {
    ((target as BelriNorFragment).view() as BelriNorProductSelectionBinding).let { binding ->
        binding.nextButton.isEnabled = it as Boolean
    }
}

/**
 * Pairs the captured order with the product list so both travel together to the next step.
 */
private fun undeflateOrder(target: Any?, p1: Any?): Any? =
((p1 as List<ProductInfo?>)).let { infos -> (
                    target as OrderInfo
    ) to infos }

/**
 * Follows the same rule as the machines handler, applied to the accessory counts. Example:
 * {ORIGINAL=4} with no VERTUO entry hides the tabs and selects ORIGINAL.
 */
private fun undeflatePager(target: Any?, p1: Any?): Any? = p1.let {
    val counts = it as Map<CategoryType, Int?>
    val original = counts[CategoryType.ACCESSORIES_ORIGINAL] ?: 0
    val vertuo = counts[CategoryType.ACCESSORIES_VERTUO] ?: 0
    val empty = original == 0 || vertuo == 0
    val pp = (target as AccessoriesPagerPresentationModel)
    empty.not().let { accept -> RelayExtensions.view(pp.tabsVisible).accept(accept) }
    RelayExtensions.view(pp.selectedTab).accept(
        if (original == 0) PagerCategoryTab.VERTUO else PagerCategoryTab.ORIGINAL
    )
}

/**
 * Applies the same rule again to the capsule counts, so {CAPSULES_ORIGINAL=0, CAPSULES_VERTUO=0}
 * hides the tabs and selects VERTUO.
 */
private fun undeflatePager2(target: Any?, p1: Any?): Any? = p1.let {
    val counts = it as Map<CategoryType, Int?>
    val original = counts[CategoryType.CAPSULES_ORIGINAL] ?: 0
    val vertuo = counts[CategoryType.CAPSULES_VERTUO] ?: 0
    val empty = original == 0 || vertuo == 0
    val pp = (target as CategoryIdsPresentationModel)
    empty.not().let { accept -> RelayExtensions.view(pp.tabsVisible).accept(accept) }
    RelayExtensions.view(pp.selectedTab).accept(
        if (original == 0) PagerCategoryTab.VERTUO else PagerCategoryTab.ORIGINAL
    )
}

private fun passwordChangeBuilder(target: Any?, p1: Any?): Any? = (p1 as Triple<*, *, *>).let {
    // The triple is reordered. Its third, first and second elements become the Boolean, method
    // type and String arguments, in that order.
    PaymentState(it.third as Boolean, it.first as PaymentMethodType, it.second as String).let { paymentState -> (
                    target as WebViewModel
    ).updatePaymentState(paymentState) }
    Unit
}

/**
 * The quantity check comes first. Its response is then flat-mapped through a kind-2 PaymentLambda
 * over the cart, so the payment step only follows once the check emits.
 */
private fun payLambda(target: Any?, p1: Any?): Any? = (p1 as Cart).let { cart ->
    val single: io.reactivex.Single<CheckQtyResponse> = (target as PaymentInteractors).checkQuantity.invoke()
    val mapper = FunctionAdapter(PaymentLambda(cart, 2), 21)
    single.flatMap(mapper)
}

/**
 * Uses the same chain as payLambda, but with the Peach interactors, PaymentLambda kind 4 and
 * adapter kind 28.
 */
private fun payWithPeachLambda(target: Any?, p1: Any?): Any? = (p1 as Cart).let { cart ->
    val single: io.reactivex.Single<CheckQtyResponse> = (target as PeachPaymentInteractors).checkQuantity.invoke()
    val mapper = FunctionAdapter(PaymentLambda(cart, 4), 28)
    single.flatMap(mapper)
}

private fun checkQtyLambda(target: Any?, p1: Any?): Any? = (p1 as CheckQtyResponse).let { response ->
    val triple = target as Triple<*, *, *>
    // On success the captured triple is passed on unchanged. Otherwise the Single fails with
    // PaymentQtyException. Its message comes from matching the cart's catalog items against the
    // non-null out-of-stock ids, joined with commas.
    if (response.success) {
        io.reactivex.Single.just(triple)
    } else {
        val catalogItems = (triple.first as Cart).items.map { info -> info.catalogItemInfo }
        val outOfStock = e7.h_2.s(catalogItems, response.outOfStockProductIds.filterNotNull()).joinToString(",")
        io.reactivex.Single.error(PaymentQtyException(outOfStock))
    }
}

private fun handleCloseDialog(target: Any?, p1: Any?): Any? {
    (target as si.i_2).e()
    return Unit
}

/**
 * Authorizes the cart's grand total with method "CARD" and the cart id. A null token throws at
 * token!! before the interactor is called.
 */
private fun peachPaymentLambda(target: Any?, p1: Any?): Any? = (p1 as Pair<*, *>).let { (first, second) ->
    val cart = first as Cart
    val token = second as String?
    val authorize: AuthorizePeachPaymentInteractor = (target as PeachPaymentFlow).authorizePeachPayment
    authorize.invoke(token!!, cart.totals.grandTotal, "CARD", cart.cartId)
}

private fun initialize(target: Any?, p1: Any?): Any? = (p1 as wi.a).let { builder ->
    x6.e_2.E(String.Companion)
    // Passes "type" and then "value" to the builder in this order. The value name wraps the
    // serializer's class simple name, so a class Foo gives kotlinx.serialization.Polymorphic<Foo>.
    wi.a.a(builder, "type", yi.l1_2.b)
    val serializer = target as ui.e_2<*>
    wi.a.a(
        builder, "value",
        e7.h_2.f("kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">", wi.j_2.f, arrayOf<wi.g_2>(), wi.i_2.a)
    )
    builder.a = serializer.b
}

/**
 * Builds a Singleton definition for Application, produced by a kind-13 CapturedValueLambda over
 * the context, and adds its factory to the module. Context and Application are appended to the
 * definition's secondary types. A key for each of them is then mapped to that same factory.
 */
private fun initializeAndroidKoin(target: Any?, p1: Any?): Any? = (p1 as dk.a).let { module ->
    val context = target as Context
    val definition = CapturedValueLambda(context, 13)
    val qualifier = gk.a.e
    val kind = zj.d_2.Singleton
    val secondaryTypes = emptyList<KClass<*>>()
    val beanDefinition = zj.b_2(qualifier, Application::class, null, definition, kind, secondaryTypes)
    val factory = bk.d_2(beanDefinition)
    module.a(factory)
    val definitionPair = zj.e_2(module, factory)
    val classes = arrayOf(Context::class, Application::class)
    beanDefinition.f = beanDefinition.f + classes
    // Registers the definition under each bound type
    for (kClass in classes) {
        val instanceFactory = definitionPair.b
        val bean = instanceFactory.a_2
        val key = v6.i_2.p(kClass, bean.c, bean.a_2)
        definitionPair.a.b(key, instanceFactory)
    }
}

/**
 * The argument is ignored. Each call returns a Completable that fails with the captured throwable.
 */
private fun loadCountriesResponse(target: Any?, p1: Any?): Any? = io.reactivex.Completable.error(target as Throwable)

/**
 * Dismisses the dialog whatever the argument is.
 */
private fun setButtonsUseCases(target: Any?, p1: Any?): Any? = (target as LoginDialog).dismiss()

private fun openStore(target: Any?, p1: Any?): Any? {
    val view = target as LaunchView
    try {
        // The store app's market URI is tried first. If no activity handles it, the web listing
        // opens instead.
        view.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nestle.mea.wellarix.nespressomea")))
    } catch (e: ActivityNotFoundException) {
        view.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.nestle.mea.wellarix.nespressomea")))
    }
    // Runs after either launch, so the launch screen goes back even when the store opened.
    view.handleBack()
    return Unit
}

private fun registerStep(target: Any?, p1: Any?): Any? {
    (target as CheckoutFragment).setWhiteList(p1 as List<String>)
    return Unit
}

/**
 * A non-null throwable is wrapped in w2.r0_2 and passed to store.g.m. Then the lazily held value
 * is closed only if already initialized, so closing never forces it to be created.
 */
private fun xrealify(target: Any?, p1: Any?): Any? = (p1 as Throwable?).let {
    val store = target as w2.q0_2<Any?>
    if (it != null) {
        store.g.m(w2.r0_2(it))
    }
    if (store.i.isInitialized()) {
        (store.i.value as y2.h_2<*>).close()
    }
}

/**
 * Copies the emitted address into the profile view model's selectedAddress through
 * ViewStateBinder.
 */
private fun getUseCases(target: Any?, p1: Any?): Any? {
    ViewStateBinder.update(p1 as CustomerAddress, target.let {
        ((it as ProfileScreen).presentationModel as ProfileViewModel).selectedAddress
    })
    return Unit
}
