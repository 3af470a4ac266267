/*
 * Returns the negation of the pair's second Boolean and ignores the first element.
 */
package ui.passwordchange

object NegateSecondPredicate : (Pair<*, Boolean>) -> Boolean {
    override fun invoke(pair: Pair<*, Boolean>): Boolean {
        return !pair.second
    }
}
