package app.gallery

import android.view.View
import io.reactivex.functions.Consumer

/**
 * Consumers that show or hide a view.
 */
object GalleryButtons {

    /** true shows [view]; false sets it to [hiddenVisibility] (View.GONE = 8, View.INVISIBLE = 4). */
    fun visibilityConsumer(view: View, hiddenVisibility: Int): Consumer<Boolean> =
        Consumer { visible -> view.visibility = if (visible) View.VISIBLE else hiddenVisibility }

    fun dontShowMe(view: View, hiddenVisibility: Int): Consumer<Boolean> = visibilityConsumer(view, hiddenVisibility)
}
