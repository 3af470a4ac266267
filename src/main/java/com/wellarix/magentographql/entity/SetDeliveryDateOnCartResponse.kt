package com.wellarix.magentographql.entity

import ui.Serializable

/**
 * Non-null and without a default, so a DeliveryDateOnCart is always required.
 */
@Serializable
data class SetDeliveryDateOnCartResponse(val setDeliveryDateOnCart: DeliveryDateOnCart)
