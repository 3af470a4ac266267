/*
 * Maps custom GraphQL scalars to Kotlin classes. Its single constant, ID, maps to kotlin.String
 * through typeName() and className().
 */
package com.wellarix.graphql.ae.type

import com.apollographql.apollo.api.ScalarType as c0_2
import com.wellarix.graphql.*

enum class CustomType : c0_2 {
  /**
   * A custom type for type `ID`
   */
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  };

  abstract override fun className(): String

  abstract override fun typeName(): String
}
