/*
 * Makes the club info text view visible and fills it with the given HTML, after running it through
 * prepareHtml and parsing it in compact mode.
 */
package app.login

import android.text.Html
import app.text.StringFormatting as HtmlUtils
import com.wellarix.domain.customer.Language
import com.wellarix.extension.setVisible
import kotlin.jvm.internal.Lambda

class ClubInfoBinder(val fragment: LoginDialog) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        fragment.binding.clubInfoTextView.setVisible(true)
        // For Arabic the parsed result is flattened to a plain string and literal <p> and </p>
        // text is removed; otherwise the styled Spanned is kept.
        fragment.binding.clubInfoTextView.text = if (Language.sharedOrDefault == Language.AR) Html.fromHtml(HtmlUtils.prepareHtml(value), Html.FROM_HTML_MODE_COMPACT).toString().replace("<p>", "").replace("</p>", "") else Html.fromHtml(HtmlUtils.prepareHtml(value), Html.FROM_HTML_MODE_COMPACT)
    }
}
