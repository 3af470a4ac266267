/*
 * Calls the ListItemWriter's b method once for each street string, in list order. A null list or
 * an empty list makes no calls.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object StreetListWriter : (List<String>?, o_2) -> Unit {
  override operator fun invoke(list: List<String>?, listItemWriter: o_2) {
    list?.forEach { (listItemWriter as c_2).b(it) }
  }
}
