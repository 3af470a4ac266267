package app.errors

import app.config.R
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.exceptions.WellarixException
import java.io.IOException

/** The text shown for this failure: the network message for I/O failures, else its user message (own message). */
fun Throwable.toErrorMessage(resources: ResourceProvider): String = when {
    this is IOException -> resources.getString(R.string.wellarix_error_network_request)
    shownText.isNullOrBlank() -> resources.getString(R.string.common_error)
    else -> shownText!!
}

// The app's exceptions keep the server's text in userMessage; their message stays null.
private val Throwable.shownText: String? get() = (this as? WellarixException)?.userMessage ?: message
