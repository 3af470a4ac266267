/*
 * Maps a response read through Apollo's ResponseReader into a nullable
 * WishlistFragment.AsBundleProduct by delegating entirely to that type's companion invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class AsBundleProductMapper : j_2<WishlistFragment.AsBundleProduct?> {
    override fun map(reader: n): WishlistFragment.AsBundleProduct? {
        return WishlistFragment.AsBundleProduct.invoke(reader)
    }
}
