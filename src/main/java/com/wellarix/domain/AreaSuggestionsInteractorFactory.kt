/*
 * Creates an AreaSuggestionsInteractor on each invocation; its only constructor argument is the
 * AreaSuggestionsGateway from calling a on the given Koin Scope with that gateway's class and two
 * nulls.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.AreaSuggestionsGateway
import com.wellarix.domain.suggestions.AreaSuggestionsInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object AreaSuggestionsInteractorFactory : Function2<b_2, a, AreaSuggestionsInteractor> {
	override fun invoke(scope: b_2, parameters: a): AreaSuggestionsInteractor = AreaSuggestionsInteractor(scope.a<AreaSuggestionsGateway>(null, null, AreaSuggestionsGateway::class))
}
