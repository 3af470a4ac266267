/*
 * Bundles a controller with an optional tag, optional push and pop change handlers, an attached
 * flag and a stack index. The tag and handler setters throw a RuntimeException once attached is
 * true, so all configuration through them has to happen before the transaction is marked attached.
 * resolvePushHandler then picks the effective push handler.
 */
package app.core.dispatch

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler

class RouterTransaction(
  controller: Controller,
  tag: String?,
  pushHandler: ControllerChangeHandler?,
  popHandler: ControllerChangeHandler?,
  attached: Boolean,
  stackIndex: Int
) {

  @JvmField
  var pushHandler: ControllerChangeHandler?
  @JvmField
  var popHandler: ControllerChangeHandler?
  @JvmField
  var tag: String?
  val controller: Controller
  var attached: Boolean
  var stackIndex: Int

  fun setTag(tag: String?) {
    // Example: a transaction constructed with attached = true throws on the first setTag call,
    // whatever tag is passed; setPushHandler and setPopHandler apply the same guard.
    if (attached) {
      throw RuntimeException(RouterTransaction::class.java.simpleName + "s can not be modified after being added to a Router.")
    }
    this.tag = tag
  }

  fun setPushHandler(pushHandler: ControllerChangeHandler?) {
    if (attached) {
      throw RuntimeException(RouterTransaction::class.java.simpleName + "s can not be modified after being added to a Router.")
    }
    this.pushHandler = pushHandler
  }

  fun setPopHandler(popHandler: ControllerChangeHandler?) {
    if (attached) {
      throw RuntimeException(RouterTransaction::class.java.simpleName + "s can not be modified after being added to a Router.")
    }
    this.popHandler = popHandler
  }

  // A push handler set on the controller itself takes precedence over this transaction's.
  fun resolvePushHandler(): ControllerChangeHandler? {
    val overriddenPushHandler = controller.overriddenPushHandler
    // The result is null only when the controller has no override and this transaction stored no
    // push handler.
    return overriddenPushHandler ?: pushHandler
  }

  init {
    this.controller = controller
    this.tag = tag
    this.pushHandler = pushHandler
    this.popHandler = popHandler
    this.attached = attached
    this.stackIndex = stackIndex
  }
}
