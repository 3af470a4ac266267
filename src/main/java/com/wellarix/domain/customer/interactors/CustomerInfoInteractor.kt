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

    /** The profile held now, null while none is loaded (execute() waits for one). */
    fun value() = profileGateway.value()
}
