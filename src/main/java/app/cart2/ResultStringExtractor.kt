/*
 * Reduces a string result to a plain String. A failure and a null success both give an empty
 * string, so callers cannot tell them apart.
 */
package app.cart2

import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError

internal object ResultStringExtractor : (Result<List<SdkError>, String?>) -> String { override fun invoke(value: Result<List<SdkError>, String?>): String = when (value) { is Result.Failure -> ""; is Result.Success -> value.value ?: "" } }
