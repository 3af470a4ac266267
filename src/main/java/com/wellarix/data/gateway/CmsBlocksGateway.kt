package com.wellarix.data.gateway

import io.reactivex.Single
import com.wellarix.data.backend.ApiService
import com.wellarix.extension.rx
import com.wellarix.graphql.common.queries.CMSBlockQuery

class CmsBlocksGateway(private val apiService: ApiService) {

    /**
     * Emits the first block's content, or "" when data, items or content are missing or the list
     * is empty.
     */
    fun loadBlock(id: String): Single<String?> {
        return apiService.apolloClient
            .query(CMSBlockQuery(id))
            .rx()
            .map { result ->
                result.value?.let { data ->
                    data.cmsBlocks?.items?.firstOrNull()?.content
                }.orEmpty()
            }
    }
}
