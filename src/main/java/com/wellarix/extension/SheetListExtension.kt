/*
 * Builds sheet list rows as text views in code: header makes a centered title row with an optional
 * 24dp start icon, and item makes a blue, clickable row that calls onSelect on each click.
 */
package com.wellarix.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.config.ColorResources
import app.config.ThemeStyles

fun header(context: Context, title: String, image: Drawable? = null) =
  AppCompatTextView(context, null).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    background = context.getDrawable(ColorResources.white)
    gravity = Gravity.CENTER_HORIZONTAL
    image?.apply {
      // setCompoundDrawables draws with the drawable's own bounds, so they are set to 24dp square
      // first.
      val sizePx = 24.dpToPx(context)
      setBounds(0, 0, sizePx, sizePx)
      setCompoundDrawables(this, null, null, null)
    }
    // Fixed LTR keeps the icon on the left to match the padding below: end padding is 24 + 16 =
    // 40dp with an image, 16dp without.
    layoutDirection = View.LAYOUT_DIRECTION_LTR
    // Extra end padding balances the start drawable so the title stays centered
    setPadding(
      16.dpToPx(context),
      22.dpToPx(context),
      ((if (image != null) 24 else 0) + 16).dpToPx(context),
      22.dpToPx(context)
    )
    text = title
    setTextAppearance(ThemeStyles.Text_Roboto_Regular_16sp)
    setTextColor(resources.getColor(ColorResources.black, context.theme))
  }

fun item(context: Context, title: String, onSelect: () -> Unit) =
  AppCompatTextView(context, null).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // The resolved selectableItemBackground goes in the foreground, so the touch feedback draws
    // over the solid background set next.
    TypedValue().let {
      context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
      foreground = context.getDrawable(it.resourceId)
    }
    setBackgroundColor(context.getColor(ColorResources.bgWhite))
    gravity = Gravity.CENTER_HORIZONTAL
    isClickable = true
    isFocusable = true
    layoutDirection = View.LAYOUT_DIRECTION_LTR
    16.dpToPx(context).let { setPadding(it, it, it, it) }
    text = title
    setTextAppearance(ThemeStyles.Text_Roboto_Regular_16sp)
    setTextColor(resources.getColor(ColorResources.blue, context.theme))
    setOnClickListener { onSelect() }
  }
