/*
 * Adapts Option.invoke to the ResponseFieldMapper interface, so Apollo code that expects a mapper
 * object can build an Option from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Option

class WishlistFragmentOptionMapper() : ResponseFieldMapper<Option> {
  public override fun map(responseReader: ResponseReader): Option = Option.invoke(responseReader)
}
