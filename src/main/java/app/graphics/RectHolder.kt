/*
 * Wraps a Rect2 so that equality and hash code follow the wrapped rectangle's own equals and
 * hashCode.
 */
package app.graphics

import geometry.Rect2

class RectHolder(val rect: Rect2) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RectHolder) return false
        return rect == other.rect
    }

    override fun hashCode(): Int {
        return rect.hashCode()
    }
}
