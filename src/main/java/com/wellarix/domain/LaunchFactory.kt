/*
 * Creates a LaunchInteractor from the FirebaseApi and BaseUrlProvider returned by the scope's `a`
 * extension; LaunchInteractor has no import, so it resolves within com.wellarix.domain.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.data.firebase.FirebaseApi
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

/**
 * Implementing the (Scope, ParametersHolder) function type gives the object the same shape as a
 * Koin definition lambda.
 */
object LaunchFactory : (b_2, a) -> LaunchInteractor {

    override fun invoke(scope: b_2, params: a): LaunchInteractor =
            LaunchInteractor(
                    firebase = scope.a(null, null, FirebaseApi::class) as FirebaseApi,
                    baseUrlProvider = scope.a(null, null, BaseUrlProvider::class) as BaseUrlProvider
            )

}
