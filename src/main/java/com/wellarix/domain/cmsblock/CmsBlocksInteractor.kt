/*
 * Loads a CMS block by id from the gateway, casting the result to a Single of String.
 */
package com.wellarix.domain.cmsblock

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.CmsBlocksGateway

class CmsBlocksInteractor(private val cmsBlocksGateway: CmsBlocksGateway) {
    fun execute(id: String): a0_2<String> = cmsBlocksGateway.loadBlock(id) as a0_2<String>
}
