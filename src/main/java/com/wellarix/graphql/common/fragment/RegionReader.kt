/*
 * A typed (ResponseReader) -> Region function object that passes the same reader to Region.invoke
 * and adds no logic.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Region
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object RegionReader : (n) -> Region {
  override operator fun invoke(reader: n): Region = Region.invoke(reader)
}
