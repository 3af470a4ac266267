package app.session

import subscribers.Subscriber
import sync.Mutex

/**
 * Pairs a [mutex] with the [subscriber] registered for it, if any.
 */
data class Dependency(
        val mutex: Mutex,
        var subscriber: Subscriber? = null
)
