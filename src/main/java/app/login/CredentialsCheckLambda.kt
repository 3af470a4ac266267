/*
 * Acts as one of eleven small fixed functions, chosen by kind in invoke; the companion holds one
 * shared instance for each kind from 0 to 10. They serve as Rx checks and mappers in the login
 * flow. A value of the wrong type fails its cast with ClassCastException. Kinds 1 and 2 both
 * return their Boolean unchanged, whatever the names say.
 */
package app.login

import android.util.Patterns
import app.config.UnitSingleton
import com.wellarix.domain.customer.CustomerCredentials
import kotlin.jvm.internal.Lambda

class CredentialsCheckLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? {
        return when (kind) {
            0 -> true
            1 -> {
                t as Boolean
                t
            }
            2 -> {
                t as Boolean
                t
            }
            3 -> {
                // The result is true only for (true, false); for example, (true, true) gives
                // false.
                t as Pair<Boolean, Boolean>
                t.first && t.second.not()
            }
            4 -> {
                // The first element is ignored, so the result is true only when the second and
                // third are both false.
                t as Triple<Boolean, Boolean, Boolean>
                t.second.not() && t.third.not()
            }
            5 -> Unit
            6 -> {
                t as Pair<String, String>
                CustomerCredentials(t.first, t.second)
            }
            7 -> {
                t as CustomerCredentials
                // The result is true when either field is blank, so only whitespace counts as
                // blank.
                t.email.isBlank() || t.password.isBlank()
            }
            8 -> {
                t as CustomerCredentials
                // The result is true when the email does not match the platform email pattern.
                Patterns.EMAIL_ADDRESS.matcher(t.email).matches().not()
            }
            9 -> {
                t as Unit
            }
            else -> UnitSingleton
        }
    }

    companion object {
        val alwaysTrue = CredentialsCheckLambda(1, 0)
        val truthyCheck = CredentialsCheckLambda(1, 1)
        val booleanIdentity = CredentialsCheckLambda(1, 2)
        val pairFalseCheck = CredentialsCheckLambda(1, 3)
        val tripleNeitherCheck = CredentialsCheckLambda(1, 4)
        val unitAccept = CredentialsCheckLambda(1, 5)
        val credentialsFromPair = CredentialsCheckLambda(1, 6)
        val blankCredentialsCheck = CredentialsCheckLambda(1, 7)
        val invalidEmailCheck = CredentialsCheckLambda(1, 8)
        val unitSkip = CredentialsCheckLambda(1, 9)
        /**
         * Any kind above 9 falls to the else branch, so this instance returns UnitSingleton
         * whatever it is given.
         */
        val unitDefault = CredentialsCheckLambda(1, 10)
    }
}
