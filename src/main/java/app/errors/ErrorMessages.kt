package app.errors

import app.config.R
import com.wellarix.data.system.ResourceProvider
import java.io.IOException

/** The text shown for this failure: the network message for I/O failures, else its own message. */
fun Throwable.toErrorMessage(resources: ResourceProvider): String = when {
    this is IOException -> resources.getString(R.string.wellarix_error_network_request)
    message.isNullOrBlank() -> resources.getString(R.string.common_error)
    else -> message!!
}
