package app.config

import com.wellarix.data.gateway.PageKey
import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * No arguments; the page key is always PageKey.TERMS.
 */
class TermsOpen : NavigationMessage {
    val pageKey: PageKey = PageKey.TERMS
}
