/*
 * Conductor Router extensions that wrap a screen (a Controller) in a transaction tagged with the
 * screen's class name, attach push and pop change handlers that default to FadeChangeHandler, and
 * hand it to the router. Because every helper tags by class name, find, backTo and findByTag can
 * later locate a screen by its type. goTo and replace also send an open-screen event to
 * AdjustAnalytics and Firebase after the router call.
 */
package com.wellarix.extension

import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.analytics.Firebase
import java.util.ArrayDeque
import com.bluelinelabs.conductor.Controller as j_2
import com.bluelinelabs.conductor.ControllerChangeHandler as m
import com.bluelinelabs.conductor.Router as u_2
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler as d_2
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler as e_2

fun u_2.addToBackStack(
  vararg screens: j_2,
  pushChangeHandler: m? = d_2(true),
  popChangeHandler: m? = d_2(true)
) {
  // Screens are appended behind the current one, so their push is not animated
  M(
    d() + screens.map {
      v(it, null, null, null, false, -1).apply {
        d(it::class.java.name)
        c(e_2(true))
        a(popChangeHandler)
      }
    },
    null
  )
}

/**
 * Returns true only when at least two screens are in the backstack and z() was called; with one or
 * none it does nothing and returns false.
 */
fun u_2.back() =
  if (backstackSize > 1) {
    z()
    true
  } else false

/**
 * The tag is T's class name, matching the tag the helpers here set; with one screen or fewer
 * nothing happens.
 */
inline fun <reified T : j_2> u_2.backTo() {
  if (backstackSize > 1) B(T::class.java.name)
}

/**
 * The emptiness check avoids reading index -1 when d() is empty, returning null instead.
 */
fun u_2.currentScreen() =
  if (d().isNotEmpty()) d()[d().size - 1].a
  else null

inline fun <reified T : j_2> u_2.find(): T? = findByTag(T::class.java.name) as? T

/**
 * Depth-first search: this router's own entries are checked first, then each backstack screen's
 * child routers in order, recursing through nested routers; the first match is returned at once.
 */
fun u_2.findByTag(tag: String): j_2? {
  a_2
    .find { tag == it.b }
    ?.a
    ?.let { return it }

  // Not on this router: search the child routers of every screen in the backstack
  d().forEach { transaction ->
    transaction
      .a
      .childRouters
      .forEach { router ->
        router
          .findByTag(tag)
          ?.let { return it }
      }
  }
  return null
}

fun u_2.goTo(
  screen: j_2,
  isLogEvent: Boolean = true,
  pushChangeHandler: m? = d_2(true),
  popChangeHandler: m? = d_2(true),
  adjustAnalytics: AdjustAnalytics
) {
  E(
    v(screen, null, null, null, false, -1).apply {
      d(screen::class.java.name)
      c(pushChangeHandler)
      a(popChangeHandler)
    }
  )
  // Events are sent only after the transaction is passed to the router; isLogEvent = false skips
  // both.
  if (isLogEvent) {
    adjustAnalytics.openScreenEvent(screen)
    Firebase.openScreenEvent(screen)
  }
}

fun u_2.replace(
  screen: j_2,
  pushChangeHandler: m? = d_2(true),
  popChangeHandler: m? = d_2(true),
  adjustAnalytics: AdjustAnalytics
) {
  I(
    v(screen, null, null, null, false, -1).apply {
      d(screen::class.java.name)
      c(pushChangeHandler)
      a(popChangeHandler)
    }
  )
  // Unlike goTo, there is no flag here, so both events are always sent.
  adjustAnalytics.openScreenEvent(screen)
  Firebase.openScreenEvent(screen)
}

/**
 * Example: for backstack [A, B, C, D] with T = B, dropLastWhile removes D and C, giving [A, B,
 * new]; if no entry is a T, all are dropped and the new screen stands alone.
 */
inline fun <reified T : j_2> u_2.replaceTo(
  screen: j_2,
  pushChangeHandler: m? = d_2(true),
  popChangeHandler: m? = d_2(true)
) {
  // Keeps the backstack up to the last screen of type T and puts the new screen on top
  M(
    d()
      .dropLastWhile { it.a !is T } + v(screen, null, null, null, false, -1).apply {
      d(screen::class.java.name)
      c(e_2(true))
      a(popChangeHandler)
    },
    null
  )
}

fun u_2.setRoot(
  screen: j_2,
  pushChangeHandler: m? = d_2(true),
  popChangeHandler: m? = d_2(true)
) {
  N(
    v(screen, null, null, null, false, -1).apply {
      d(screen::class.java.name)
      c(pushChangeHandler)
      a(popChangeHandler)
    }
  )
}

fun u_2.setRootWithoutAnimations(screen: j_2) {
  N(
    v(screen, null, null, null, false, -1).apply {
      d(screen::class.java.name)
    }
  )
}
