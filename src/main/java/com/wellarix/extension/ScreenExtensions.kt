package com.wellarix.extension

import android.content.res.Resources

/**
 * The width of the screen in pixels.
 */
fun getScreenWidth(): Float = Resources.getSystem().displayMetrics.widthPixels.toFloat()
