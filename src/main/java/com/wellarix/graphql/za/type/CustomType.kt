package com.wellarix.graphql.za.type

import x4.c0_2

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
