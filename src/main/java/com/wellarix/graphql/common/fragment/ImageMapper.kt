/*
 * Reads one WishlistFragment.Image from the response reader through Image.invoke, returning it as
 * Any.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class ImageMapper : j_2 {
    override fun map(responseReader: n): Any = WishlistFragment.Image.invoke(responseReader)
}
