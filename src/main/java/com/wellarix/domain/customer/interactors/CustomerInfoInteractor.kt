package com.wellarix.domain.customer.interactors

import com.wellarix.data.gateway.CustomerInfoGateway

class CustomerInfoInteractor(
        private val profileGateway: CustomerInfoGateway
) {
    /**
     * The return type is inferred, so it follows whatever infoChanges returns.
     */
    fun execute() =
            profileGateway.infoChanges()
}
