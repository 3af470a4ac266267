/*
 * Listens to a ViewPager and, for each selected page, either forwards the position to a callback
 * or reports a screen-open event to analytics and Firebase for the main screen's tabs. mode is
 * fixed by whichever public constructor ran: 0 for the callback and 1 for a MainScreenController.
 * onPageSelected casts target to match that mode.
 */
package app.callback

import com.wellarix.data.analytics.Firebase
import com.wellarix.extension.currentScreen
import com.wellarix.extension.findByTag
import androidx.viewpager.widget.ViewPager
import ui.main.MainScreenController
import app.callback.CatalogController as CartFragment2

class PageSelectionListener private constructor(
    private val mode: Int,
    private val target: Any
) : ViewPager.OnPageChangeListener {

    constructor(function: (Int) -> Unit) : this(0, function)
    constructor(screen: MainScreenController) : this(1, screen)

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> (target as (Int) -> Unit).invoke(position)
            else -> {
                val screen = target as MainScreenController
                // A fresh controller is built here only to decide which tab was selected and to
                // report it; it is never shown.
                val newScreen = MainScreenController.createScreen(position)

                // The order tab is reported as the catalog page it currently shows, not as itself.
                // If the order controller is not found, or another screen is on top of its router,
                // nothing is reported.
                if (newScreen is OrderController) {
                    // The order tab reports the catalog page that is currently shown
                    val orderScreen =
                        screen.router.findByTag(OrderController::class.java.name) as? OrderController
                    if (orderScreen != null) {
                        val currentScreen = orderScreen.orderRouter.currentScreen()
                        if (currentScreen is CartFragment2) {
                            try {
                                // createController is called once for each tracker, each time with
                                // the pager's current item.
                                currentScreen.analytics.openScreenEvent(
                                    CartFragment2.createController(currentScreen.binding.pager.currentItem)
                                )
                                Firebase.openScreenEvent(
                                    CartFragment2.createController(
                                        currentScreen.binding.pager.currentItem
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                } else {
                    // Any other tab is reported as the freshly built controller for that position.
                    screen.analytics.openScreenEvent(newScreen)
                    Firebase.openScreenEvent(newScreen)

                }
            }
        }
    }
}
