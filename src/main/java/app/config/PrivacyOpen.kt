/*
 * Message without arguments whose page key is always PRIVACY.
 */
package app.config

import com.wellarix.data.gateway.PageKey
import app.base.ErrorEvent as NavigationMessage

class PrivacyOpen : NavigationMessage {
    val pageKey: PageKey = PageKey.PRIVACY
}
