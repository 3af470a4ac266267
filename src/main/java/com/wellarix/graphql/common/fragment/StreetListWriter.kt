package com.wellarix.graphql.common.fragment

import app.response.c_2
import z4.o_2

internal object StreetListWriter : (List<String>?, o_2) -> Unit {
  override operator fun invoke(list: List<String>?, listItemWriter: o_2) {
    // A null list writes nothing. Otherwise elements are written in list order.
    list?.forEach { (listItemWriter as c_2).b(it) }
  }
}
