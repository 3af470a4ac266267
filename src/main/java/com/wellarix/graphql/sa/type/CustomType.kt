/*
 * Binds the GraphQL ID scalar to kotlin.String, the class Apollo maps its values to.
 */
package com.wellarix.graphql.sa.type

import com.apollographql.apollo.api.ScalarType as c0_2
import com.wellarix.graphql.*

enum class CustomType : c0_2 {
  ID {
    override fun typeName(): String = "ID"
    override fun className(): String = "kotlin.String" // name of the mapped class
  }
}
