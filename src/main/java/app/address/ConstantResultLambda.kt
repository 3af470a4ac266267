/*
 * Always returns FavouriteMarker.instance; back presses send it as a navigation message.
 */
package app.address

import app.config.FavouriteMarker

object ConstantResultLambda : (Unit) -> Any {
  override fun invoke(p1: Unit): Any = FavouriteMarker.instance
}
