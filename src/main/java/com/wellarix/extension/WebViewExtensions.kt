/*
 * Wraps HTML content in a full page for a WebView. A few escaped entities are turned back into
 * characters, and the given CSS goes into a style block. A script links the first element with
 * class deeplink to a JavaScript bridge named android.
 */
package com.wellarix.extension

fun composeWebContent(content: String, css: String? = ""): String {
    // Only these entities are decoded; any other entity stays as written and is left for the
    // WebView to handle.
    val replacements = listOf(
        "&quot;" to "\"",
        "&#x27;" to "\'",
        "&#x39;" to "9",
        "&#x92;" to "\'",
        "&#x96;" to "\u2013",
        "&gt;" to ">",
        "&lt;" to "<",
        "&amp;" to "&",
    )

    // Replacements run in list order, "&amp;" last, so "&amp;lt;" ends up as "&lt;".
    val replacedText = replacements.fold(content) { acc, pair ->
        acc.replace(pair.first, pair.second)
    }
    // On load only the first deeplink element gets a click handler, which sends
    // window.deeplinks.android to android.passDeepLink.
    return """
            <html>
            <head>
                <meta charset="utf-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no"/>           
                <style type="text/css">
                    $css
                </style>
            </head>
            <body>
                $replacedText
            </body>
            <script>
                window.onload = () => {
                    const deeplink = document.getElementsByClassName("deeplink").item(0);
                    if (deeplink) deeplink.onclick = () => {
                        if (android) {
                            android.passDeepLink(window.deeplinks.android);
                        }
                    }
                }
            </script>
            </html>
        """.trimIndent()
}
