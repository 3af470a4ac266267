package app.address

import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.analytics.Firebase
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.action
import me.dmdev.rxpm.command
import app.base.ErrorEvent as NavigationMessage
import me.dmdev.rxpm.widget.dialogControl
import org.koin.core.component.KoinComponent
import com.wellarix.data.system.ResourceProvider
import kotlin.LazyThreadSafetyMode
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class BasePresentationModel : PresentationModel(), KoinComponent {
  /**
   * Every relay event, whatever its value, is sent as FavouriteMarker.
   */
  open val eventRelay = action<Unit> {
    doOnNext { sendMessage2(ConstantResultLambda(it) as NavigationMessage) }
  }
  open val displayed = dialogControl<String, Unit>()
  val pendingState = dialogControl<String, Unit>()

  /**
   * The lookup is synchronized and resolved on first access, so it runs only once.
   */
  private val resourceProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinDependencyProvider(this, 0))

  private val analyticsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinDependencyProvider(this, 1))

  val firstSubject = ErrorSink(0)
  val secondSubject = ErrorSink(1)

  /**
   * Error consumer that shows the error's message in the `displayed` dialog, so it can be passed
   * as a callback; an Exception is also sent to Firebase's error tracking.
   */
  val messageSender: Consumer<Throwable> = Consumer { sendMessage(it.message ?: it.toString()); if (it is Exception) Firebase.registerException(it) }
  val errorHandler: Consumer<Throwable>
    get() = messageSender
  val emojiHolder = command<NavigationMessage>()

  val analytics: AdjustAnalytics
    get() = analyticsLazy.value as AdjustAnalytics

  val resourceProvider: ResourceProvider
    get() = resourceProviderLazy.value as ResourceProvider

  @JvmName("analyticsOf")
  fun getAnalytics(): AdjustAnalytics = analytics

  fun adjustAnalytics(): AdjustAnalytics = analytics

  /**
   * Keeps the subscription until the presentation model is destroyed.
   */
  fun addDisposable(disposable: Disposable) {
    disposable.untilDestroy()
  }

  fun track(disposable: Disposable) = addDisposable(disposable)

  fun disposeOnCleared(disposable: Disposable) = addDisposable(disposable)

  @JvmName("untilDestroyOf")
  fun untilDestroy(disposable: Disposable) = addDisposable(disposable)

  fun sendMessage2(message: NavigationMessage) {
    emojiHolder.consumer.accept(message)
  }

  fun sendNavigationMessage(message: NavigationMessage) {
    sendMessage2(message)
  }

  fun sendMessage(message: NavigationMessage) {
    sendMessage2(message)
  }

  fun sendMessage(errorText: String) {
    displayed.show(errorText)
  }

  /** Sends a navigation message up to the nearest handler. */
  fun navigate(message: NavigationMessage) = sendMessage2(message)

  /** Keeps this subscription until the presentation model is destroyed. */
  fun Disposable.autoWired() = untilDestroy()

  /** Keeps this subscription until the presentation model is destroyed. */
  fun Disposable.addTo() = untilDestroy()
}
