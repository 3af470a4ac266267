/*
 * Builds a ContactGateway from a FirebaseApi, an ObjectsStorage and a Moshi instance, each fetched
 * from the Koin Scope through scope.a and then cast.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.storage.ObjectsStorage
import com.squareup.moshi.Moshi as b0_2
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object ContactGatewayDefinition : (b_2, a) -> ContactGateway {
    /**
     * A failed cast on any of the three stops construction before the ContactGateway constructor
     * is called.
     */
    override fun invoke(scope: b_2, parametersHolder: a) =
        ContactGateway(
            scope.a(null, null, FirebaseApi::class) as FirebaseApi,
            scope.a(null, null, ObjectsStorage::class) as ObjectsStorage,
            scope.a(null, null, b0_2::class) as b0_2
        )
}
