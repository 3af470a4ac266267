package com.wellarix.graphql.common.fragment

import app.response.api.ResponseFieldMapper
import app.response.api.ResponseReader

/**
 * Delegates to AsPhysicalProductInterface.invoke so it can serve as a ResponseFieldMapper.
 */
class AsPhysicalProductInterfaceMapper : ResponseFieldMapper<WishlistFragment.AsPhysicalProductInterface> {
    override fun map(responseReader: ResponseReader): WishlistFragment.AsPhysicalProductInterface =
        WishlistFragment.AsPhysicalProductInterface.invoke(responseReader)
}
