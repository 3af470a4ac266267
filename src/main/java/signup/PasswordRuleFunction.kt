/*
 * Picks one of two rules by the case index fixed at construction: case 0 casts the input to a Pair
 * and returns the negation of its Boolean second element, and any other index casts it to a String
 * and returns its passwordComplexity result.
 */
package signup

import com.wellarix.domain.verification.passwordComplexity

class PasswordRuleFunction(private val caseIndex: Int) : Function1<Any?, Any?> {

  override fun invoke(o: Any?): Any? {
    return when (caseIndex) {
      0 -> {
        val signUpTextState = (o as Pair<*, *>)
        !(signUpTextState.second as Boolean)
      }

      else -> {
        val password = o as String
        password.passwordComplexity()
      }
    }
  }

  companion object {
    val NEGATED_SECOND = PasswordRuleFunction(0)

    val PASSWORD_COMPLEXITY = PasswordRuleFunction(1)
  }
}
