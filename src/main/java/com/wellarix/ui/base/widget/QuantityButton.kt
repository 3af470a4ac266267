/*
 * A transparent FrameLayout that inflates two buttons and a progress bar. It shows the quantity
 * button when quantity is above 0 and the add button otherwise, and swaps both for the progress
 * bar while inProgress is true. Setting either property only invalidates; the text and visibility
 * are recomputed inside dispatchDraw, so a change takes effect on the next draw. Both buttons
 * report clicks to the same listener.
 */
package com.wellarix.ui.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import com.wellarix.extension.inflate
import app.config.LayoutResources
import app.config.ViewIds
import app.calendar.style.ClickHandler

class QuantityButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The views are nullable rather than lateinit: until onFinishInflate runs, each ?. update is
     * skipped instead of throwing.
     */
    private var progressBar: ProgressBar? = null
    private var quantityButton: MaterialButton? = null
    private var addQuantityButton: MaterialButton? = null
    var quantity: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var inProgress: Boolean = false
        set(value) {
            field = value
            invalidate()
        }


    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Inserts one space before the last three digits: 1500 gives "1 500" and 12345 gives "12 345".
     * Only one separator is added, so 1234567 becomes "1234 567".
     */
    private fun getQuantityString(): String =
        if (quantity >= 1000) {
            quantity.toString().toMutableList().apply { add(size - 3, ' ') }.joinToString("")
        } else {
            quantity.toString()
        }

    private fun updateVisibility() {
        quantityButton?.text = getQuantityString()
        when {
            quantity > 0 -> {
                quantityButton?.visibility = VISIBLE
                addQuantityButton?.visibility = GONE
            }
            else -> {
                quantityButton?.visibility = GONE
                addQuantityButton?.visibility = VISIBLE
            }
        }
    }

    /**
     * updateVisibility runs first so the button text is current. While in progress its visibility
     * choices are overridden: the quantity button becomes INVISIBLE and keeps its space, while the
     * add button is GONE.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        updateVisibility()
        when {
            inProgress -> {
                quantityButton?.visibility = INVISIBLE

                addQuantityButton?.visibility = GONE
                progressBar?.visibility = VISIBLE
            }
            else -> {
                updateVisibility()
                // INVISIBLE rather than GONE keeps the progress bar's slot in the layout.
                progressBar?.visibility = INVISIBLE
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(LayoutResources.part_quantity_button, attachToRoot = true)
        progressBar = findViewById(ViewIds.quantityProgress)
        quantityButton = findViewById(ViewIds.quantityButton)
        addQuantityButton = findViewById(ViewIds.addQuantityButton)
    }

    /**
     * Must be called after inflation, or both null-checked calls do nothing and the listener is
     * never attached.
     */
    fun setQuantityButtonOnClickListener(listener: () -> Unit) {
        quantityButton?.setOnClickListener(ClickHandler(listener, 1))
        addQuantityButton?.setOnClickListener(ClickHandler(listener, 2))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
