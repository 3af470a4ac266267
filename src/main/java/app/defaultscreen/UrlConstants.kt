package app.defaultscreen

import android.net.Uri
import com.wellarix.magentographql.core.Config

/**
 * Where the shop's web pages are: the host of the shop's base URL and the store code as the first
 * path segment.
 */
object UrlConstants {
    val authority: String get() = Uri.parse("https://" + Config.url.removePrefix("https://").removePrefix("http://")).encodedAuthority ?: ""

    val basePath: String get() = Config.store
}
