package app.config

import com.wellarix.data.gateway.PageKey
import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * No arguments; the page key is always PageKey.CONDITIONS.
 */
class ConditionsOpen : NavigationMessage {
    val pageKey: PageKey = PageKey.CONDITIONS
}
