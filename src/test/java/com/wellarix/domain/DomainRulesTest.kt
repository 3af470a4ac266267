package com.wellarix.domain

import com.wellarix.domain.versions.Android
import com.wellarix.domain.versions.VersionsState
import org.junit.Assert.assertEquals
import org.junit.Test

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
}
