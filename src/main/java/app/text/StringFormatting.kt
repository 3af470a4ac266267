package app.text

/**
 * Text helpers of the screens that show CMS content.
 */
object StringFormatting {
    /**
     * Decodes the escaped markup of a CMS block so that it can be rendered as HTML; &amp; is
     * decoded first, so "&amp;lt;" ends up as "<".
     */
    fun prepareHtml(content: String): String = content
        .replace("&amp;", "&")
        .replace("&quot;", "\"")
        .replace("&#x27;", "'")
        .replace("&gt;", ">")
        .replace("&lt;", "<")
}
