package app.core.dispatch

/**
 * The loyalty part of a raw cart: the points score of the member the cart belongs to, null for a
 * guest or when the server sent none.
 */
data class ActionDispatcher(val memberId: Int?) {
    val score: Int? get() = memberId
}
