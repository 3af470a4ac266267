/*
 * Exposes two regexes as Java static fields on StoreConfigKt.
 */
@file:JvmName("StoreConfigKt")

package com.wellarix.magentographql.entity

// Digits directly followed by "###"
@JvmField
internal val frequenciesRegex = """\d+(?=###)""".toRegex()

/**
 * Matches every run of digits, with no lookahead.
 */
@JvmField
internal val giftProductRegex = "[0-9]+".toRegex()
