/*
 * Carries one required Boolean read from the "isEmailAvailable" key; unlike the containers, it is
 * public.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class EmailAvailability(val isEmailAvailable: Boolean)
