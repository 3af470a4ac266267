package com.wellarix.graphql.common.type

import x4.p_2
import z4.c_2
import z4.f_2

/**
 * An input object pairing an option ID with its entered value.
 *
 * @param uid The ID of the option.
 * @param value The value entered for the option.
 */
data class EnteredOptionInput(
  val uid: kotlin.String,
  val `value`: kotlin.String,
) : p_2 {
  fun marshaller(): c_2 = object : c_2 {
    override fun marshal(writer: f_2) {
      // Both fields are non-null and always written; uid is tagged with CustomType.ID, value is a
      // plain string.
      writer.k("uid", CustomType.ID, this@EnteredOptionInput.uid)
      writer.a("value", this@EnteredOptionInput.value)
    }
  }
}
