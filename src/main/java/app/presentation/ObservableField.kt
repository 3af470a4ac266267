package app.presentation

import me.dmdev.rxpm.State

/**
 * A state of a presentation model that the view observes.
 */
typealias ObservableField<T> = State<T>
