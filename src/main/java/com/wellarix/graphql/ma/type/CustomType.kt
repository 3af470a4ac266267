/*
 * Maps the GraphQL ID scalar to kotlin.String in generated code.
 */
package com.wellarix.graphql.ma.type

import com.apollographql.apollo.api.ScalarType as c0_2
import com.wellarix.graphql.*

enum class CustomType : c0_2 {
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  }
}
