package app.cart2

import com.wellarix.magentographql.core.Result

/**
 * Failure and a null success both give "", so callers cannot tell them apart.
 */
internal object ResultStringExtractor : (Result<String?>) -> String { override fun invoke(value: Result<String?>): String = when (value) { is Result.Failure -> ""; is Result.Success -> value.value ?: "" } }
