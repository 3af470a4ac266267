package ui.main

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter

/** The child router of the main screen's tab whose bottom-bar item is [itemId]; null while its page does not exist. */
fun RouterPagerAdapter.routerFor(itemId: Int): Router? =
    MainTab.values().firstOrNull { it.itemId == itemId }?.let { getRouter(it.position) }
