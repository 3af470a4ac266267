package com.wellarix.domain

import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.gateway.BlockedGateway
import com.wellarix.domain.blocked.AndroidBlocked
import com.wellarix.domain.versions.Android
import com.wellarix.domain.versions.VersionsState
import org.junit.Assert.assertEquals
import org.junit.Test
import io.reactivex.Single
import java.lang.reflect.Proxy
import android.app.Application
import app.cart2.CartRepository2
import com.squareup.moshi.Moshi
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.data.storage.FileStorage
import com.wellarix.data.storage.ObjectsStorage
import com.wellarix.data.system.Cryptor
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.cart.interactors.UpdateGuestCartIdInteractor
import com.wellarix.failure
import com.wellarix.await
import com.wellarix.startTheApp
import com.wellarix.stopTheApp
import app.cart.CartPresenter
import app.checkout2.CardPaymentMethod
import com.wellarix.domain.customer.Country as ShopCountry
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.delivery.GetDeliveryMethodsInteractor
import com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor
import com.wellarix.domain.delivery.SetDeliveryMethodInteractor
import com.wellarix.domain.guest.SetGuestEmailOnCartInteractor
import com.wellarix.domain.payment.PlaceOrderInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.magentographql.core.Config
import com.wellarix.magentographql.core.Country
import io.reactivex.Flowable
import okhttp3.OkHttpClient
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.shopserver.ShopServer

/**
 * The rules the start and checkout rest on, through the app's own domain classes. The app runs
 * version 2.43.1.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class, sdk = [35])
class DomainRulesTest {

    // Version gate: "must" forces the update for the app's version and every one below it.

    @Test
    fun mustUpdateWhenTheAppIsAtTheMustVersion() {
        assertEquals(VersionsState.MustUpdate, Android(must = "2.43.1").versionState)
    }

    @Test
    fun mustIgnoresTheSuffixAfterADash() {
        assertEquals(VersionsState.MustUpdate, Android(must = "2.43.1-beta").versionState)
    }

    @Test
    fun noForcedUpdateWhenTheAppIsAboveMust() {
        assertEquals(VersionsState.NoUpdates, Android(must = "2.43.0").versionState)
        // A missing part sorts below any number, so 2.43 is below 2.43.1.
        assertEquals(VersionsState.NoUpdates, Android(must = "2.43").versionState)
    }

    @Test
    fun recommendOffersTheUpdateOnlyBelowIt() {
        assertEquals(VersionsState.CanUpdate, Android(must = "2.0", recommend = "2.43.2").versionState)
        assertEquals(VersionsState.NoUpdates, Android(recommend = "2.43.1").versionState)
    }

    // Blocked methods: the Firebase "android" node's blocked_payment list reaches checkout as is;
    // a node without the list blocks nothing.

    @Test
    fun blockedPaymentsComeFromTheAndroidNodeAndAMissingListBlocksNothing() {
        fun gateway(node: AndroidBlocked) = BlockedGateway(Proxy.newProxyInstance(
            FirebaseApi::class.java.classLoader, arrayOf(FirebaseApi::class.java)
        ) { _, method, _ ->
            if (method.name == "blocked") Single.just(node) else throw UnsupportedOperationException(method.name)
        } as FirebaseApi)
        assertEquals(listOf("tabby", "checkoutcom_card_payment"),
            gateway(AndroidBlocked(blocked_payment = listOf("tabby", "checkoutcom_card_payment"))).blockedPayments().blockingGet())
        assertEquals(emptyList<String>(), gateway(AndroidBlocked(blocked_shipping = listOf("flatrate"))).blockedPayments().blockingGet())
    }

    // Guest cart expiry: when the server no longer knows the guest cart (or it is no longer active, after
    // an order), a new one is made on the local shop server and becomes the guest cart id.

    @Test
    fun anExpiredGuestCartIsReplacedByANewOne() {
        ShopServer.start(0)
        try {
            Config.setUrl("http://127.0.0.1:${ShopServer.port()}/graphql")
            Config.setStore("sa_en")
            Config.setCountry(Country.Sa)
            val moshi = Moshi.Builder().build()
            val app = RuntimeEnvironment.getApplication()
            val blocked = BlockedGateway(Proxy.newProxyInstance(FirebaseApi::class.java.classLoader,
                arrayOf(FirebaseApi::class.java)) { _, method, _ ->
                if (method.name == "blocked") Single.just(AndroidBlocked()) else throw UnsupportedOperationException(method.name)
            } as FirebaseApi)
            val guestCart = CartRepository2(ApiService(OkHttpClient(), BaseUrlProvider()), moshi, TokenProvider(),
                ObjectsStorage(moshi, Cryptor(), FileStorage(app)), blocked)
            guestCart.cartId = "old"
            // The error of the guest cart's own query, as the shop answers for a cart it no longer has
            val expired = guestCart.getCartRequest().failure()
            // The id is kept before it is saved encrypted, so it stands even where no key store is.
            runCatching { Flowable.just<Throwable>(expired).whenGuestCartExpired(UpdateGuestCartIdInteractor(guestCart)).blockingFirst() }
            assertNotNull(guestCart.cartId)
            assertNotEquals("old", guestCart.cartId)
        } finally {
            ShopServer.stop()
        }
    }

    // Job 7: a guest adding to a basket whose cart the shop no longer has: the add is retried on the new guest cart
    // (it was retried on the old id, making a new cart on every try, and never ended); so is the add after the guest's
    // order, whose cart the shop no longer takes ("The cart isn't active.").
    @Test
    fun anAddToAnExpiredGuestCartGoesIntoTheNewCart() {
        val koin = startTheApp()
        try {
            koin.get<LaunchInteractor>().execute().await()
            koin.get<RefreshCatalogInteractor>().execute().await()
            val ristretto = koin.get<ProductInfoByIdInteractor>().execute(101).await()
            koin.get<RefreshCartInteractor>().execute().await()
            koin.get<CartRepository2>().cartId = "gone"
            koin.get<CartPresenter>().router.submitCartChange(10, ristretto).await()
            koin.get<RefreshCartInteractor>().execute().await()
            assertEquals(listOf("CO-RISTRETTO" to 10), koin.get<CartInfoInteractor>().execute().await().items.map { it.sku to it.quantity })

            val ordered = koin.get<CartRepository2>().cartId!!
            koin.get<SetCurrentShippingAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
                street = listOf("Tahlia Street 4"), city = "Jeddah", phone = "0551234567", phonePrefix = "+966")).await()
            koin.get<SetGuestEmailOnCartInteractor>().execute("rana@example.com").await()
            koin.get<SetDeliveryMethodInteractor>().execute(koin.get<GetDeliveryMethodsInteractor>().execute().await()
                .methods.first { it.type.isCourier }).await()
            koin.get<SetPaymentMethodOnCartInteractor>()(CardPaymentMethod.DEFAULT, ShopCountry.SAUDI_ARABIA, "", ordered, true).await()
            koin.get<PlaceOrderInteractor>()(ordered).await()
            koin.get<CartPresenter>().router.submitCartChange(5, ristretto).await()
            koin.get<RefreshCartInteractor>().execute().await()
            assertNotEquals(ordered, koin.get<CartRepository2>().cartId)
            assertEquals(listOf("CO-RISTRETTO" to 5), koin.get<CartInfoInteractor>().execute().await().items.map { it.sku to it.quantity })
        } finally {
            stopTheApp()
        }
    }
}
