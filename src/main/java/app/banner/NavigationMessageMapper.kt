/*
 * Maps a (url, auth state) pair to the navigator's message stream for that url, tagged as opened
 * from home banners, and emits (url, message, auth) triples in the form PromoClickHandler takes.
 */
package app.banner

import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.customer.AuthState
import kotlin.jvm.internal.Lambda

class NavigationMessageMapper(val viewModel: HomeViewModel) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val p = p1 as Pair<String, AuthState>
        val (url, auth) = p
        val navigationMessage = viewModel.schemeNavigator.getNavigationMessage(url, OpenedFrom.CatalogOpenedFrom.HomeScreenBanners)
        return navigationMessage.map { Triple(url, it, auth) }
    }
}
