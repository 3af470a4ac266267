/*
 * Wraps one target object behind several callback interfaces (an RxJava Function and Predicate, a
 * Play services task listener and w3.a) so that a single class can serve many call sites. The
 * arity field picks the target type that apply and test cast to before calling invoke. A target
 * that does not match that choice throws a ClassCastException. The other two callbacks ignore
 * arity: a expects the target to be a Context, and onComplete expects it to be the application
 * object.
 */
package app.product

import android.content.Context
import app.catalog2.PageArgsLambda
import app.config.DispatchLambda
import app.config.ItemAction
import app.config.RequestMapper
import ok.ErrorLogger
import app.report.ErrorReporter
import app.rx.functions.ProductFunction
import app.rx.functions.WishlistCallback
import app.wishlist.WishlistActions
import app.wishlist.WishlistFunctions
import checkout.ClearCartHandler
import checkout.EqualityPredicate
import com.adjust.sdk.Adjust
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.wellarix.NestleApplication
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.io.IOException

class CallbackAdapter(
  @JvmField val target: Any?,
  @JvmField val arity: Int,
) : Function<Any?, Any?>, w3.a, Predicate<Any?>, OnCompleteListener<Any?> {

  /**
   * Validates the configuration before anything is built. A null e field fails first, then a null
   * or empty d string, and each throws IllegalArgumentException.
   */
  override fun a(configuration: c9.a): w3.b_2 {
    val context = target as Context
    val callback = configuration.e as v8.d_2?
    if (callback == null) {
      throw IllegalArgumentException("Must set a callback to create the configuration.")
    }
    val name = configuration.d as String?
    if (name == null || name.length == 0) {
      throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
    }
    // Both calls receive the same context, name, callback and two true flags. The result of c9.a
    // is discarded, and the value from x3.j_2 is returned.
    c9.a(context, name, callback, true, true)
    return x3.j_2(context, name, callback, true, true)
  }

  /**
   * Arity values without their own branch, such as 1, 2, 4 or 9, fall through to ProductFunction,
   * the same as 20 to 28.
   */
  override fun apply(t: Any?): Any? = when (arity) {
            0 -> (target as ItemHandler).invoke(t)
      3 -> (target as WishlistFunctions).invoke(t)
      5 -> (target as WishlistActions).invoke(t)
      6 -> (target as WishlistActions).invoke(t)
      7 -> (target as ClearCartHandler).invoke(t)
      8 -> (target as ClearCartHandler).invoke(t)
      10 -> (target as PageArgsLambda).invoke(t)
      13 -> (target as RequestMapper).invoke(t)
      14 -> (target as ItemAction).invoke(t)
      16 -> (target as ItemAction).invoke(t)
      17 -> (target as DispatchLambda).invoke(t)
      18 -> (target as ItemAction).invoke(t)
      20 -> (target as ProductFunction).invoke(t)
      21 -> (target as ProductFunction).invoke(t)
      22 -> (target as ProductFunction).invoke(t)
      23 -> (target as ProductFunction).invoke(t)
      24 -> (target as WishlistCallback).invoke(t)
      25 -> (target as ProductFunction).invoke(t)
      26 -> (target as WishlistCallback).invoke(t)
      27 -> (target as ProductFunction).invoke(t)
      28 -> (target as ProductFunction).invoke(t)
      else -> {
          (target as ProductFunction).invoke(t)
      }
  }

  /**
   * The target's result must be a Boolean or the cast throws. Arity values other than 4, 9 and 12
   * go to DispatchLambda, so 11 and the else branch behave alike.
   */
  override fun test(t: Any?): Boolean = when (arity) {
            4 -> (target as WishlistFunctions).invoke(t) as Boolean
      9 -> (target as EqualityPredicate).invoke(t) as Boolean
      11 -> (target as DispatchLambda).invoke(t) as Boolean
      12 -> (target as ItemAction).invoke(t) as Boolean
      else -> {
          (target as DispatchLambda).invoke(t) as Boolean
      }
  }

  override fun onComplete(task: Task<Any?>) {
    NestleApplication.koin
    val application = target as NestleApplication
    // A failed task does nothing, so no token is set and nothing is reported.
    if (task.isSuccessful) {
      try {
        // The task result is passed on as a nullable String. Any other type throws inside the try
        // and is reported through the same path as other exceptions.
        Adjust.setPushToken(task.result as String?, application.applicationContext)
      } catch (e: IOException) {
        ErrorLogger.instance
        ErrorReporter.report()
      } catch (e: Exception) {
        ErrorLogger.instance
        ErrorReporter.report()
      }
    }
  }
}
