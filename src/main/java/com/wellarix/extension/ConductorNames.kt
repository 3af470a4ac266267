package com.wellarix.extension

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction

/*
 * The R8 names of Conductor's Router and RouterTransaction members that RouterExtensions calls
 * (name table: r5.u_2 / app.core.dispatch.u_2 = Router, v = RouterTransaction).
 */

/** `v(controller, null, null, null, false, -1)`: RouterTransaction.with(controller). */
fun v(controller: Controller, tag: String?, push: ControllerChangeHandler?, pop: ControllerChangeHandler?,
      attachedToRouter: Boolean, transactionIndex: Int): RouterTransaction =
    RouterTransaction.with(controller).tag(tag).pushChangeHandler(push).popChangeHandler(pop)

/** RouterTransaction.tag(tag). */
fun RouterTransaction.d(tag: String?): RouterTransaction = tag(tag)

/** RouterTransaction.pushChangeHandler(handler). */
fun RouterTransaction.c(handler: ControllerChangeHandler?): RouterTransaction = pushChangeHandler(handler)

/** RouterTransaction.popChangeHandler(handler). */
fun RouterTransaction.a(handler: ControllerChangeHandler?): RouterTransaction = popChangeHandler(handler)

/** The transaction's controller. */
val RouterTransaction.a: Controller get() = controller

/** The transaction's tag. */
val RouterTransaction.b: String? get() = tag()

/** Router.getBackstack(). */
fun Router.d(): List<RouterTransaction> = backstack

/** The router's backstack, in order (the obfuscated Backstack field). */
val Router.a_2: List<RouterTransaction> get() = backstack

/** Router.setBackstack(backstack, changeHandler). */
fun Router.M(backstack: List<RouterTransaction>, changeHandler: ControllerChangeHandler?) =
    setBackstack(backstack, changeHandler)

/** Router.pushController(transaction). */
fun Router.E(transaction: RouterTransaction) = pushController(transaction)

/** Router.popCurrentController(). */
fun Router.z(): Boolean = popCurrentController()

/** Router.popToTag(tag). */
fun Router.B(tag: String): Boolean = popToTag(tag)

/** Router.replaceTopController(transaction). */
fun Router.I(transaction: RouterTransaction) = replaceTopController(transaction)

/** Router.setRoot(transaction). */
fun Router.N(transaction: RouterTransaction) = setRoot(transaction)
