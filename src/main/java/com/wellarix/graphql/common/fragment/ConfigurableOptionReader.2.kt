/*
 * Builds a WishlistFragment.Configurable_option from a response reader through its invoke factory;
 * ConfigurableOptionItemReader applies it to each list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object WishlistFragmentConfigurableOptionReader : Function1<ResponseReader, WishlistFragment.Configurable_option> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Configurable_option {
    return WishlistFragment.Configurable_option.invoke(reader)
  }
}
