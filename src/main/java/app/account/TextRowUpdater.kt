package app.account

import android.widget.TextView
import com.wellarix.extension.setVisible

/** Puts the text into an account row; the row shows only while it has text. */
class TextRowUpdater(private val row: TextView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        val value = text?.toString().orEmpty()
        row.text = value
        row.setVisible(value.isNotEmpty())
    }
}
