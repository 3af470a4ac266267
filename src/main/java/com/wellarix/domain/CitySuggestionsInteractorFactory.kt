/*
 * Invoking this object with a Koin Scope yields a CitySuggestionsInteractor; its sole dependency,
 * CitySuggestionsGateway, comes from scope.a called with that class and both other arguments set
 * to null.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CitySuggestionsGateway
import com.wellarix.domain.suggestions.CitySuggestionsInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object CitySuggestionsInteractorFactory : Function2<b_2, a, CitySuggestionsInteractor> {
	override fun invoke(scope: b_2, parameters: a): CitySuggestionsInteractor = CitySuggestionsInteractor(scope.a<CitySuggestionsGateway>(null, null, CitySuggestionsGateway::class))
}
