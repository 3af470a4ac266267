/*
 * Serializable loyalty data whose JsonNames also accept the snake_case keys score_used and
 * score_used_money when decoding; fields absent from input stay null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class LoyaltyApplyPoints (
    @JsonNames("score_used")
    val scoreUsed: Int? = null,
    @JsonNames("score_used_money")
    val scoreUsedMoney: Float? = null
)
