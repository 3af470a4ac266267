/*
 * A ViewPager that ignores touch while swiping is disabled and pages with a decelerating scroller.
 * The swipe flag is read from XML, and both touch overrides check it. With the flag off, the pager
 * neither intercepts nor consumes touches, so swipes do not move pages.
 */
package com.wellarix.ui.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import app.config.StyleableAttrs
import app.calendar.style.InterpolatedScroller

class AppViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var swipeEnabled: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.AppViewPager)
        // A missing attribute gives false, so a pager declared without it does not respond to
        // swipes.
        swipeEnabled = a.getBoolean(StyleableAttrs.AppViewPager_swipeEnabled, false)
        // layoutTransition is null unless one was set up; when present, animation of the parent
        // hierarchy is turned off.
        layoutTransition?.run {
            setAnimateParentHierarchy(false)
        }
        a.recycle()

        // Reflectively replaces ViewPager's declared field "mScroller" with a decelerating
        // InterpolatedScroller. Any failure is printed and the pager keeps the value it had.
        try {
            val r = ViewPager::class.java.getDeclaredField("mScroller")
            r.isAccessible = true
            r.set(this, InterpolatedScroller(context, DecelerateInterpolator()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returning false keeps the pager from taking the gesture away from its children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    /**
     * Returning false leaves the touch unconsumed, so it passes back to the parent.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(event)
        } else false
    }
}
