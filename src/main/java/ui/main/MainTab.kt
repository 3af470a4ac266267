package ui.main

import com.wellarix.R

/**
 * The tabs of the main screen's bottom bar, in bar order. A tab's pager page is its ordinal.
 */
enum class MainTab(val itemId: Int) {
    HOME(R.id.main_bottom_bar_home),
    CATALOG(R.id.main_bottom_bar_order),
    BASKET(R.id.main_bottom_bar_basket),
    FIND_US(R.id.main_bottom_bar_find_us),
    MYACCOUNT(R.id.main_bottom_bar_my_account);

    val position: Int
        get() = ordinal
}
