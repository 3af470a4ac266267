/*
 * Wraps AsConfigurableProduct1's invoke function in Apollo's ResponseFieldMapper interface, so any
 * code expecting a mapper can build that type from a response reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.AsConfigurableProduct1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

class AsConfigurableProduct1Mapper : ResponseFieldMapper<AsConfigurableProduct1?> {
    override fun map(responseReader: ResponseReader): AsConfigurableProduct1? {
        return AsConfigurableProduct1.invoke(responseReader)
    }
}
