/*
 * Lazy initializer that fetches one dependency from the presentation model's Koin container,
 * chosen by type.
 */
package app.address

import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.system.ResourceProvider

class KoinDependencyProvider(
    val p: BasePresentationModel,
    val type: Int)
  : () -> Any {
  override fun invoke(): Any {
    // 0 gives ResourceProvider; any other type gives AdjustAnalytics.
    return when(type) {
      0 -> p.getKoin().get<ResourceProvider>() as Any
      else -> {
        p.getKoin().get<AdjustAnalytics>() as Any
      }
    }
  }
}
