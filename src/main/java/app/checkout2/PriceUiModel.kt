/*
 * Holds one price row's label, amount, bold flag and subtype flag.
 */
package app.checkout2

import com.wellarix.domain.models.Price

internal data class PriceUiModel(

    val description: String,
    val price: Price,
    val isInBold: Boolean,
    val isSubtype: Boolean
)
