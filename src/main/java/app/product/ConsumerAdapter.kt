/*
 * Adapts one target to an RxJava Consumer, with arity choosing the target type that the value is
 * cast to before it is passed on. The target's return value is discarded. Arity 13 routes into
 * BindingFunction, which lets a view or property binding serve as a subscriber.
 */
package app.product

import app.catalog2.DispatchLambda
import app.catalog2.EntryAction
import app.config.DispatchLambda as ConfigDispatchLambda
import app.config.ItemAction
import app.rx.functions.ErrorHandler
import app.rx.functions.ProductFunction
import app.rx.functions.WishlistCallback
import app.wishlist.StateHandler
import app.wishlist.WishlistActions
import app.wishlist.WishlistFunctions
import checkout.ClearCartHandler
import com.wellarix.NestleApplication
import io.reactivex.functions.Consumer

class ConsumerAdapter(
  @JvmField val target: Any?,
  @JvmField val arity: Int,
) : Consumer<Any?> {

  /**
   * Arity values of 29 or more, or below 0, reach the ErrorHandler branch.
   */
  override fun accept(t: Any?) {
    when (arity) {
      0 -> (target as CartRowItem).invoke(t)
      1 -> (target as ItemHandler).invoke(t)
      2 -> (target as ItemHandler).invoke(t)
      3 -> (target as ItemHandler).invoke(t)
      4 -> (target as WishlistActions).invoke(t)
      5 -> (target as WishlistActions).invoke(t)
      6 -> (target as StateHandler).invoke(t)
      7 -> (target as WishlistActions).invoke(t)
      8 -> (target as WishlistFunctions).invoke(t)
      9 -> (target as ClearCartHandler).invoke(t)
      10 -> (target as DispatchLambda).invoke(t)
      11 -> (target as EntryAction).invoke(t)
      12 -> {
        // the error is dropped
        target as ConfigDispatchLambda
        // The casts still throw ClassCastException if target or t has another type, so this branch
        // only checks types and does not use the value.
        t as Throwable?
      }
      13 -> (target as BindingFunction).invoke(t)
      14 -> {
        // the error is dropped
        target as ConfigDispatchLambda
        t as Throwable?
      }
      15 -> (target as ItemAction).invoke(t)
      16 -> (target as ItemAction).invoke(t)
      17 -> {
        // The application's koin property is read before the target runs.
        NestleApplication.koin
        (target as ConfigDispatchLambda).invoke(t)
      }
      18 -> (target as WishlistCallback).invoke(t)
      19 -> (target as WishlistCallback).invoke(t)
      20 -> (target as ProductFunction).invoke(t)
      21 -> (target as WishlistCallback).invoke(t)
      22 -> (target as ProductFunction).invoke(t)
      23 -> (target as WishlistCallback).invoke(t)
      24 -> (target as ProductFunction).invoke(t)
      25 -> (target as WishlistCallback).invoke(t)
      26 -> (target as ProductFunction).invoke(t)
      27 -> (target as WishlistCallback).invoke(t)
      28 -> (target as WishlistCallback).invoke(t)
      else -> (target as ErrorHandler).invoke(t)
    }
  }
}
