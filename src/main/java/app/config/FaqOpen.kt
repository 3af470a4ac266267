/*
 * Message without arguments whose page key is always FAQ.
 */
package app.config

import com.wellarix.data.gateway.PageKey
import app.base.ErrorEvent as NavigationMessage

class FaqOpen : NavigationMessage {
    val pageKey: PageKey = PageKey.FAQ
}
