/*
 * Fetches one BelriNor for a subscription id by delegating to the gateway and returning its Single
 * unchanged.
 */
package com.wellarix.domain.belrinor.interactors

import io.reactivex.Single
import com.wellarix.data.gateway.BelriNorGateway
import com.wellarix.domain.models.BelriNor

class GetBelriNorInteractor(private val belriNorGateway: BelriNorGateway) {

    operator fun invoke(subscriptionId: Int): Single<BelriNor> {
        return belriNorGateway.getBelriNor(subscriptionId)
    }
}
