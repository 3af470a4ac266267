/*
 * Claims img tags while description HTML is parsed: with a listener each image becomes one
 * clickable placeholder character that passes on its src, without one it adds nothing.
 */
package com.wellarix.extension.htmlparser

import android.text.Editable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import org.xml.sax.Attributes

/**
 * Tags of product descriptions: an image becomes a link that hands its address to
 * imageLinkListener; without a listener images are left out.
 */
class HtmlDescriptionTagsHandler(
    private val imageLinkListener: ((String?) -> Unit)?
) : HtmlTagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes?): Boolean {
        // Every other tag returns false and goes back to the framework.
        if (!tag.equals("img", ignoreCase = true)) return false
        if (opening) {
            val source = attributes?.getValue("src")
            imageLinkListener?.let { listener ->
                val start = output.length
                output.append(IMAGE_PLACEHOLDER)
                // The span covers only the placeholder: with 12 characters before it, the span
                // runs from 12 to 13.
                output.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener(source)
                    }
                }, start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return true
    }

    private companion object {
        const val IMAGE_PLACEHOLDER = "\uFFFC"
    }
}
