/*
 * Helpers for strings and styled text: trimming with null on empty, wildcard matching against
 * pattern lists, truncation with an ellipsis, capitalising, English-letter tests, and building
 * Android Spanned text. The span helpers copy their input into a new SpannableString and set a
 * strike-through or clickable span on the copy. html() cleans markup with Jsoup before HtmlCompat
 * renders it, with an HtmlParser as the tag handler.
 */
package com.wellarix.extension

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.text.HtmlCompat
import com.wellarix.extension.htmlparser.HtmlDescriptionTagsHandler
import com.wellarix.extension.htmlparser.HtmlParser
import app.config.FontResources
import androidx.core.content.res.ResourcesCompat
import java.util.Locale

/**
 * Returns the trimmed text, not the original: "  ab " gives "ab", while null, "" or only
 * whitespace gives null.
 */
fun String?.nullIfEmpty(): String? =
    this?.trim()?.takeIf(String::isNotEmpty)

// A pattern containing '*' matches any string starting with the part before the wildcard.
fun String.isValidByPatterns(patterns: List<String>?): Boolean {
    // A null or empty list matches nothing. Only the text before the first '*' is compared and
    // anything after it is ignored, so "ab*x" matches "abc", and "*" matches every string.
    patterns ?: return false
    return patterns.isNotEmpty() && patterns.any {
        if (it.contains('*')) startsWith(it.substringBefore('*')) else this == it
    }
}

fun String.Companion.empty(): String = ""

inline fun String.applyIfNotBlank(block: String.() -> Unit) {
    if (!isBlank()) block()
}

/**
 * Keeps the first length characters and appends one ellipsis character, so the result can be one
 * longer than length: "Hello".abbreviate(3) gives "Hel…".
 */
fun String.abbreviate(length: Int) = when {
    this.length > length -> "${substring(0, length)}\u2026"
    else -> this
}

/**
 * Only the first character changes, and only when it is lower case, using the default locale's
 * title case.
 */
fun String.capitalize() = replaceFirstChar {
    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
}

fun CharSequence.strike() = SpannableString(this).apply { setSpan(StrikethroughSpan(), 0, length, 0) }
fun getClickableSpannableString(
    context: Context,
    fullText: SpannableString,
    clickablePart: String,
    onClick: () -> Unit
): SpannableString? {
    // Only the first occurrence of clickablePart gets the span; when it is absent the result is
    // null, not the unchanged text.
    return if (fullText.contains(clickablePart)) {
        val spannableString = SpannableString(fullText)
        val start = fullText.indexOf(clickablePart)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }

            // Keeps the colours set by the superclass but draws the clickable part in
            // FontResources.roboto_regular without the usual link underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = ResourcesCompat.getFont(context, FontResources.roboto_regular)
                ds.isUnderlineText = false
            }
        }, start, start + clickablePart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString
    } else {
        null
    }
}

/**
 * Every character must pass, so an empty sequence is true. includeSigns lets through any
 * non-letter, spaces and digits included. With the defaults "Hi there" is false because of the
 * space.
 */
inline fun CharSequence.isEnglish(includeSpaceBars: Boolean = false, includeDigits: Boolean = false, includeSigns: Boolean = false) = all {
    (includeSpaceBars && it == ' ') || (includeDigits && it.isDigit()) || (includeSigns && !it.isLetter()) || it.isEnglishLetter()
}
/**
 * The greedy pattern has no DOTALL, so it runs from the first "<div" to the last "div>" after it
 * on the same line; with no match the whole string is returned.
 */
fun String.firstDiv(): String =
    Regex("<div.+div>").find(this)?.value ?: this

fun html(html: String, imageLinkListener: ((String?) -> Unit)? = null): Spanned {
    // <style> blocks are dropped so their rules are not rendered as text
    val doc = org.jsoup.Jsoup.parse(html)
    val tags = doc.select("style")
    for (tag in tags) {
        tag.remove()
    }
    // The ImageGetter returns null for every image, so no image is loaded; the <wellarix/> tag put
    // in front of the document goes to the HtmlParser tag handler like any other unknown tag.
    return HtmlCompat.fromHtml("<wellarix/>" + doc.html(), HtmlCompat.FROM_HTML_MODE_COMPACT, Html.ImageGetter { null }, HtmlParser(HtmlDescriptionTagsHandler(imageLinkListener)))
}

/**
 * A to Z in either case; letters of other alphabets, accented ones included, are not English.
 */
fun Char.isEnglishLetter() = this in 'a'..'z' || this in 'A'..'Z'
