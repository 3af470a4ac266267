package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Stateless singleton; ItemsReader passes it to reader.a for each item.
 */
internal object ItemReader : (n) -> CartFragment.Item {
    override fun invoke(reader: n): CartFragment.Item = CartFragment.Item.invoke(reader)
}
