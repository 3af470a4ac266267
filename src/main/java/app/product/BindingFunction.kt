/*
 * Adapts one function reference class to many one-argument bindings: each instance pairs a
 * receiver with an integer kind, and invoke casts the receiver and the argument to the types that
 * kind expects before making a single call. Most kinds push a value into a view (text, text
 * colour, progress, quantity, refresh state) or into a mutable property. Kind 12 rebuilds a
 * variant colour picker, and kind 28 starts a suspending call. Each instance must be built with a
 * receiver whose type matches its kind, because a mismatch only shows up as a ClassCastException
 * on the first invoke.
 */
package app.product

import android.widget.RadioGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.wellarix.domain.catalog.ModelLink
import com.wellarix.ui.base.widget.AddToBasketButton
import app.binding.MachineInfoBinding
import app.config.ProductDetailViewModel
import app.base.ErrorEvent
import app.flow.CheckoutFlow
import android.graphics.Color
import app.calendar.style.ColorRadioButton
import io.reactivex.functions.Consumer
import kotlin.reflect.KMutableProperty0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class BindingFunction : FunctionReferenceImpl, Function1<Any?, Any?> {

  /**
   * Selects the branch that invoke runs; it is set once at construction and never changes.
   */
  @JvmField
  val kind: Int

  constructor(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    kind: Int,
  ) : super(arity, receiver, owner, name, signature, flags) {
    this.kind = kind
  }

  /**
   * Derives the reflective owner, name and signature from kind: 28 describes flowProcessing on
   * CheckoutFlow, and 3, 7, 8, 11, 16 and 17 describe setText on TextView. Every other kind, for
   * example 5, describes setTextColor on TextView. These values only describe the reference, and
   * invoke picks its call from kind alone.
   */
  constructor(receiver: Any?, kind: Int) : super(
    1,
    receiver,
    when (kind) {
        28 -> CheckoutFlow::class.java
        else -> TextView::class.java
    },
    if (kind == 28) "flowProcessing" else if ((kind == 3) || (kind == 7) || (kind == 8) || (kind == 11) || (kind == 16) || ((kind == 17)) ) "setText" else "setTextColor",
    if (kind == 28) "flowProcessing(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;" else if ((kind == 3) || (kind == 7) || (kind == 8) || (kind == 11) || (kind == 16) || ((kind == 17)) ) "setText(Ljava/lang/CharSequence;)V" else "setTextColor(I)V",
    0,
  ) {
    this.kind = kind
  }

  /**
   * Returns Unit for the setter branches and the suspending call's outcome for kind 28. A kind
   * above 28 or below 0 falls to the MaterialButton setText branch.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
              0 -> (receiver as KMutableProperty0<Any?>).set(p1 as Boolean)
      1 -> (receiver as TextView).setTextColor((p1 as Int))
      2 -> (receiver as KMutableProperty0<Any?>).set(p1 as Boolean)
      3 -> (receiver as TextView).setText(p1 as CharSequence?)
      4 -> (receiver as KMutableProperty0<Any?>).set(p1 as Boolean)
      5 -> (receiver as AddToBasketButton).setProgress((p1 as Boolean))
      6 -> (receiver as KMutableProperty0<Any?>).set(p1 as String)
      7 -> (receiver as TextView).setText(p1 as CharSequence?)
      8 -> (receiver as TextView).setText(p1 as CharSequence?)
      9 -> (receiver as KMutableProperty0<Any?>).set(p1 as Boolean)
      10 -> (receiver as KMutableProperty0<Any?>).set(p1 as Boolean)
      11 -> (receiver as TextView).setText(p1 as CharSequence?)
      12 -> {
          // Clearing the group first means that repeated emissions replace the buttons instead of
          // adding to them.
          val links = p1 as List<*>
          val fragment = receiver as ProductDetailFragment
          ((fragment.binding() as MachineInfoBinding).variantSelector.group as RadioGroup).removeAllViews()
          for (item in links) {
              val link = item as ModelLink
              // Color.parseColor throws IllegalArgumentException on a malformed hex string, which
              // stops the loop with the group only partly filled.
              val mainColor = Color.parseColor(link.colorHex)
              // The !! throws if the fragment is not attached to an activity.
              val button = ColorRadioButton(fragment.activity!!)
              button.tag = link.variantId
              // The button is then inserted at index 0, which reverses the order: links A, B, C
              // end up shown as C, B, A.
              button.setMainColor(mainColor)
              ((fragment.binding() as MachineInfoBinding).variantSelector.group as RadioGroup).addView(button, 0)
              // the currently selected variant gets checked
              val selected = (fragment.presentationModel as ProductDetailPresentationModel).selectedModel.currentValue() as ModelLink?
              if (selected != null && link.variantId == selected.variantId) {
                  // The selected model is read again for every link, and only a button whose
                  // variantId matches it is clicked.
                  button.performClick()
              }
          }
          Unit
      }
      13 -> (receiver as AddToBasketButton).setQuantity((p1 as Int))
      14 -> (receiver as AddToBasketButton).setProgress((p1 as Boolean))
      15 -> (receiver as KMutableProperty0<Any?>).set(p1 as String)
      16 -> (receiver as TextView).setText(p1 as CharSequence?)
      17 -> (receiver as TextView).setText(p1 as CharSequence?)
      // Forwards a possibly null error to an RxJava Consumer.
      18 -> (receiver as Consumer<Any?>).accept(p1 as Throwable?)
      19 -> (receiver as SwipeRefreshLayout).setRefreshing((p1 as Boolean))
      20 -> (receiver as KMutableProperty0<Any?>).set(p1 as Boolean)
      21 -> (receiver as KMutableProperty0<Any?>).set(p1 as Boolean)
      22 -> (receiver as KMutableProperty0<Any?>).set(p1 as Boolean)
      23 -> (receiver as ProductDetailViewModel).sendMessage((p1 as ErrorEvent))
      24 -> (receiver as KMutableProperty0<Any?>).set(p1 as Boolean)
      25 -> (receiver as MaterialButton).setText(p1 as CharSequence?)
      26 -> (receiver as TextView).setText(p1 as CharSequence?)
      27 -> (receiver as TextView).setText(p1 as CharSequence?)
      28 -> {
          // runs the suspending call with the given continuation
          val flow: suspend () -> Any? = (receiver as CheckoutFlow)::flowProcessing
          // If flowProcessing finishes without suspending, its result comes back directly.
          // Otherwise the suspended marker comes back and the continuation is resumed later.
          flow.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
      }
      else -> {
          (receiver as MaterialButton).setText(p1 as CharSequence?)
      }
  }
}
