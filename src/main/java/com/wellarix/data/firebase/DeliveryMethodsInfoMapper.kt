/*
 * Builds DeliveryMethodsInfo from the stored delivery-method data. It copies courier and pickup as
 * they are and picks the courier and pickup header texts for the configured language. A header
 * missing for that language becomes an empty string.
 */
package com.wellarix.data.firebase

import com.wellarix.data.firebase.dto.DeliveryMethodPrefixDto
import com.wellarix.domain.customer.Language
import com.wellarix.domain.delivery.methods.DeliveryMethodsInfo

internal class DeliveryMethodsInfoMapper(
        private val language: Language
) : (DeliveryMethodPrefixDto) -> DeliveryMethodsInfo {

    override fun invoke(data: DeliveryMethodPrefixDto): DeliveryMethodsInfo {
        val deliveryMethodSubtitle: String?
        val pickupMethodSubtitle: String?

        when(language) {
            Language.AR -> {
                deliveryMethodSubtitle = data.courier_header.ar
                pickupMethodSubtitle = data.pickup_header.ar
            }

            Language.EN -> {
                deliveryMethodSubtitle = data.courier_header.en
                pickupMethodSubtitle = data.pickup_header.en
            }

            Language.FR -> {
                deliveryMethodSubtitle = data.courier_header.fr
                pickupMethodSubtitle = data.pickup_header.fr
            }
        }

        // A null header becomes "". For example, with language FR and courier_header.fr null, the
        // delivery subtitle is "", while pickup still uses pickup_header.fr.
        return DeliveryMethodsInfo(
                data.courier,
                data.pickup,
                deliveryMethodSubtitle ?: "",
                pickupMethodSubtitle ?: ""
        )
    }
}
