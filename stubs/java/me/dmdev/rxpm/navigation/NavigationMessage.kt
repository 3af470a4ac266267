// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): the navigation message marker.
package me.dmdev.rxpm.navigation

/** A message from a presentation model asking the view side to navigate. */
interface NavigationMessage
