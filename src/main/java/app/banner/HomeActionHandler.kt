/*
 * Implements the home screen's reactive steps as one function whose kind picks the branch. The
 * steps decide whether loyalty banners apply, load them, push banners into the view model's
 * relays, open catalog categories, navigate by auth state and advance the banner pager. Kind 0
 * returns a Single<Boolean> for kind 1, which subscribes to the loyalty banner load and routes
 * success to kind 2 and errors to kind 3. Kind 5 loads top banners filtered by
 * ScheduledBannerFilter at the current time, and kind 6 publishes them and schedules the next
 * refresh.
 */
package app.banner

import app.presentation.Bindings as ViewModelTarget
import io.reactivex.Single as SingleStream
import com.wellarix.domain.banners.LoyaltyGuruBanner
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.models.StoreConfig
import com.wellarix.data.gateway.DeliveryBanner
import java.util.Date
import com.wellarix.domain.banners.NewsPromotionBanner
import kotlin.jvm.internal.Lambda

class HomeActionHandler(
        val viewModel: HomeViewModel,
        val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val storeConfig = p1 as StoreConfig

                // Blocks the calling thread until the auth-state stream emits its first value.
                val authState = viewModel.authStateInteractor.execute().blockingFirst() as AuthState?
                val c: SingleStream<Boolean> = when (authState) {
                    AuthState.CUSTOMER -> {
                        val customerStatus = viewModel.customerLoyaltyInteractor.getCustomerStatus()
                        customerStatus.map { LoyaltyGuruRule.forCustomer(storeConfig, it) }
                    }
                    // Guests get loyalty banners only when the feature is enabled and
                    // loyaltyGuruFFEnabled is off; for customers, LoyaltyGuruRule decides from the
                    // customer status.
                    AuthState.GUEST -> {
                        if (storeConfig.isLoyaltyGuruEnabled && !storeConfig.loyaltyGuruFFEnabled) SingleStream.just(true)
                        else SingleStream.just(false)
                    }
                    null -> {
                        SingleStream.just(false)
                    }
                }
                return c
            }
            1 -> {
                val shouldUseLoyaltyGuru = p1 as Boolean
                if (shouldUseLoyaltyGuru) {
                    val vm = viewModel
                    vm.loyaltyGuruBannersInteractor.execute()
                            .doOnSuccess { HomeActionHandler(vm, 2).invoke(it) }
                            .doOnError { HomeActionHandler(vm, 3).invoke(it) }
                            .subscribe()
                }
                return Unit
            }
            2 -> {
                val banners = p1 as LoyaltyGuruBanner
                // One loyalty response feeds both the home relay and the pop-up state, which the
                // fragment shows as a dialog.
                ViewModelTarget.consumerOf(viewModel.homeRelay).accept(banners.home)
                viewModel.popUpState.show(banners.popup)
                return Unit
            }
            3 -> {
                val it = p1 as Throwable
                val errorHandler = viewModel.errorHandler
                return Unit
            }
            4 -> {
                val mimePart = p1 as Pair<DeliveryBanner, String>
                val bannerDate = mimePart.first
                val errorString = mimePart.second
                ViewModelTarget.consumerOf(viewModel.deliveryRelay).accept(bannerDate to errorString)
                return Unit
            }
            5 -> {
                // The same instant is used for the query and the filter, so both judge against one
                // time.
                val date = Date()
                return viewModel.topBannersInteractor.execute(date).map { ScheduledBannerFilter(date).invoke(it) }
            }
            6 -> {
                val (items, updateDate) = p1 as Banners
                // Items are cast to NewsPromotionBanner and published in ascending sortOrder.
                ViewModelTarget.consumerOf(viewModel.bannersRelay).accept(items.map { it as NewsPromotionBanner }.sortedBy { it.sortOrder })

                val handler = viewModel.handler
                // Clears any refresh posted earlier, so at most one refresh is pending.
                handler.removeCallbacksAndMessages(null)
                updateDate?.let {
                    // The refresh fires one second after updateDate: a date 5000 ms ahead gives a
                    // 6000 ms delay. A date already past gives a negative delay, which the Handler
                    // runs as soon as possible.
                    handler.postDelayed({ viewModel.refreshAction.consumer.accept(Unit) }, it.time - Date().time + 1000)
                }
                return Unit
            }
            7 -> {
                // Kinds 7 to 9 open the catalog for a category pair, passing the VERTUO type
                // before the ORIGINAL type.
                viewModel.openCatalogForCategory(CategoryType.CAPSULES_VERTUO, CategoryType.CAPSULES_ORIGINAL)
                return Unit
            }
            8 -> {
                viewModel.openCatalogForCategory(CategoryType.MACHINES_VERTUO, CategoryType.MACHINES_ORIGINAL)
                return Unit
            }
            9 -> {
                viewModel.openCatalogForCategory(CategoryType.ACCESSORIES_VERTUO, CategoryType.ACCESSORIES_ORIGINAL)
                return Unit
            }
            10 -> {
                val vm = viewModel
                // Subscribes and disposes at once, so only a value emitted synchronously on
                // subscribe reaches CustomerAuthNavigation.
                vm.authStateInteractor.execute().subscribe { CustomerAuthNavigation(vm).invoke(it) }.dispose()
                return Unit
            }
            11 -> {
                val vm = viewModel
                vm.authStateInteractor.execute().subscribe { CustomerAuthNavigation(vm).invoke(it) }.dispose()
                return Unit
            }
            // Returns the banners stream itself; p1 is ignored.
            12 -> return viewModel.bannersRelay.observable
            else -> {
                // Input is ((itemsCount, activeItemIndex), isUserDragging); while the user drags,
                // the index is left as it is.
                val (pair, isUserDragging) = p1 as Pair<Pair<Int, Int>, Boolean>
                val (itemsCount, activeItemIndex) = pair
                if (!isUserDragging) {
                    // Advance to the next page, wrapping around at the end
                    val newItem = (activeItemIndex + 1) % itemsCount
                    // With 4 items, index 3 gives (3 + 1) % 4 = 0; an itemsCount of 0 would throw
                    // on the modulo.
                    ViewModelTarget.consumerOf(viewModel.indexRelay).accept(newItem)
                }
                return Unit
            }
        }
    }
}
