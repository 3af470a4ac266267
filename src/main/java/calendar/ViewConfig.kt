/*
 * Immutable value holder for three integer layout settings and an optional class name.
 */
package calendar

data class ViewConfig(
    val dayViewRes: Int,
    val monthHeaderRes: Int,
    val monthFooterRes: Int,
    val monthViewClass: String?
)
