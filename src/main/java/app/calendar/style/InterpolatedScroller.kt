package app.calendar.style

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * A pager scroller that eases page changes with the given interpolator.
 */
class InterpolatedScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator)
