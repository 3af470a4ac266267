package app.address

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.system.ResourceProvider
import kotlin.LazyThreadSafetyMode
import app.di.ResultStatus
import app.di.SnackbarHelper
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.base.ParentResolver
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import io.reactivex.android.schedulers.AndroidSchedulers
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.base.PmController
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.passTo
import me.dmdev.rxpm.widget.DialogControl
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class BaseBindingFragment<PM : PresentationModel, B : ViewBinding>(
    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B,
    args: Bundle? = null
) : PmController<PM>(args), KoinComponent {
  private var bindingOrNull: B? = null
  val binding: B
    get() = getBinding()
  val analytics: AdjustAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<AdjustAnalytics>()
  }
  val adjustAnalytics: AdjustAnalytics
    get() = analytics
  val koin: Koin
    @JvmName("koinOf") get() = getKoin()
  val resourceProvider: ResourceProvider = get<ResourceProvider>()

  @JvmName("analyticsOf")
  fun getAnalytics(): AdjustAnalytics = analytics

  init {
    retainViewMode = RetainViewMode.RETAIN_DETACH
    addLifecycleListener(object : Controller.LifecycleListener() {
      override fun onChangeStart(
          controller: Controller, changeHandler: ControllerChangeHandler,
          changeType: ControllerChangeType
      ) {
        when(changeType) {
          ControllerChangeType.POP_ENTER, ControllerChangeType.PUSH_ENTER -> {
            shouldKeyboardShowOnEnter
          }
          else -> {}
        }
      }

      override fun postAttach(controller: Controller, view: View) {
        ViewCompat.requestApplyInsets(view)
        if (shouldKeyboardShowOnEnter) {
        }
      }

      override fun postDestroyView(controller: Controller) {
        // The binding is cleared here as well, so getBinding throws afterwards.
        bindingOrNull = null
      }
    })
  }

  override fun onBindPresentationModel(pm: PM) {
    bindBasePresentationModel(pm as BasePresentationModel)
  }
  open val shouldKeyboardShowOnEnter: Boolean
    get() = false

  abstract fun onBindPresentationModel(view: View, pm: PM)

  private fun bindBasePresentationModel(pm: BasePresentationModel) {
    // view!! throws if this is called while no view is attached.
    @Suppress("UNCHECKED_CAST")
    onBindPresentationModel(view!!, pm as PM)
    // Navigation messages of the presentation model go up to the nearest handler.
    pm.emojiHolder bindTo { ParentResolver(this, 1).dispatch(it) }

    val displayed = pm.displayed
    var displayedDialog: Dialog? = null
    // At most one dialog per stream is shown. Each new value replaces the previous dialog, and a
    // non-String value only closes it.
    val closeDisplayedDialog = {
      displayedDialog?.setOnDismissListener(null)
      displayedDialog?.dismiss()
      displayedDialog = null
    }
    // Values arrive on the main thread. doFinally closes the dialog when the subscription
    // ends, so no dialog outlives it.
    val displayedDisposable = displayed.displayed.observable
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { closeDisplayedDialog() }
        .subscribe { display ->
          closeDisplayedDialog()
          // The view may be gone when a value arrives, and then no dialog is shown.
          val context = view?.context
          if (display is DialogControl.Display.Displayed<*> && context != null) {
            displayedDialog = AlertDialog.Builder(context)
                .setMessage(display.data as String)
                // closed by the customer, the message is over: a new binding does not show it again
                .setOnDismissListener { displayed.dismiss() }
                .show()
          }
        }
    with(pm) { displayedDisposable.untilUnbind() }

    val pendingState = pm.pendingState
    var pendingDialog: Dialog? = null
    val closePendingDialog = {
      pendingDialog?.dismiss()
      pendingDialog = null
    }
    // Same pattern as above for pendingState, with a dialog of its own.
    val pendingDisposable = pendingState.displayed.observable
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { closePendingDialog() }
        .subscribe { display ->
          closePendingDialog()
          val context = view?.context
          if (display is DialogControl.Display.Displayed<*> && context != null) {
            pendingDialog = AlertDialog.Builder(context)
                .setMessage(display.data as String)
                .show()
          }
        }
    with(pm) { pendingDisposable.untilUnbind() }
  }

  open fun onViewCreated(view: View, savedViewState: Bundle?) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets -> insets }
    onInitView(view, savedViewState)
  }

  /**
   * Sets up the views once they are created (lists, adapters); the binding is ready here.
   */
  open fun onInitView(view: View, savedViewState: Bundle?) {
  }

  override fun createView(
    inflater: LayoutInflater,
    container: ViewGroup,
    savedViewState: Bundle?
  ): View {
    // Passing false leaves attaching the root to the container to the caller.
    this.bindingOrNull = bindingInflater.invoke(inflater, container, false)
    (getBinding().root as? ViewGroup)?.isClickable = true
    return getBinding().root.apply {
      onViewCreated(this, savedViewState)
    }
  }

  override fun onDestroyView(view: View) {
    super.onDestroyView(view)
    bindingOrNull = null
  }

  /**
   * Valid only between l and n or the listener's i. Outside that window it throws.
   */
  @JvmName("bindingOf")
  fun getBinding(): B {
    return bindingOrNull ?: throw IllegalStateException("Must only access binding while fragment is attached!")
  }

  override fun handleBack(): Boolean {
    // Back is always consumed here: Unit goes to the presentation model's eventRelay instead.
    Unit passTo (presentationModel as BasePresentationModel).eventRelay
    return true
  }

  fun requireBinding(): B = getBinding()

  @JvmName("presentationModelOf")
  fun getPresentationModel(): PM = presentationModel

  /**
   * The activity this screen is attached to; throws when it is not attached.
   */
  fun requireContext(): Context = activity ?: throw IllegalStateException("Controller $this not attached to an activity.")

  fun requireArguments(): Bundle = args

  /**
   * Runs when the controller is destroyed, after its presentation model.
   */
  open fun runLocked() {
  }

  override fun onDestroy() {
    super.onDestroy()
    runLocked()
  }

  open fun showError(view: View, type: ResultStatus, message: String) {
    SnackbarHelper.show(view, type, message)
  }

  /** The last value of each one-time state (a message, the Google Pay request) that this screen handled. */
  private val handled = mutableMapOf<State<*>, Any?>()

  /**
   * [handle] for each new value of [state], bound anew on each bind: a state gives its last value again to a new
   * binding (back from the background or a page pushed over this screen), and a value handled already is not shown or
   * asked again.
   */
  protected fun <T> once(state: State<T>, handle: (T) -> Unit): (T) -> Unit {
    var replayed = handled[state]
    return { value ->
      if (value !== replayed) {
        handled[state] = value
        handle(value)
      }
      replayed = null
    }
  }
}
