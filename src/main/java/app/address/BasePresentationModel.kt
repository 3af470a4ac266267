package app.address

import com.wellarix.data.analytics.AdjustAnalytics
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.action
import me.dmdev.rxpm.command
import me.dmdev.rxpm.navigation.NavigationMessage
import me.dmdev.rxpm.widget.dialogControl
import org.koin.core.component.KoinComponent
import com.wellarix.data.system.ResourceProvider
import kotlin.LazyThreadSafetyMode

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
   * sendMessage2 in function form, so it can be passed as a callback.
   */
  val messageSender: (NavigationMessage) -> Unit = { sendMessage2(it) }
  val emojiHolder = command<NavigationMessage>()

  val analytics: AdjustAnalytics
    get() = analyticsLazy.value as AdjustAnalytics

  val resourceProvider: ResourceProvider
    get() = resourceProviderLazy.value as ResourceProvider

  fun sendMessage2(message: NavigationMessage) {
    emojiHolder.consumer.accept(message)
  }

  fun sendMessage(message: NavigationMessage) {
    sendMessage2(message)
  }

  fun sendMessage(errorText: String) {
    displayed.show(errorText)
  }
}
