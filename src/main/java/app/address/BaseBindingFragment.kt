package app.address

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.system.ResourceProvider
import kotlin.LazyThreadSafetyMode
import app.di.ResultStatus
import app.di.SnackbarHelper

abstract class BaseBindingFragment(
    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> f4.a,
    args: Bundle? = null
) : dj.c_2(args), xj.a {
  private var binding: f4.a? = null
  val analytics: AdjustAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().a_2.d.a(null, null, AdjustAnalytics::class)
  }
  val resourceProvider: ResourceProvider = getKoin().a_2.d.a(null, null, ResourceProvider::class)

  init {
    retainViewMode = r5.i_2.RETAIN_DETACH
    addLifecycleListener(object : r5.h_2() {
      override fun a(
          controller: r5.j_2, changeHandler: r5.m,
          changeType: r5.n
      ) {
        when(changeType) {
          r5.n.POP_ENTER, r5.n.PUSH_ENTER -> {
            shouldKeyboardShowOnEnter
          }
          else -> {}
        }
      }

      override fun f(controller: r5.j_2, view: View) {
        k2.j0_2.c(view)
        if (shouldKeyboardShowOnEnter) {
        }
      }

      override fun i(controller: r5.j_2) {
        // The binding is cleared here as well, so getBinding throws afterwards.
        binding = null
      }
    })
  }

  override fun onBindPresentationModel(pm: cj.i_2) {
    onBindPresentationModel(pm as BasePresentationModel)
  }
  open val shouldKeyboardShowOnEnter: Boolean
    get() = false

  abstract fun onBindPresentationModel(view: View, pm: BasePresentationModel)

  fun onBindPresentationModel(pm: BasePresentationModel) {
    // view!! throws if this is called while no view is attached.
    onBindPresentationModel(view!!, pm)

    val displayed = pm.displayed
    var displayedDialog: Dialog? = null
    // At most one dialog per stream is shown. Each new value replaces the previous dialog, and a
    // non-String value only closes it.
    val closeDisplayedDialog = {
      displayedDialog?.dismiss()
      displayedDialog = null
    }
    // Values arrive on the eh.b_2 scheduler. doFinally closes the dialog when the subscription
    // ends, so no dialog outlives it.
    val displayedDisposable = displayed.s.a()
        .observeOn(eh.b_2.a())
        .doFinally { closeDisplayedDialog() }
        .subscribe { display ->
          closeDisplayedDialog()
          // The view may be gone when a value arrives, and then no dialog is shown.
          val context = view?.context
          if (display is String && context != null) {
            displayedDialog = AlertDialog.Builder(context)
                .setMessage(display)
                .show()
          }
        }
    displayed.C(displayedDisposable)

    val pendingState = pm.pendingState
    var pendingDialog: Dialog? = null
    val closePendingDialog = {
      pendingDialog?.dismiss()
      pendingDialog = null
    }
    // Same pattern as above for pendingState, with a dialog of its own.
    val pendingDisposable = pendingState.s.a()
        .observeOn(eh.b_2.a())
        .doFinally { closePendingDialog() }
        .subscribe { display ->
          closePendingDialog()
          val context = view?.context
          if (display is String && context != null) {
            pendingDialog = AlertDialog.Builder(context)
                .setMessage(display)
                .show()
          }
        }
    pendingState.C(pendingDisposable)
  }

  open fun onViewCreated(view: View, savedViewState: Bundle?) {
    k2.l0_2.u(view) { _, insets -> insets }
  }

  override fun l(
    inflater: LayoutInflater,
    container: ViewGroup,
    savedViewState: Bundle?
  ): View {
    // Passing false leaves attaching the root to the container to the caller.
    this.binding = bindingInflater.invoke(inflater, container, false)
    (getBinding() as? ViewGroup)?.isClickable = true
    return getBinding().root.apply {
      onViewCreated(this, savedViewState)
    }
  }

  override fun n(view: View) {
    binding = null
  }

  /**
   * Valid only between l and n or the listener's i. Outside that window it throws.
   */
  fun getBinding(): f4.a {
    return binding ?: throw IllegalStateException("Must only access binding while fragment is attached!")
  }

  override fun handleBack(): Boolean {
    // Back is always consumed here: Unit goes to the presentation model's eventRelay instead.
    ja.t1_2.J(Unit, (presentationModel as BasePresentationModel).eventRelay)
    return true
  }

  open fun showError(view: View, type: ResultStatus, message: String) {
    SnackbarHelper.show(view, type, message)
  }
}
