/*
 * Supplies the loyalty web screen's back handling and address: each backClick sends Back until the
 * model is destroyed, and loyaltyUrl is built once as an https URL on UrlConstants' authority and
 * base path followed by loyalty/loyalty/index.
 */
package app.defaultscreen

import android.net.Uri
import me.dmdev.rxpm.action
import app.config.FavouriteMarker.instance as Back // back, as MainActivity pops its screens
import app.address.BasePresentationModel

class LoyaltyWebViewModel(): BasePresentationModel()  {

    val backClick = action<Unit>()

    override fun onCreate() {
        backClick.observable.subscribe {
            sendMessage(Back)
        }.untilDestroy()
    }

    val loyaltyUrl = Uri.Builder()
        .scheme("https")
        .authority(UrlConstants.authority)
        .appendPath(UrlConstants.basePath)
        .appendPath("loyalty")
        .appendPath("loyalty")
        .appendPath("index")
        .toString()

}
