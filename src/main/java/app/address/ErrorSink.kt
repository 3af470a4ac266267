package app.address

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Error consumer shared by presentation models: kind 0 logs the error as an error, any other kind
 * as a warning. Neither rethrows, so the stream that ends with it stays quiet.
 */
class ErrorSink(val kind: Int) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    when (kind) {
      0 -> Log.e("BasePresentationModel", t.message, t)
      else -> Log.w("BasePresentationModel", t)
    }
  }
}
