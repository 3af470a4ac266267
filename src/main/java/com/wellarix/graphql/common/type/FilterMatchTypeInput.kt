package com.wellarix.graphql.common.type

import x4.o_2
import x4.p_2
import z4.c_2
import z4.f_2

/**
 * FilterMatchTypeInput specifies the filter to use on a request
 *
 * @param match the value to match
 */
data class FilterMatchTypeInput(
  val match: o_2<kotlin.Any?> = o_2(null, false),
) : p_2 {
  fun marshaller(): c_2 = object : c_2 {
    override fun marshal(writer: f_2) {
      // Written only when b is true; an a_2 that is not a String throws ClassCastException.
      if (this@FilterMatchTypeInput.match.b) {
        writer.a("match", this@FilterMatchTypeInput.match.a_2 as kotlin.String?)
      }
    }
  }
}
