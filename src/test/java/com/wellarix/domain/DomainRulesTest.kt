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

/**
 * The rules the start and checkout rest on, through the app's own domain classes. The app runs
 * version 2.43.1.
 */
class DomainRulesTest {

    // Version gate: "must" forces the update for the app's version and every one below it.

    @Test
    fun mustUpdateWhenTheAppIsAtTheMustVersion() {
        assertEquals(VersionsState.MustUpdate, Android(must = "2.43.1").versionState)
    }

    @Test
    fun mustUpdateWinsOverRecommend() {
        assertEquals(VersionsState.MustUpdate, Android(must = "2.44", recommend = "2.45").versionState)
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

    @Test
    fun noUpdatesWithoutVersions() {
        assertEquals(VersionsState.NoUpdates, Android().versionState)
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
}
