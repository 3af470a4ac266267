/*
 * Zero-argument provider whose variant picks what invoke returns. Variant 0 gives a
 * PmActivityDelegate for MainViewModel retained across configuration changes, 1 gives
 * AdjustAnalytics fetched from Koin via the activity, and any other value gives
 * CategoryIdsInteractor. It serves as a lazy initializer.
 */
package app.presenter

import com.wellarix.MainActivity
import app.config.MainViewModel
import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import me.dmdev.rxpm.delegate.PmActivityDelegate as ActivityPresentationDelegate
import me.dmdev.rxpm.delegate.PmActivityDelegate.RetainMode
import org.koin.android.ext.android.get

class ProviderFactory(
    val activity: MainActivity,
    val variant: Int
) : Function0<Any?> {

    final override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                ActivityPresentationDelegate<MainViewModel, MainActivity>(activity, RetainMode.CONFIGURATION_CHANGES)
            }
            1 -> {
                activity.get<AdjustAnalytics>()
            }
            else -> {
                activity.get<CategoryIdsInteractor>()
            }
        }
    }
}
