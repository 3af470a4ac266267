/*
 * Stateless function object that returns the versionState of an Android value, so it can serve as
 * a mapper.
 */
package com.wellarix.data.firebase

import com.wellarix.domain.versions.Android
import com.wellarix.domain.versions.VersionsState

internal object VersionsStateSelector : (Android) -> VersionsState {
    override fun invoke(android: Android): VersionsState {
        return android.versionState
    }
}
