package com.wellarix.extension

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * A section header of a bottom sheet: bold text.
 */
fun Context.header(text: String): View = TextView(this).apply {
    this.text = text
    setTypeface(typeface, Typeface.BOLD)
    sheetRowPadding()
}

/**
 * A tappable row of a bottom sheet: the text, and [onClick] when tapped.
 */
fun Context.item(text: String, onClick: () -> Unit): View = TextView(this).apply {
    this.text = text
    gravity = Gravity.CENTER_VERTICAL
    minHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
    sheetRowPadding()
    setOnClickListener { onClick() }
}

private fun TextView.sheetRowPadding() {
    val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
    setPadding(padding, padding / 2, padding, padding / 2)
}
