/*
 * A FrameLayout that inflates a button and a progress bar, and labels the button with an
 * add-to-basket text, a text carrying the current quantity, or nothing while busy. setProgress and
 * setQuantity store their state and then call updateButtonText, so the label follows the latest
 * pair of values. onFinishInflate must run before either setter, because the lateinit views are
 * assigned there.
 */
package com.wellarix.ui.base.widget

import app.view.ViewAction
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import com.wellarix.extension.inflate
import app.config.LayoutResources
import app.config.StringResources2
import app.config.ViewIds

class AddToBasketButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var progress: ProgressBar
    private lateinit var button: MaterialButton
    private var quantity = 0
    private var inProgress = false
    val buttonWrapper get() = ViewAction(button, 2)

    /**
     * Progress takes precedence over quantity: with inProgress true and quantity 3 the text is
     * blank, and a quantity of 0 or below shows the plain add label.
     */
    private fun updateButtonText() {
        when {
            inProgress -> button.text = ""
            quantity > 0 -> button.text =
                context.getString(StringResources2.already_in_basket, quantity.toString())
            else -> {
                button.text =
                    context.getString(StringResources2.add_to_basket)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(LayoutResources.part_addtobasket_button, attachToRoot = true)
        progress = findViewById<ProgressBar>(ViewIds.addToBasketProgress)!!
        button = findViewById<MaterialButton>(ViewIds.button)!!
    }

    fun setProgress(inProgress: Boolean) {
        this.inProgress = inProgress
        if (inProgress) progress.visibility = View.VISIBLE else progress.visibility = View.GONE
        updateButtonText()
        // The button stays disabled as long as progress is shown, and setProgress(false) enables
        // it again.
        button.isEnabled = !inProgress
    }

    fun setQuantity(newQty: Int) {
        quantity = newQty
        updateButtonText()
    }
}
