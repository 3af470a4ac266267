package com.wellarix.extension

import android.view.View

/**
 * Runs [action] for a click on [view] that selects it: the click listeners of the app's own
 * widgets (toolbar navigation, quantity buttons) hand their target here.
 */
fun invokeOnSelect(action: () -> Unit, view: View) {
    action()
}
