/*
 * Reports whether the captured country or language is a different instance from the shared
 * defaults; the pair argument is ignored.
 */
package app.banner

import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language

class LocaleChangedPredicate(
    private val country: Country,
    private val language: Language
) : (Pair<*, *>) -> Boolean {
    override fun invoke(pair: Pair<*, *>): Boolean {
        return country !== Country.sharedOrDefault || language !== Language.sharedOrDefault
    }
}
