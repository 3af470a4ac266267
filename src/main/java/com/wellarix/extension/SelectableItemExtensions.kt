package com.wellarix.extension

import android.content.Context
import android.graphics.drawable.Drawable

/** The theme's selectable item background (the ripple of list rows). */
fun Context.getSelectableItemDrawable(): Drawable? = getSelectableItemDrawable(this)
