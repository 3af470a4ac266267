package app.calendar.style

/**
 * The three buttons an alert dialog can show.
 */
enum class ButtonType {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
