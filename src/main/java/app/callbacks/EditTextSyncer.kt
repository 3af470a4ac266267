/*
 * Writes a string into an EditText only when it differs from the text already shown, with a shared
 * flag set to true for the length of the write and back to false afterwards.
 */
package app.callbacks

import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.widget.EditText
import kotlin.jvm.internal.Ref

class EditTextSyncer(
    private val editText: EditText,
    private val syncing: Ref.BooleanRef
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        val text: Editable? = editText.text
        if (!value.contentEquals(text)) {
            syncing.element = true
            if (text != null) {
                val spannable = SpannableString(value)
                // Spans over the old text's first value.length characters are copied onto the new
                // string before it replaces the whole content, so that formatting carries over.
                TextUtils.copySpansFrom(text, 0, spannable.length, null, spannable, 0)
                text.replace(0, text.length, spannable)
            } else {
                editText.text.replace(0, editText.text.length, value)
            }
            syncing.element = false
        }
    }
}
