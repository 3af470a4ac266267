/*
 * Wraps a message in a deferred call; a message that is not LoginOpen throws on invocation.
 */
package app.config

import app.webkey.ResponseFieldFactory
import me.dmdev.rxpm.navigation.NavigationMessage

object LoginOpenLambda {
    val invoke: (NavigationMessage) -> () -> Any? = { message ->
        {
            ResponseFieldFactory.create((message as LoginOpen).openedFrom)
        }
    }
}
