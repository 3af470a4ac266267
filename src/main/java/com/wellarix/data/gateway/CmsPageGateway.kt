/*
 * Loads the content block for one CMS page. Firebase supplies a map of page ids, and the id for
 * the requested key is picked from it. That id is sent as an Apollo CMSBlockQuery, and the first
 * returned item is emitted. Errors from any step pass through handleRequestError.
 */
package com.wellarix.data.gateway

import io.reactivex.Single
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.handleRequestError
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.extension.ApolloNullException
import com.wellarix.extension.rx
import com.wellarix.graphql.common.queries.CMSBlockQuery
import com.squareup.moshi.Moshi

class CmsPageGateway(
    private val apiService: ApiService,
    private val firebase: FirebaseApi,
    private val moshi: Moshi
) {

    fun loadPage(pageKey: PageKey): Single<CMSBlockQuery.Item> {
        return firebase.cmsPages()
            .map {
                when (pageKey) {
                    PageKey.FAQ -> it.faq
                    PageKey.TERMS -> it.terms
                    PageKey.SERVICES -> it.services
                    PageKey.CONDITIONS -> it.conditions
                    PageKey.PRIVACY -> it.privacy
                }
            }
            .flatMap { pageId -> apiService.apolloClient.query(CMSBlockQuery(pageId)).rx() }
            .flatMap {
                // A null response or an empty item list both become ApolloNullException, so the
                // Single never succeeds without an item.
                val item = it.value?.cmsBlocks?.items?.firstOrNull()
                if (item != null) Single.just(item) else Single.error(ApolloNullException())
            }
            .handleRequestError(moshi)
    }
}
