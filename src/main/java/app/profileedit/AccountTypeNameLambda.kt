/*
 * Maps an account type to its name, the text the account-type picker uses for it.
 */
package app.profileedit

import com.wellarix.domain.customer.AccountType

class AccountTypeNameLambda : Function1<AccountType, String> {
    override fun invoke(accountType: AccountType): String = accountType.name

    companion object {
        val INSTANCE = AccountTypeNameLambda()
    }
}
