package app.banner

import android.os.Handler
import app.config.CatalogOpen
import app.country.CountryLanguageSetter
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.gateway.DeliveryBanner
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.banners.AllNewsNavigationBannersInteractor
import com.wellarix.domain.banners.AllNewsPromotionBannersInteractor
import com.wellarix.domain.banners.LoyaltyBanner
import com.wellarix.domain.banners.LoyaltyGuruBannersInteractor
import com.wellarix.domain.banners.LoyaltyPopUp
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
import app.address.BasePresentationModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.zipWith
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl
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

    // The member set HomeBannersFragment binds (its kinds: HomeCallbacks = HomeActionHandler).
    val deliveryRelay = state<Pair<DeliveryBanner, String>>()
    val newsBanners = state<List<NewsNavigationBanner>>()
    val bannersRelay = state<List<NewsPromotionBanner>>()
    val indexRelay = state<Int>()
    val scrollingState = state(false)
    val homeRelay = state<LoyaltyBanner>()
    val categoryIdsMap = state(mapOf<CategoryType, Int>())
    val dialogState = dialogControl<Unit, Pair<Country, Language>>()
    val popUpState = dialogControl<LoyaltyPopUp, Unit>()

    //region Actions

    val chooseLanguageClicks = action<Unit>()
    val regionActions = action<Unit>()
    val navigationRelay = action<NewsNavigationBanner>()
    val promotionRelay = action<NewsPromotionBanner>()
    val refreshAction = action<Unit>()
    val coffeeCatalogClicks = action<Unit>()
    val machinesCatalogClicks = action<Unit>()
    val accessoriesCatalogClicks = action<Unit>()
    val loyaltyBannerClicks = action<Unit>()
    val loyaltyPopUpClicks = action<Unit>()

    //endregion

    val schemeNavigator get() = wellarixSchemeNavigator

    override fun onCreate() {
        super.onCreate()
        // Every 6 seconds the service banner pager moves on by one page (HomeCallbacks 13), unless
        // the user is dragging it.
        untilDestroy(
            Observable.interval(6, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .filter { bannersRelay.valueOrNull?.isNotEmpty() == true }
                .map { Pair(Pair(bannersRelay.value.size, indexRelay.valueOrNull ?: 0), scrollingState.value) }
                .subscribe { HomeActionHandler(this, 13).invoke(it) }
        )

        untilDestroy(
            navigationBannersInteractor.execute()
                .subscribe(newsBanners.consumer, errorHandler)
        )

        untilDestroy(
            categoryIdsInteractor.execute()
                .map { BannerSelectors.CATALOG_IDS_MAP(it) as Map<CategoryType, Int> }
                .subscribe(categoryIdsMap.consumer, errorHandler)
        )

        // The country icon: analytics, then the country and language picker (dialogState); a pair
        // other than the current one is applied.
        untilDestroy(chooseLanguageClicks.observable.subscribe { SelectCountryClickHandler(this).invoke(it) })
        // Captured once at subscription; region actions are filtered against these values.
        val country = Country.sharedOrDefault
        val language = Language.sharedOrDefault
        untilDestroy(
            regionActions.observable
                // The picked pair is applied (as the first start's list does); the filter then sees the change.
                .switchMapMaybe { dialogState.showForResult(Unit).doOnSuccess { (c, l) -> CountryLanguageSetter(c, l) { _, _ -> }.invoke() } }
                .filter { LocaleChangedPredicate(country, language).invoke(it) }
                .subscribe { RegionSelectedHandler(this, country).invoke(it) }
        )

        val deliveryBanner = deliveryBannerInteractor.execute()
        // A failed CSS fetch falls back to an empty string, so the zip still emits once the
        // delivery banner arrives.
        val deliveryBannerCss = firebase.deliveryBannerCss().onErrorReturnItem(String.empty())
        untilDestroy(
            deliveryBanner
                .zipWith(deliveryBannerCss)
                .subscribe({ HomeActionHandler(this, 4).invoke(it) }, errorHandler)
        )

        // Banner clicks: the banner's link is resolved with the auth state (NavigationMessageMapper)
        // and sent (PromoClickHandler). Errors are reported and the chain resubscribes, so later
        // clicks keep working after a failure.
        untilDestroy(
            Observable.merge(
                promotionRelay.observable.map { BannerSelectors.NEWS_PROMOTION_LINK(it) as String },
                navigationRelay.observable.map { BannerSelectors.NEWS_NAVIGATION_LINK(it) as String }
            )
                .flatMapSingle { link -> authStateInteractor.execute().firstOrError().map { Pair(link, it) } }
                .switchMapSingle { NavigationMessageMapper(this).invoke(it) as Single<*> } // a newer click drops one still resolving
                .doOnError(errorHandler)
                .retry()
                .subscribe { PromoClickHandler(this).invoke(it) }
        )

        // The loyalty banners are asked for only in this country, and its errors are ignored.
        if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            untilDestroy(
                storeConfigGateway.loadStoreConfig()
                    .flatMap { HomeActionHandler(this, 0).invoke(it) as Single<Boolean> }
                    .subscribe({ HomeActionHandler(this, 1).invoke(it) }, { BannerSelectors.IGNORE_ERROR(it) })
            )
        }

        //region Handlers

        untilDestroy(
            refreshAction.observable
                .switchMap { HomeActionHandler(this, 5).invoke(it) as Observable<*> }
                .subscribe({ HomeActionHandler(this, 6).invoke(it) }, errorHandler)
        )
        // Asks for one refresh every time the model is created, without waiting for user input.
        refreshAction.consumer.accept(Unit)

        untilDestroy(coffeeCatalogClicks.observable.subscribe { HomeActionHandler(this, 7).invoke(it) })
        untilDestroy(machinesCatalogClicks.observable.subscribe { HomeActionHandler(this, 8).invoke(it) })
        untilDestroy(accessoriesCatalogClicks.observable.subscribe { HomeActionHandler(this, 9).invoke(it) })
        untilDestroy(loyaltyBannerClicks.observable.subscribe { HomeActionHandler(this, 10).invoke(it) })
        untilDestroy(loyaltyPopUpClicks.observable.subscribe { HomeActionHandler(this, 11).invoke(it) })
        untilDestroy(loyaltyPopUpClicks.observable.subscribe { popUpState.dismiss() }) // used, it stays closed when the home shows again

        //endregion
    }

    //region Model handlers

    /**
     * Opens the catalog for the first category type with a known non-zero id, else for the second one.
     */
    fun openCatalogForCategory(firstCategoryType: CategoryType, secondCategoryType: CategoryType) {
        val map = categoryIdsMap.valueOrNull
        val firstId = map?.get(firstCategoryType) ?: 0
        val secondId = map?.get(secondCategoryType) ?: 0
        // An id of 0 counts as absent, like a missing key. For example, {first→0, second→7} opens
        // 7, and if neither id is set nothing opens.
        val categoryId = when {
            firstId != 0 -> firstId
            secondId != 0 -> secondId
            else -> return
        }
        sendMessage(CatalogOpen(categoryId, null, null, OpenedFrom.CatalogOpenedFrom.HomeScreenTopBar))
    }
    //endregion
}
