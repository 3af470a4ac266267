/*
 * Validation helpers for user-entered form fields. They build a password hint message, set a
 * minimum complexity threshold, and check formats for month, address parts, card fields, email,
 * tax numbers and passport numbers. Password checks use StringDetails to sort characters by class.
 */
package com.wellarix.domain.verification

import android.text.TextUtils
import android.util.Patterns
import app.config.StringResources2
import com.wellarix.data.system.ResourceProvider

val adequateComplexity = PasswordComplexity.MEDIUM

const val ALLOWED_PASSWORD_SYMBOLS = "!@#\$%^&*=+;:_-"
/**
 * The symbols are placed inside a character class, where the trailing hyphen and the non-leading
 * caret are literal; matches() requires the whole string to match anyway.
 */
const val ALLOWED_PASSWORD_CHARACTERS = "[a-zA-Z0-9$ALLOWED_PASSWORD_SYMBOLS]+$"

/**
 * Checks run in order, so a short password gets only the length message. For example, "abcdefghij"
 * (10 characters, no symbols) gets the unreliable message, and an empty string fails the regex and
 * gets the forbidden-symbols message.
 */
fun String.getPasswordHelpMessage(resourceProvider: ResourceProvider): String? = when {
    length in 1..9 -> resourceProvider.getString(StringResources2.registration_password_is_not_correct_length)
    length >= 10 && StringDetails(this).symbols.isEmpty() -> resourceProvider.getString(StringResources2.registration_password_unreliable, ALLOWED_PASSWORD_SYMBOLS)
    !ALLOWED_PASSWORD_CHARACTERS.toRegex().matches(this) -> resourceProvider.getString(StringResources2.registration_password_forbidden_symbols, ALLOWED_PASSWORD_SYMBOLS)
    else -> null
}

/**
 * MEDIUM has level 2, so MEDIUM and STRONG count as adequate.
 */
fun PasswordComplexity.isAdequate(): Boolean = level >= adequateComplexity.level

fun String.isValidNumeralMonth(): Boolean = toIntOrNull()?.let{it in 1..12} ?: false

fun CharSequence?.isCorrectArea(): Boolean = !this.isNullOrBlank() && this.all { it.isLetter() || it == '-' || it == ' ' }

fun CharSequence?.isCorrectRegion(): Boolean = !this.isNullOrBlank() && this.all { it.isLetter() || it == '-' || it == ' ' }

fun CharSequence?.isCorrectPostalCode(): Boolean = !this.isNullOrBlank() && this.all { it.isDigit() }

fun CharSequence?.isCorrectFlat(): Boolean = !this.isNullOrBlank() && this.all { it.isDigit() }

fun String.isValidCreditCardVerification() = TextUtils.isDigitsOnly(this) && (length == 3)

fun String.isValidCreditCardNumber() = TextUtils.isDigitsOnly(this) && (length == 16)

fun String.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isNotValidEmail() = !isValidEmail()

private const val INDIVIDUAL_ENTREPRENEUR_NUMBER_SIZE = 12
private const val OTHER_LEGAL_ENTITY_NUMBER_SIZE = 10

fun String.isValidTINNumber() = (isIndividualEntrepreneurNumber() || isOtherLegalEntityNumber()) && all { it.isDigit() }

/**
 * Spaces are removed first, so "1234 567890" passes.
 */
fun String.isValidPassportSerialAndNumber() = filterNot { ' ' == it }.let { it.length == 10 && it.all(Char::isDigit) }

fun String.isIndividualEntrepreneurNumber(): Boolean = length == INDIVIDUAL_ENTREPRENEUR_NUMBER_SIZE

fun String.isOtherLegalEntityNumber(): Boolean = length == OTHER_LEGAL_ENTITY_NUMBER_SIZE
