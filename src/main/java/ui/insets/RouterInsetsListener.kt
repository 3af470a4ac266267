package ui.insets

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler

/**
 * Asks for the window insets again whenever a router shows another screen, so the new screen's
 * views get them. All instances are equal: a router needs only one.
 */
class RouterInsetsListener : ControllerChangeHandler.ControllerChangeListener {

    override fun onChangeStarted(
        to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler
    ) {}

    override fun onChangeCompleted(
        to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler
    ) {
        to?.view?.let { ViewCompat.requestApplyInsets(it) }
    }

    override fun equals(other: Any?): Boolean = other is RouterInsetsListener

    override fun hashCode(): Int = RouterInsetsListener::class.hashCode()
}
