package com.wellarix.graphql.za.type

import com.apollographql.apollo.api.ScalarType as c0_2
import com.wellarix.graphql.*

// Custom GraphQL scalars and the Kotlin classes they map to.
enum class CustomType : c0_2 {
  /**
   * The GraphQL ID scalar is handled as a Kotlin String.
   */
  ID {
    override fun className(): String = "kotlin.String"
    override fun typeName(): String = "ID"
  };
}
