package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Region
import z4.n

/**
 * Same pattern as CountryReader, producing Region.
 */
internal object RegionReader : (n) -> Region {
  override operator fun invoke(reader: n): Region = Region.invoke(reader)
}
