/*
 * Presentation model for the contact-us screen. It exposes the https URL that the web view loads
 * and two alternate host URLs, and once created it sends a FavouriteMarker message each time
 * lazyResult emits.
 */
package app.contact

import android.net.Uri
import app.address.BasePresentationModel
import app.config.FavouriteMarker
import app.dispatch2.DispatchTask
import app.presentation.Bindings
import app.util.BindingUtils

class ContactUsPresentationModel : BasePresentationModel() {
    val lazyResult: DispatchTask<Unit> = BindingUtils.createTask(this, null)

    val url = Uri.Builder()
            .scheme("https")
            .authority("www.contact.brand.example")
            .toString()

    val alternateUrls = listOf(
            Uri.Builder()
                    .scheme("https")
                    .authority("m.brand.example")
                    .toString(),
            Uri.Builder()
                    .scheme("https")
                    .authority("brand.example")
                    .toString()
    )

    override fun onCreate() {
        val disposable = Bindings.observe(lazyResult)
                .subscribe { sendMessage(FavouriteMarker.instance) }
        // Tying the subscription to destroy disposes of it together with the model.
        untilDestroy(disposable)
    }

}
