/*
 * Extension functions that turn results and DataContainer replies into Result values.
 */
package com.wellarix.magentographql.core

import com.wellarix.magentographql.helper.DataContainer
import kotlin.reflect.full.memberProperties

/**
 * Failures pass through with the same error; only a Success runs transform.
 */
fun <Error, Value, NewValue : Any> Result<Error, Value>.map(
    transform: (Value) -> NewValue
): Result<Error, NewValue> = when (this) {
    is Result.Failure -> Result.Failure(error = error)
    is Result.Success -> Result.Success(transform(value))
}

internal inline fun <reified Value : Any> DataContainer<Value>.toResult(): Result<List<SdkError>, Value> = this
    .run {
        // Data counts only when its type has properties and at least one reads non-null. Data
        // whose properties are all null falls through to errors, then to one Unknown failure.
        data?.takeIf { value ->
            Value::class.memberProperties.isNotEmpty() && Value::class.memberProperties.any {
                val property = it.call(value)
                property != null
            }
        }
    }
    ?.let { Result.Success(it) }
    ?: errors?.takeIf { it.isNotEmpty() }
        ?.map { SdkError.GqlError(it.message) }
        ?.let { Result.Failure(it) }
    ?: Result.Failure(listOf(SdkError.Unknown("something went wrong formatting")))
