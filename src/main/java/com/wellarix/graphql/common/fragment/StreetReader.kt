/*
 * Reads one list element as a String by returning the ListItemReader's b result.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object StreetReader : (l_2) -> String {
  override operator fun invoke(reader: l_2): String = reader.b()
}
