package checkout

/**
 * The answer of the clear-cart confirmation dialog.
 */
sealed class ClearCartDialogResult

/** The customer confirmed that the basket is to be cleared. */
object ClearCartConfirmed : ClearCartDialogResult()
