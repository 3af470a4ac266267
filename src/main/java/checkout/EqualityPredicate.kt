/*
 * Dialog-result filter that passes only ClearCartConfirmed.
 */
package checkout

object EqualityPredicate : (ClearCartDialogResult) -> Boolean {
    override fun invoke(result: ClearCartDialogResult): Boolean = result == ClearCartConfirmed
}
