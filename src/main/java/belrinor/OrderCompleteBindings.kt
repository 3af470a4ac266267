package belrinor

import android.widget.Button
import android.widget.TextView
import app.binding.ButtonRowBinding

/**
 * The easy order complete screen's state: the text of its order number line.
 */
typealias OrderCompleteState = String

/** The done button of screen_easy_order_complete (the row's button). */
val ButtonRowBinding.completeButton: Button get() = button

/** The link to the new order's details (the row's title). */
val ButtonRowBinding.hereDeepLink: TextView get() = title

/** The order number line (the row's subtitle). */
val ButtonRowBinding.orderNumber: TextView get() = subtitle
