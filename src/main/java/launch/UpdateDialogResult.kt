package launch

/**
 * The answer of the optional-update dialog: UPDATE opens the store listing.
 */
enum class UpdateDialogResult {
    UPDATE
}
