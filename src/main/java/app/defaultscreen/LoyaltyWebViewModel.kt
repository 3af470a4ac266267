package app.defaultscreen

import android.net.Uri
import cj.observe
import ja.bind
import app.config.Back
import app.address.BasePresentationModel

class LoyaltyWebViewModel(): BasePresentationModel()  {

    val backClick = bind<Unit>(null)

    override fun onCreate() {
        backClick.observe().subscribe {
            sendMessage(Back)
        }.disposeOnDestroy()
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
