package app.cms

import app.binding.WebViewScreenBinding
import app.config.ViewIds
import com.wellarix.graphql.common.queries.CMSBlockQuery

/**
 * Renders one CMS block into the web view and puts its title on the toolbar.
 */
class CmsPageBinder(private val presenter: CmsPageScreen) : (CMSBlockQuery.Item) -> Unit {
    override fun invoke(item: CMSBlockQuery.Item) {
        with(presenter.binding as WebViewScreenBinding) {
            // Once per page: the state gives its item again to each new binding (back from the background), which
            // loaded the page again over the place the customer had read to.
            if (webView.getTag(ViewIds.cmsWebView) === item) return
            webView.setTag(ViewIds.cmsWebView, item)

            // A null content or title throws here rather than showing an empty page.
            var content = item.content!!

            // Order matters: &amp; is decoded last, so "&amp;lt;" ends up as "&lt;".
            content = content.replace("&quot;", "\"")
            content = content.replace("&#x27;", "\'")
            // These entities are mapped to the characters they stand for.
            content = content.replace("&#x39;", "9")
            content = content.replace("&#x92;", "\'")
            content = content.replace("&#x96;", "\u2013")
            content = content.replace("&gt;", ">")
            content = content.replace("&lt;", "<")
            content = content.replace("&amp;", "&")

            // The script makes every anchor's click return false, so tapping a link does not
            // navigate.
            val html = """
                <html>
                <head>
                    <meta charset="utf-8">
                    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no"/>           
                </head>
                <body>
                    $content
                </body>
                <script>
                    window.onload = function() {
                        var anchors = document.getElementsByTagName("a");
                        for (var i = 0; i < anchors.length; i++) {
                            anchors[i].onclick = function() {return false;};
                        }
                    };
                </script>
                </html>
            """.trimIndent()
            // A null base URL leaves the page on about:blank, so relative links and assets do not
            // resolve.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)

            toolbar.title = item.title!!
        }
    }
}
