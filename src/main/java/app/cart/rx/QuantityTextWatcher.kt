package app.cart.rx

import android.text.Editable
import android.text.TextWatcher

/** Keeps the dialog's quantity equal to the typed number (0 while the field holds none). */
class QuantityTextWatcher(private val dialog: QuantityDialog, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        dialog.quantity = s?.toString()?.toLongOrNull() ?: 0L
    }
}
