package com.wellarix.extension

import app.callbacks.TextFieldViewModel
import form.EmailField

/**
 * Blank means the text state value is null, empty or whitespace.
 */
fun TextFieldViewModel.isNullOrBlank() = textState.value.isNullOrBlank()

fun EmailField.isNullOrBlank() = textState.value.isNullOrBlank()
