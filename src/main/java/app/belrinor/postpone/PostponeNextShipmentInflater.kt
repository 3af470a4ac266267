/*
 * Holds the generated binding's inflate reference as a function value, so the postpone screen's
 * base fragment can inflate its layout.
 */
package app.belrinor.postpone

import android.view.LayoutInflater
import android.view.ViewGroup
import com.wellarix.databinding.ScreenBelriNorPostponeNextShipmentBinding

internal object PostponeNextShipmentInflater {
    val INFLATE_FUNCTION: (LayoutInflater, ViewGroup?, Boolean) -> ScreenBelriNorPostponeNextShipmentBinding =
            ScreenBelriNorPostponeNextShipmentBinding::inflate
}
