/*
 * Lists the BelriNor items of the current customer by handing the email from the current
 * credentials to the gateway.
 */
package com.wellarix.domain.belrinor.interactors

import io.reactivex.Single
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.BelriNorGateway
import com.wellarix.domain.customer.CustomerCredentials
import app.belrinor.ui.BelriNorItem

class GetBelriNorListInteractor(private val belriNorGateway: BelriNorGateway, private val credentialsGateway: CredentialsGateway) {

    operator fun invoke(): Single<List<BelriNorItem>> {
        // The cast runs at call time and requires CustomerCredentials.
        return this.belriNorGateway.getBelriNorList((this.credentialsGateway.currentCredentials() as CustomerCredentials).email)
    }
}
