package app.address

import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.system.ResourceProvider
import kotlin.LazyThreadSafetyMode

abstract class BasePresentationModel : cj.i_2(), xj.a {
  /**
   * Every relay event, whatever its value, is sent as FavouriteMarker.
   */
  open val eventRelay = ja.t1_2.g(this) { actions ->
    actions.doOnNext { sendMessage2(ConstantResultLambda(it) as fj.b_2) }
  }
  open val displayed = b7.m.j(this)
  val pendingState = b7.m.j(this)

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
  val messageSender: (fj.b_2) -> Unit = { sendMessage2(it) }
  val emojiHolder = k2.h1_2.f(this)

  val analytics: AdjustAnalytics
    get() = analyticsLazy.value as AdjustAnalytics

  val resourceProvider: ResourceProvider
    get() = resourceProviderLazy.value as ResourceProvider

  fun sendMessage2(message: fj.b_2) {
    cj.i_2.u(emojiHolder).accept(message)
  }

  fun sendMessage(errorText: String) {
    displayed.F(errorText)
  }
}
