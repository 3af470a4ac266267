package com.wellarix.magentographql.core

/**
 * Like map, but the new value may be null; used to take one part out of a reply container.
 */
internal inline fun <Error, Value, NewValue> Result<Error, Value>.mapValue(
    transform: (Value) -> NewValue
): Result<Error, NewValue> = when (this) {
    is Result.Failure -> Result.Failure(error = error)
    is Result.Success -> Result.Success(transform(value))
}
