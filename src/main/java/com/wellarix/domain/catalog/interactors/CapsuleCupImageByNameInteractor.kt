/*
 * Forwards a cup image lookup by name and original flag directly to the images gateway.
 */
package com.wellarix.domain.catalog.interactors

import com.wellarix.data.gateway.CapsuleCupImagesGateway

class CapsuleCupImageByNameInteractor(private val cupImagesGateway: CapsuleCupImagesGateway) {
    fun execute(name: String, isOriginal: Boolean) =
        cupImagesGateway.execute(name, isOriginal)
}
