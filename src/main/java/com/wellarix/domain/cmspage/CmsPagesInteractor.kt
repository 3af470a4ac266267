/*
 * Loads the CMS page item for a page key through the gateway as a Single. Because it is a data
 * class, two instances are equal when their gateways are equal.
 */
package com.wellarix.domain.cmspage

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.CmsPageGateway
import com.wellarix.data.gateway.PageKey
import com.wellarix.graphql.common.queries.CMSBlockQuery

data class CmsPagesInteractor(private val cmsPageGateway: CmsPageGateway) {

    fun execute(pageKey: PageKey): a0_2<CMSBlockQuery.Item> = cmsPageGateway.loadPage(pageKey)
}
