package r5

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction

/*
 * The R8 names of Conductor's Router and RouterTransaction under which the tab controllers call
 * them (name table: r5.u_2 = Router, r5.v = RouterTransaction).
 */

typealias u_2 = Router

/** `v(controller, null, null, null, false, -1)`: RouterTransaction.with(controller). */
fun v(controller: Controller, tag: String?, push: ControllerChangeHandler?, pop: ControllerChangeHandler?,
      attachedToRouter: Boolean, transactionIndex: Int): RouterTransaction =
    RouterTransaction.with(controller).tag(tag).pushChangeHandler(push).popChangeHandler(pop)
