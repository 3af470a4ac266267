/*
 * Parses one cart item; ItemsReader passes this object to the list item reader for each element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object ItemReader : (n) -> CartFragment.Item {
    override fun invoke(reader: n): CartFragment.Item = CartFragment.Item.invoke(reader)
}
