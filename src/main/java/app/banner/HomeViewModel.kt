package app.banner

import android.os.Handler
import app.actions.action
import app.address.BasePresentationModel
import app.bindings.asConsumer
import app.bindings.observe
import app.config.CatalogOpen
import app.dispatch2.state
import app.layout.command
import app.streams.combineWith
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.banners.AllNewsNavigationBannersInteractor
import com.wellarix.domain.banners.AllNewsPromotionBannersInteractor
import com.wellarix.domain.banners.LoyaltyGuruBannersInteractor
import com.wellarix.domain.banners.NewsNavigationBanner
import com.wellarix.domain.banners.NewsPromotionBanner
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.cmspage.DeliveryBannerInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import com.wellarix.domain.navscheme.WellarixSchemeNavigator
import com.wellarix.extension.empty
import io.reactivex.Observable
import io.reactivex.rxkotlin.zipWith
import java.util.concurrent.TimeUnit

class HomeViewModel(
    val topBannersInteractor: AllNewsPromotionBannersInteractor,
    val navigationBannersInteractor: AllNewsNavigationBannersInteractor,
    val deliveryBannerInteractor: DeliveryBannerInteractor,
    val firebase: FirebaseApi,
    val categoryIdsInteractor: CategoryIdsInteractor,
    val wellarixSchemeNavigator: WellarixSchemeNavigator,
    val authStateInteractor: AuthStateInteractor,
    val loyaltyGuruBannersInteractor: LoyaltyGuruBannersInteractor,
    val storeConfigGateway: StoreConfigGateway,
    val customerLoyaltyInteractor: CustomerLoyaltyInteractor
) : BasePresentationModel() {

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so this model must
     * be created on a looper thread.
     */
    val handler = Handler()
    val isLoggedIn = state(false)

    val newsNavigationBanners = state(emptyList<NewsNavigationBanner>())
    val newsPromotionBanners = state(emptyList<NewsPromotionBanner>())
    val categoryIdsMap = state(mapOf<CategoryType, Int>())
    val bannerCount = state(0)

    val selectedRegion = state<Region?>()
    val dialogVisible = command()

    //region Actions

    val regionActions = action()

    val loadActions = action()
    val newsNavigationBannerAction = action()
    val authenticationAction = action()
    val refreshAction = action()
    val quoteButtonAction = action()
    val cartButtonAction = action()
    val checkoutButtonAction = action()
    val navigateToLogInAction = action()

    //endregion

    val pendingNavigation = state<NavigationRequest?>()
    val progressVisible = command()
    val newsPromotionBanner = action()

    override fun initialize() {
        // Ticks every 6 seconds while the screen is resumed
        val autoUpdate = Observable
            .interval(6, TimeUnit.SECONDS)
            .map(BannerSelectors.IGNORE_LONG)


        val autoUpdateBanner = autoUpdate
            .flatMap(HomeCallbacks(this, 12))
            .filter(BannerSelectors.IS_NOT_EMPTY)
            .map(BannerSelectors.LIST_SIZE)


        pauseDisposables.add(
            autoUpdateBanner
                .combineWith(bannerCount.changes())
                .combineWith(isLoggedIn.changes())
                .subscribe(HomeCallbacks(this, 13))
        )

        // Requests one refresh every time initialize runs, without waiting for user input.
        refreshAction.consumer().accept(Unit)

        pauseDisposables.add(
            navigationBannersInteractor.execute()
                .subscribe(newsNavigationBanners.asConsumer())
        )

        pauseDisposables.add(
            categoryIdsInteractor.execute()
                .map(BannerSelectors.CATALOG_IDS_MAP)
                .subscribe(categoryIdsMap.asConsumer())
        )
    }

    override fun subscribeToStreams() {
        // Captured once at subscription; region actions are filtered against these values.
        val country = Country.sharedOrDefault
        val language = Language.sharedOrDefault

        untilDestroy(
            regionActions.observe()
                .switchMapMaybe(RegionActionMapper(this))
                .filter(LocaleChangedPredicate(country, language))
                .subscribe(RegionActionConsumer(this))
        )

        val deliveryBanner = deliveryBannerInteractor.execute()
        // A failed CSS fetch falls back to an empty string, so the zip still emits once the
        // delivery banner arrives.
        val deliveryBannerCss = firebase.deliveryBannerCss().onErrorReturnItem(String.empty())
        untilDestroy(
            deliveryBanner
                .zipWith(deliveryBannerCss)
                .subscribe(HomeCallbacks(this, 4), errorConsumer::accept)
        )

        // Errors are reported and then the chain resubscribes without limit. Later load or
        // navigation actions therefore keep working after a failure.
        untilDestroy(
            Observable.merge(
                loadActions.observe().map(BannerSelectors.FROM_LOAD_ACTION),
                newsNavigationBannerAction.observe().map(BannerSelectors.FROM_NAVIGATION_ACTION)
            )
                .combineWith(authStateInteractor.execute())
                .flatMapSingle(BannerActionLoader(this))
                .doOnError(errorConsumer)
                .retry()
                .subscribe(BannerActionConsumer(this))
        )

        // Store config is loaded only for this country, and its errors are ignored.
        if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            untilDestroy(
                storeConfigGateway.loadStoreConfig()
                    .flatMap(HomeCallbacks(this, 0))
                    .subscribe(HomeCallbacks(this, 1), BannerSelectors.IGNORE_ERROR)
            )
        }

        //region Handlers

        untilDestroy(
            refreshAction.observe()
                .switchMap(HomeCallbacks(this, 5))
                .subscribe(HomeCallbacks(this, 6))
        )

        untilDestroy(
            authenticationAction.observe()
                .subscribe(isLoggedIn.asConsumer())
        )

        untilDestroy(
            quoteButtonAction.observe()
                .subscribe(HomeCallbacks(this, 7))
        )

        untilDestroy(
            cartButtonAction.observe()
                .subscribe(HomeCallbacks(this, 8))
        )

        untilDestroy(
            checkoutButtonAction.observe()
                .subscribe(HomeCallbacks(this, 9))
        )

        untilDestroy(
            navigateToLogInAction.observe()
                .subscribe(HomeCallbacks(this, 10))
        )

        untilDestroy(
            newsPromotionBanner.observe()
                .subscribe(HomeCallbacks(this, 11))
        )

        //endregion

        categoryIdsMap.changes()
            .subscribe()
    }

    //region Model handlers

    /**
     * Opens the catalog for the first category type with a known non-zero id, else for the second one.
     */
    fun openCatalogForCategory(firstCategoryType: CategoryType, secondCategoryType: CategoryType) {
        val map = categoryIdsMap.get()
        val firstId = map?.get(firstCategoryType) ?: 0
        val secondId = map?.get(secondCategoryType) ?: 0
        // An id of 0 counts as absent, like a missing key. For example, {first→0, second→7} opens
        // 7, and if neither id is set nothing opens.
        val categoryId = when {
            firstId != 0 -> firstId
            secondId != 0 -> secondId
            else -> return
        }
        openCatalog(CatalogOpen(categoryId, null, null, OpenedFrom.CatalogOpenedFrom.HomeScreenTopBar))
    }
    //endregion
}
