/*
 * Either a Failure carrying an error or a Success carrying a value.
 */
package com.wellarix.magentographql.core

sealed class Result<out Error, out Value> {
    data class Failure<Error>(val error: Error): Result<Error, Nothing>()
    data class Success<Value>(val value: Value): Result<Nothing, Value>()
}
