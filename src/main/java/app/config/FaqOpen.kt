package app.config

import com.wellarix.data.gateway.PageKey
import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Takes no arguments; the page key is always PageKey.FAQ.
 */
class FaqOpen : NavigationMessage {
    val pageKey: PageKey = PageKey.FAQ
}
