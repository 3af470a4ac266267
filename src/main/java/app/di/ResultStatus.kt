package app.di

/**
 * The kind of a message shown in a snackbar; it picks the snackbar's icon.
 */
enum class ResultStatus {
    Success,
    Failure,
    Info,
    Warning
}
