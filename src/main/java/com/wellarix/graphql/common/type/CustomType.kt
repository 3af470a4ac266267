/*
 * Maps the GraphQL ID scalar to kotlin.String for Apollo ScalarType lookups.
 */
package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.ScalarType as c0_2
import com.wellarix.graphql.*

enum class CustomType : c0_2 {
  ID {
    override fun className(): String = "kotlin.String"
    override fun typeName(): String = "ID"
  }
}
