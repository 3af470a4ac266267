package app.banner

import androidx.activity.d_2
import androidx.compose.ui.platform.w_2
import app.pm.ViewModelTarget
import app.rx.ConsumerAdapter
import app.work.FunctionAdapter
import app.rx.MappedSingleStream
import app.rx.SingleStream
import com.wellarix.domain.banners.LoyaltyGuruBanner
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.models.StoreConfig
import com.wellarix.data.gateway.DeliveryBanner
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * Each kind casts p1 to its own input type. Passing the wrong type throws ClassCastException.
 */
class HomeActionHandler(
        val viewModel: HomeViewModel,
        val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val storeConfig = p1 as StoreConfig

                // blockingFirst blocks the calling thread until the auth state emits.
                val authState = viewModel.authStateInteractor.execute().blockingFirst() as AuthState?
                val c: SingleStream<Boolean> = when (authState) {
                    AuthState.LOGGED -> {
                        val customerStatus = viewModel.customerLoyaltyInteractor.getCustomerStatus()
                        MappedSingleStream(customerStatus, FunctionAdapter(w_2(storeConfig, 9), 16), 1)
                    }
                    AuthState.GUEST -> {
                        // A guest gets loyalty guru only when it is enabled and
                        // loyaltyGuruFFEnabled is off. A missing auth state always gives false.
                        if (storeConfig.isLoyaltyGuruEnabled && !storeConfig.loyaltyGuruFFEnabled) SingleStream.of(true)
                        else SingleStream.of(false)
                    }
                    null -> {
                        SingleStream.of(false)
                    }
                }
                return c
            }
            1 -> {
                val shouldUseLoyaltyGuru = p1 as Boolean
                if (shouldUseLoyaltyGuru) {
                    val vm = viewModel
                    // On success the home banners and pop-up are published. Errors go to kind 3.
                    vm.loyaltyGuruBannersInteractor.execute()
                            .doOnSuccess(ConsumerAdapter(HomeActionHandler(vm, 2), 17))
                            .doOnError(ConsumerAdapter(HomeActionHandler(vm, 3), 18))
                            .subscribe()
                }
                return Unit
            }
            2 -> {
                val banners = p1 as LoyaltyGuruBanner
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
                val date = Date()
                // The instant is captured once, so the query and the mapper see the same time.
                return viewModel.topBannersInteractor.execute(date).map(FunctionAdapter(TopBannersMapper(date), 23))
            }
            6 -> {
                val (items, updateDate) = p1 as Banners
                ViewModelTarget.consumerOf(viewModel.bannersRelay).accept(items.sortedWith(BannerComparator(0)))

                val handler = viewModel.handler
                // Any pending refresh is cleared first, so at most one is ever queued.
                handler.removeCallbacksAndMessages(null)
                updateDate?.let {
                    // The delay is the time until updateDate plus one second. For example,
                    // updateDate 30 s ahead gives 31000 ms. A past date gives a negative delay,
                    // which Handler runs as soon as possible.
                    handler.postDelayed(d_2(viewModel, 9), it.time - Date().time + 1000)
                }
                return Unit
            }
            7 -> {
                HomeViewModel.openCatalogForCategory(viewModel, CategoryType.CAPSULES_VERTUO, CategoryType.CAPSULES_ORIGINAL)
                return Unit
            }
            8 -> {
                HomeViewModel.openCatalogForCategory(viewModel, CategoryType.MACHINES_VERTUO, CategoryType.MACHINES_ORIGINAL)
                return Unit
            }
            9 -> {
                HomeViewModel.openCatalogForCategory(viewModel, CategoryType.ACCESSORIES_VERTUO, CategoryType.ACCESSORIES_ORIGINAL)
                return Unit
            }
            10 -> {
                val vm = viewModel
                // The subscription is disposed straight away, so only a value emitted
                // synchronously during subscribe reaches the navigation.
                vm.authStateInteractor.execute().subscribe(ConsumerAdapter(CustomerAuthNavigation(vm), 12)).dispose()
                return Unit
            }
            11 -> {
                val vm = viewModel
                vm.authStateInteractor.execute().subscribe(ConsumerAdapter(CustomerAuthNavigation(vm), 12)).dispose()
                return Unit
            }
            12 -> return viewModel.bannersRelay.observable()
            else -> {
                val (pair, isUserDragging) = p1 as Pair<Pair<Int, Int>, Boolean>
                val (itemsCount, activeItemIndex) = pair
                // The pager auto-advances only while the user is not dragging.
                if (!isUserDragging) {
                    // Advance to the next page, wrapping around at the end
                    val newItem = (activeItemIndex + 1) % itemsCount
                    ViewModelTarget.consumerOf(viewModel.indexRelay).accept(newItem)
                }
                return Unit
            }
        }
    }
}
