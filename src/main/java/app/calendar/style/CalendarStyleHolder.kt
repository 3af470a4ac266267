/*
 * Holds eight public fields typed Any?, filled by one of three constructors and read back by
 * dispose. The Context constructor reads calendar style resources from the MaterialCalendar
 * styleable and turns each into a field value with d_2.e. It also builds a Paint from the range
 * fill colour. The larger constructor stores its arguments in the same slots instead. dispose
 * casts the slots to change-handler, listener and View types, so it works only when the fields
 * hold those types.
 */
package app.calendar.style

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.text.s_2
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import app.change.ChangeListener
import app.core.dispatch.ArgsFragment
import app.core.dispatch.ChangeType
import app.core.dispatch.ControllerChangeHandler
import app.dispatch2.CartQuotationHelper
import app.executor.WorkTaskExecutor
import app.resources.Attrs
import app.resources.Styleables
import app.util.BindingUtils
import app.work.ForegroundProcessor
import app.work.GalleryButtons
import com.google.android.material.datepicker.d_2
import com.google.android.material.datepicker.o_2

class CalendarStyleHolder {
    constructor(context: Context) {
        // The style resource comes from the data field of the resolved attribute, with o_2's
        // canonical class name passed along to the resolve call.
        val resId = GalleryButtons.resolveAttribute(context, Attrs.materialCalendarStyle, o_2::class.java.canonicalName).data
        val attributes = context.obtainStyledAttributes(resId, Styleables.MaterialCalendar)
        // getResourceId returns 0 when the attribute is not set, and that 0 is passed to d_2.e
        // unchanged.
        dayStyle = d_2.e(context, attributes.getResourceId(Styleables.MaterialCalendar_dayStyle, 0))
        dayInvalidStyle = d_2.e(context, attributes.getResourceId(Styleables.MaterialCalendar_dayInvalidStyle, 0))
        daySelectedStyle = d_2.e(context, attributes.getResourceId(Styleables.MaterialCalendar_daySelectedStyle, 0))
        dayTodayStyle = d_2.e(context, attributes.getResourceId(Styleables.MaterialCalendar_dayTodayStyle, 0))
        val rangeFillColors = BindingUtils.getColorStateList(context, attributes, Styleables.MaterialCalendar_rangeFillColor)
        yearStyle = d_2.e(context, attributes.getResourceId(Styleables.MaterialCalendar_yearStyle, 0))
        yearSelectedStyle = d_2.e(context, attributes.getResourceId(Styleables.MaterialCalendar_yearSelectedStyle, 0))
        yearTodayStyle = d_2.e(context, attributes.getResourceId(Styleables.MaterialCalendar_yearTodayStyle, 0))
        // Only the default colour of the colour state list is kept, so state-dependent range fill
        // colours are dropped.
        paint = Paint().apply { color = rangeFillColors.defaultColor }

        // Every read from the typed array must come before this recycle call, which is why the
        // paint is built before it.
        attributes.recycle()
    }

    /**
     * Each argument goes into a slot by position, not by meaning; the context slot keeps
     * applicationContext rather than the given context.
     */
    constructor(context: Context, configuration: Configuration, workTaskExecutor: WorkTaskExecutor, foregroundProcessor: ForegroundProcessor, workDatabase: WorkDatabase, workSpec: CartQuotationHelper, tags: ArrayList<*>) {
        dayStyle = configuration
        daySelectedStyle = workTaskExecutor
        dayTodayStyle = foregroundProcessor
        yearSelectedStyle = workDatabase
        yearTodayStyle = workSpec
        yearStyle = tags
        dayInvalidStyle = context.applicationContext
        paint = s_2()
    }

    /**
     * Leaves every slot null, so they must be assigned before dispose is called.
     */
    constructor() : super()

    fun dispose() {
        // This cast is non-nullable, so a null or differently typed slot throws here before any
        // listener is told.
        val dispatcher = daySelectedStyle as ControllerChangeHandler
        // May be null, in which case the changeEnded call and the needsAttach reset below are
        // skipped.
        val lifecycleRegistry = dayStyle as ArgsFragment?
        lifecycleRegistry?.changeEnded(dispatcher, yearSelectedStyle as ChangeType)

        val helper = yearTodayStyle as ArgsFragment?
        if (helper != null) {
            // Takes the helper's instance id out of the shared in-progress map before notifying
            // it.
            ControllerChangeHandler.inProgressHandlers.remove(helper.getInstanceId())
            helper.changeEnded(dispatcher, dayInvalidStyle as ChangeType)
        }

       // yearStyle must be a non-null list; each listener receives both controllers, the push
       // flag, the container and the handler.
       for (item in yearStyle as ArrayList<ChangeListener>) {
            item.onChangeCompleted(helper, lifecycleRegistry, dispatcher.isPush(), dayTodayStyle as ViewGroup?, dispatcher)
        }

        // The view is detached only when the handler asks for removal on completion and a view is
        // stored.
        if (dispatcher.removesViewOnComplete && paint != null) {
            val view = paint as View?
            val parent = view!!.getParent()
            if (parent != null && parent is ViewGroup) {
                parent.removeView(view)
            }
        }
        // After a push completes, the destination controller no longer needs attaching.
        if (dispatcher.isPush() && lifecycleRegistry != null) {
            lifecycleRegistry.needsAttach = false
        }

    }

    /**
     * The slot names do not fix the contents; what each field holds depends on which constructor
     * filled it.
     */
    @JvmField
    var dayStyle: Any? = null
    @JvmField
    var dayInvalidStyle: Any? = null
    @JvmField
    var daySelectedStyle: Any? = null
    @JvmField
    var dayTodayStyle: Any? = null
    @JvmField
    var yearStyle: Any? = null
    @JvmField
    var yearSelectedStyle: Any? = null
    @JvmField
    var yearTodayStyle: Any? = null
    /**
     * Holds a Paint after the Context constructor, but dispose reads it as a View.
     */
    @JvmField
    var paint: Any? = null


}
