package com.wellarix.graphql

import android.app.Application
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.extension.ApolloErrorException
import com.wellarix.extension.rx
import com.apollographql.apollo.api.Input
import com.wellarix.graphql.common.fragment.CartFragment
import com.wellarix.graphql.common.mutations.LoginMutation
import com.wellarix.graphql.common.mutations.cart.AddCartItemSimpleMutation
import com.wellarix.graphql.common.mutations.cart.ApplyCouponMutation
import com.wellarix.graphql.common.type.ApplyCouponToCartInput
import com.wellarix.magentographql.core.Config
import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.module.CartModule
import com.wellarix.magentographql.module.CatalogModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import stubs.shopserver.ShopServer
import java.io.File

/**
 * The operations that the jobs rest on, sent by the app's own clients (the Apollo client of
 * ApiService and the query builder of magentographql) to the local shop server of the SA store.
 * Robolectric only hosts android.util.Log, which the query builder's HTTP client logs to.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class, sdk = [35])
class ShopOperationsTest {

    companion object {
        private lateinit var url: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            ShopServer.start(0)
            url = "http://127.0.0.1:${ShopServer.port()}/graphql"
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = ShopServer.stop()
    }

    /** The Apollo client as the app builds it, pointed at the local server and the SA store. */
    private fun apiService() = ApiService(OkHttpClient(), BaseUrlProvider().apply {
        setBaseUrl(url)
        setStoreHeader("sa_en")
    })

    private fun <T> Result<List<SdkError>, T>.success(): T = when (this) {
        is Result.Success -> value
        is Result.Failure -> throw AssertionError("failed: $error")
    }

    /** The query builder's settings, as LaunchInteractor sets them at launch. */
    private fun useSaStore() {
        Config.setUrl(url)
        Config.setStore("sa_en")
        Config.setCountry(Country.Sa)
    }

    // Job 10: log-in (the call of AuthGateway.refresh)

    @Test
    fun loginWithTheRightPasswordGivesAToken() {
        val answer = apiService().apolloClient
            .mutate(LoginMutation("customer@example.com", "Secret123!"))
            .rx()
            .blockingGet()

        assertTrue(answer.errors.isEmpty())
        assertFalse(answer.value.generateCustomerToken?.token.isNullOrEmpty())
    }

    @Test
    fun loginWithAWrongPasswordGivesTheServersError() {
        // The answer holds a null token object beside the error, so the call fails with its errors
        val error = assertThrows(ApolloErrorException::class.java) {
            apiService().apolloClient
                .mutate(LoginMutation("customer@example.com", "wrong-password"))
                .rx()
                .blockingGet()
        }

        assertTrue(error.errors.single().contains("sign-in was incorrect"))
    }

    // Job 4: the products of a category (the call of RawProductsGateway.loadProducts)

    @Test
    fun categoryQueryReturnsTheCategorysProducts() = runBlocking {
        useSaStore()

        val result = CatalogModule.productItemsQuery(listOf(10), emptyList(), emptyList(), "")

        val products = result.success().orEmpty()
        assertEquals(setOf("CO-RISTRETTO", "CO-COCOA", "CO-LIGHT"), products.map { it.sku }.toSet())
        assertTrue(products.all { p -> p.categories.any { it.id == 10 } })
        assertEquals(25.0, products.first { it.sku == "CO-RISTRETTO" }.priceRange.minimumPrice.finalPrice.value, 0.001)
    }

    // Jobs 7/8: the guest cart (CreateCartAction, then the cart query of CartRepository2)

    @Test
    fun guestCartIsCreatedAndReadBackEmpty() = runBlocking {
        useSaStore()

        val cartId = CartModule.createCartMutation(false).success()
        assertNotNull(cartId)

        val cart = CartModule.cartQuery(cartId!!).success()!!
        assertEquals(cartId, cart.id)
        assertTrue(cart.items.isEmpty())
        assertEquals(0.0, cart.prices.grandTotal.value, 0.001)
        assertEquals("SAR", cart.prices.grandTotal.currency)
    }

    @Test
    fun twoProductsAddedToAGuestCartMakeItsGrandTotal() = runBlocking {
        useSaStore()
        val cartId = CartModule.createCartMutation(false).success()!!
        // Prices as seeded
        val products = JSONObject(File("stubs/data/shop.json").readText()).getJSONArray("products")
        val prices = (0 until products.length()).map { products.getJSONObject(it) }
            .associate { it.getString("sku") to it.getDouble("price") }

        var cart: CartFragment? = null
        for (sku in listOf("CO-RISTRETTO", "AV-MUG")) {
            cart = apiService().apolloClient.mutate(AddCartItemSimpleMutation(cartId, sku, 1.0))
                .rx().blockingGet().value.addCartItem!!.cart.fragments.cartFragment
        }

        assertEquals(2, cart!!.items!!.size)
        assertEquals(2.0, cart.total_quantity, 0.001)
        val expected = prices.getValue("CO-RISTRETTO") + prices.getValue("AV-MUG")
        assertEquals(expected, cart.prices!!.fragments.cartPricesFragment.grand_total!!.value!!, 0.001)
    }

    @Test
    fun cartQueryOfAnUnknownCartFails() = runBlocking {
        useSaStore()

        val errors = (CartModule.cartQuery("no-such-cart") as Result.Failure).error

        assertEquals(listOf(SdkError.GqlError("Could not find a cart with ID \"no-such-cart\"")), errors)
    }

    // Job 9: a coupon on the cart (the call of ApplyCouponInteractor)

    @Test
    fun wrongCouponIsRefusedAndWelcome10IsApplied() = runBlocking {
        useSaStore()
        val cartId = CartModule.createCartMutation(false).success()!!
        val client = apiService().apolloClient
        client.mutate(AddCartItemSimpleMutation(cartId, "AV-MUG", 1.0)).rx().blockingGet()
        fun apply(code: String) =
            client.mutate(ApplyCouponMutation(Input.fromNullable(ApplyCouponToCartInput(cartId, code)))).rx().blockingGet()

        val error = assertThrows(ApolloErrorException::class.java) { apply("NOPE") }
        assertTrue(error.errors.single().contains("coupon code isn't valid"))

        val cart = apply("WELCOME10").value.applyCouponToCart!!.cart.fragments.cartFragment
        assertEquals(listOf("WELCOME10"), cart.applied_coupons!!.map { it.code })
    }
}
