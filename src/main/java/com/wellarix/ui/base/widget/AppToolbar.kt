/*
 * A horizontal toolbar whose title and navigation-button visibility come from XML attributes or
 * from the public properties. The setters only store the value and invalidate; refreshViews copies
 * both values into the views after inflation and again on every dispatchDraw, so a change shows up
 * on a later draw pass. The inflated layout sits in a weighted container added at index 0, which
 * places it before any children declared in XML.
 */
package com.wellarix.ui.base.widget

import app.view.ViewAction
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.wellarix.extension.inflate
import com.wellarix.extension.setVisible
import app.config.LayoutResources
import app.config.StyleableAttrs
import app.config.ViewIds
import app.calendar.style.ClickHandler

class AppToolbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var title: String = ""
        set(value) {
            field = value
            invalidate()
        }

    var withNavigation = false
        set(value) {
            field = value
            invalidate()
        }

    private lateinit var titleTextView: TextView
    private lateinit var navButton: ImageButton

    /**
     * The attribute values go through the setters before the views exist; refreshViews is first
     * called in onFinishInflate, so the lateinit views are not read here.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.AppToolbar)
        title = a.getString(StyleableAttrs.AppToolbar_title) ?: ""
        withNavigation = a.getBoolean(StyleableAttrs.AppToolbar_withNavigation, false)
        a.recycle()

        gravity = Gravity.CENTER_VERTICAL
    }

    private fun refreshViews() {
        navButton.setVisible(withNavigation)
        titleTextView.text = title
    }

    /**
     * Reading this before onFinishInflate throws, because navButton is lateinit.
     */
    val navButtonWrapper get() = ViewAction(navButton, 2)

    /**
     * refreshViews runs after the children have been drawn, so each draw pass picks up the current
     * title and navigation flag.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        refreshViews()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val container = LinearLayout(context)
        container.inflate(LayoutResources.part_toolbar, attachToRoot = true)
        // Width 0 with weight 1 makes the container take the space left over by the other children
        // in this row.
        container.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).also { it.weight = 1f }
        addView(container, 0)

        titleTextView = findViewById<TextView>(ViewIds.textViewTitle)!!
        navButton = findViewById<ImageButton>(ViewIds.navButton)!!

        refreshViews()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Must be called after inflation, because navButton is lateinit.
     */
    fun setOnNavigationClickListener(listener: () -> Unit) {
        navButton.setOnClickListener(ClickHandler(listener, 0))
    }
}
