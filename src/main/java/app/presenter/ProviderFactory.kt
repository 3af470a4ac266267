package app.presenter

import com.wellarix.MainActivity
import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import delegate.ActivityPresentationDelegate
import delegate.RetainMode
import di.BindingUtils

/**
 * Lazy initializer selected by variant: 0 builds a delegate retained across configuration changes,
 * 1 resolves AdjustAnalytics and any other value resolves CategoryIdsInteractor.
 */
class ProviderFactory(
    val activity: MainActivity,
    val variant: Int
) : Function0<Any?> {

    final override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                ActivityPresentationDelegate(activity, RetainMode.CONFIGURATION_CHANGES)
            }
            1 -> {
                BindingUtils.getScope(activity).get(null, null, AdjustAnalytics::class)
            }
            else -> {
                BindingUtils.getScope(activity).get(null, null, CategoryIdsInteractor::class)
            }
        }
    }
}
