/*
 * Two fixed operation kinds, each with its lowercase keyword.
 */
package com.wellarix.magentographql.core

sealed class OperationType(val name: String) {
    object Query: OperationType("query")
    object Mutation: OperationType("mutation")
}
