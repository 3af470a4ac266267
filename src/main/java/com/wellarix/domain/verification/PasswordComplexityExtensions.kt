/*
 * Exposes password complexity rating as a String extension.
 */
@file:JvmName("PasswordComplexityKt")

package com.wellarix.domain.verification

fun String.passwordComplexity(): PasswordComplexity = PasswordComplexity.determineComplexity(this)
