/*
 * Stateless singleton wrapping this package's ProductShortFragment.invoke as a (ResponseReader) ->
 * ProductShortFragment function for use as a reader lambda.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductFragmentsProductShortFragmentReader : (ResponseReader) -> ProductShortFragment {
  override fun invoke(reader: ResponseReader): ProductShortFragment =
      ProductShortFragment.invoke(reader)
}
