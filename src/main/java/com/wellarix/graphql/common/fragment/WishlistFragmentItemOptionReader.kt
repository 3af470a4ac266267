/*
 * Wraps Option.invoke as a function object, so a readObject call can build an Option from a
 * ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Option

internal object WishlistFragmentItemOptionReader : Function1<ResponseReader, Option> {
  override fun invoke(reader: ResponseReader): Option = Option.invoke(reader)
}
