package app.visibility

import android.view.View
import io.reactivex.functions.Consumer

/** Shows the view for true; false applies hiddenVisibility (View.GONE or View.INVISIBLE). */
fun visibilityConsumer(view: View, hiddenVisibility: Int): Consumer<Boolean> = VisibilityConsumer(view, hiddenVisibility)
