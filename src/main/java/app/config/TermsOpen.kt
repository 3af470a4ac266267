/*
 * Message without arguments whose page key is always TERMS.
 */
package app.config

import com.wellarix.data.gateway.PageKey
import app.base.ErrorEvent as NavigationMessage

class TermsOpen : NavigationMessage {
    val pageKey: PageKey = PageKey.TERMS
}
