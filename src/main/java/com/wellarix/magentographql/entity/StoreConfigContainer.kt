package com.wellarix.magentographql.entity

import ui.Serializable

/**
 * Unlike the cart wrappers, storeConfig has no default, so it must always be supplied.
 */
@Serializable
internal data class StoreConfigContainer(
    val storeConfig: StoreConfig
)
