package com.wellarix.graphql.ma.type

import x4.p_2
import z4.c_2
import z4.f_2

data class CustomerAddressAttributeInput(
  /**
   * Attribute code
   */
  val attribute_code: String,
  /**
   * Attribute value
   */
  val `value`: String
) : p_2 {
  /**
   * Both fields are required and always written; neither can be omitted or sent as null.
   */
  override fun marshaller(): c_2 = object : c_2 {
    override fun marshal(writer: f_2) {
      writer.a("attribute_code", attribute_code)
      writer.a("value", `value`)
    }
  }
}
