package com.wellarix.graphql.ma.type

import x4.c0_2

enum class CustomType : c0_2 {
  ID {
    override fun typeName(): String = "ID"

    // The ID scalar is carried as a Kotlin String.
    override fun className(): String = "kotlin.String"
  }
}
