package app.events

import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.action

/** An action of the presentation model that the view feeds (clicks and the like). */
fun <T> PresentationModel.bindState(): Action<T> = action()
