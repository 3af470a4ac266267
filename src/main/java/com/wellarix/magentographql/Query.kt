package com.wellarix.magentographql

import kotlinx.serialization.Serializable

/**
 * The JSON body of a GraphQL request.
 */
@Serializable
data class Query(val query: String)
