/*
 * Android view and formatting helpers: visibility toggles, showing and hiding the soft keyboard,
 * dp-to-pixel conversion, theme lookups, layout inflation, animation start-up and price strings.
 * They wrap platform calls on the receiver's context or resources, except screenWidth,
 * screenHeight and toPx, which read the system display metrics. Price formatting reads the shared
 * Country to pick the number of decimals and passes the digits to Currency.string for the final
 * text.
 */
package com.wellarix.extension

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.TypedValue
import android.view.ActionMode
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.wellarix.data.system.Currency
import com.wellarix.domain.customer.Country
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Locale
import kotlin.math.round
import app.presenter.PresentationModelActivity

/**
 * Blocks the copy and paste menu in two ways: the shared callback refuses to create the selection
 * action mode, and a long press no longer starts selection.
 */
fun EditText.disableCopyPast() {
    customSelectionActionModeCallback = emptySelectionCallback
    isLongClickable = false
}

fun View.gone() {
    visibility = View.GONE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Reads true only for VISIBLE, so INVISIBLE counts as false; writing false uses GONE, not
 * INVISIBLE.
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        if (value) show() else gone()
    }

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With window focus the view takes focus and shows the keyboard right away; otherwise the
    // request is put off until the window's focus changes.
    if (hasWindowFocus()) {
        if (requestFocus()) {
            imm.showSoftInput(this, 0)
        }
    } else {
        // Wait until the window gains focus before requesting the keyboard
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            // Runs on the first focus change, whether focus was gained or lost, then removes
            // itself so it fires once; post queues the focus request to run after this callback
            // returns.
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                post {
                    if (requestFocus()) {
                        imm.showSoftInput(this@showKeyboard, 0)
                    }
                }
                viewTreeObserver.removeOnWindowFocusChangeListener(this)
            }
        })
    }
}

fun View.hideKeyboard() {
    // Focus is dropped as well as the keyboard, so a later tap must focus the field again.
    clearFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Read once from the system metrics when these properties are first initialised, so they keep the
 * size seen at that time.
 */
val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
val screenHeight = Resources.getSystem().displayMetrics.heightPixels.toFloat()

@Suppress("DEPRECATION")
fun getSelectableItemDrawable(context: Context): Drawable? {
    val outValue = TypedValue()
    // Passing true resolves references, so resourceId points at the drawable rather than at
    // another attribute.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    return context.getDrawable(outValue.resourceId)
}

/**
 * Returning false from onCreateActionMode cancels the mode, so no selection menu appears; this one
 * instance is shared by every field that uses it.
 */
private val emptySelectionCallback = object : ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
    override fun onDestroyActionMode(mode: ActionMode?) {}
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
}

fun Context.color(@ColorRes color: Int) = ContextCompat.getColor(this, color)

/**
 * Converts with the view's own density and returns pixels as a Float: dp(8) at density 2.0 gives
 * 16.0.
 */
fun View.dp(value: Int) = value * resources.displayMetrics.density
fun View.dp(value: Float) = value * resources.displayMetrics.density

/**
 * Uses the system density, not an app or view context, and returns a Float.
 */
fun Int.toPx() = this * Resources.getSystem().displayMetrics.density

/**
 * The result is truncated toward zero: 3 dp at density 1.5 gives 4.5, returned as 4.
 */
fun Int.dpToPx(context: Context): Int {
    val displayMetrics = context.resources.displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        displayMetrics
    ).toInt()
}

/**
 * Int and Double both go through Float, so large Doubles can lose precision before formatting.
 */
fun Int.toPrice() = toFloat().toPrice()
fun Double.toPrice() = toFloat().toPrice()
fun Float.toPrice(): String {
    // Symbols are fixed to comma grouping and dot decimals whatever the device locale.
    val decFormatSymbols = DecimalFormatSymbols(Locale.US).apply {
        groupingSeparator = ','
        decimalSeparator = '.'
    }
    // Kuwait prices show three decimals, all other countries two.
    val priceFormat = if (Country.sharedOrDefault == Country.KUWAIT) {
        "###,##0.000"
    } else "###,##0.00"

    val decimalFormat: Format = DecimalFormat(priceFormat, decFormatSymbols)
    // The value is rounded to the format's decimals first: 1234.567f gives "1,234.57", or
    // "1,234.567" for Kuwait.
    val result = decimalFormat.format(round(priceFormat.substringAfter('.').length))

    return Currency.string(result)
}

/**
 * With themeResId the inflater is cloned on a ContextThemeWrapper, so the layout takes that theme.
 * With attachToRoot false the new view is returned unattached but gets this group's layout params;
 * with true this group is returned instead.
 */
fun ViewGroup.inflate(layoutId: Int, themeResId: Int? = null, attachToRoot: Boolean = false): View {
    val inflater = LayoutInflater.from(context).let { li -> themeResId?.let { li.cloneInContext(ContextThemeWrapper(context, it)) } ?: li  }
    return inflater.inflate(layoutId, this, attachToRoot)
}

fun Activity.hideKeyBoard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}

const val CLOSE_BUTTON_CLICK_DURATION = 2L

fun ValueAnimator.start(
    context: Context,
    updateListener: ValueAnimator.AnimatorUpdateListener
) = apply {
    // Duration comes from the platform short animation time. Listeners added by earlier calls stay
    // attached, and the animator itself is returned.
    duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    addUpdateListener(updateListener)
    start()
}

/**
 * Scales by ten to the power decimals, rounds to a whole number and scales back. kotlin.math.round
 * sends ties to even, so 0.125f.round(2) gives 12.5, which rounds to 12, then 0.12. Zero or
 * negative decimals leave the multiplier at 1.
 */
fun Float.round(decimals: Int): Float {
    var multiplier = 1.0f
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}

fun Context.drawable(@DrawableRes drawable: Int) =
    ContextCompat.getDrawable(this, drawable)

fun TextView.setSpannable(text: Spanned) {
    // BufferType.SPANNABLE keeps the stored text spannable, so spans can still be added or removed
    // on the TextView's text later.
    setText(text, TextView.BufferType.SPANNABLE)
}

/**
 * Does nothing when activity is null.
 */
fun PresentationModelActivity.hideKeyBoard() {
    activity?.hideKeyBoard()
}
