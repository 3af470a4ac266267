/*
 * Exposes Bundle_option's invoke function as a singleton Function1 object, so it can be passed
 * wherever a nested-object reader is expected.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Bundle_option
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object BundleOptionReader : Function1<ResponseReader, Bundle_option> {
  override operator fun invoke(reader: ResponseReader): Bundle_option = Bundle_option.invoke(reader)
}
