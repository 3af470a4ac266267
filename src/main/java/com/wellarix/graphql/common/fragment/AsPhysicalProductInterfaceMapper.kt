/*
 * Adapts the `invoke` factory on `WishlistFragment.AsPhysicalProductInterface` to Apollo's
 * `ResponseFieldMapper` interface, so the type can be built wherever a mapper object is required.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

class AsPhysicalProductInterfaceMapper : ResponseFieldMapper<WishlistFragment.AsPhysicalProductInterface> {
    // The whole response reader is passed on unchanged, and the factory does all the field
    // reading.
    override fun map(responseReader: ResponseReader): WishlistFragment.AsPhysicalProductInterface =
        WishlistFragment.AsPhysicalProductInterface.invoke(responseReader)
}
