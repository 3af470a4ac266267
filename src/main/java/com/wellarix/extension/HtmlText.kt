package com.wellarix.extension

import android.text.Spanned

/** This HTML text as styled text (see [html]). */
fun String.html(imageLinkListener: ((String?) -> Unit)? = null): Spanned = html(this, imageLinkListener)
