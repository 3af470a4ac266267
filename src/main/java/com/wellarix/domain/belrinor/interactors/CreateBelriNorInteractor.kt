/*
 * Creates a BelriNor by passing the input straight to the gateway's save call and returning its
 * Single unchanged.
 */
package com.wellarix.domain.belrinor.interactors

import io.reactivex.Single
import com.wellarix.data.gateway.BelriNorGateway
import com.wellarix.domain.models.BelriNor

class CreateBelriNorInteractor(private val belriNorGateway: BelriNorGateway) {

    operator fun invoke(input: BelriNor): Single<BelriNor> {
        return belriNorGateway.saveBelriNor(input)
    }
}
