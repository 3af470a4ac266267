/*
 * Builds a DistrictSuggestionsInteractor from the DistrictSuggestionsGateway obtained via scope.a;
 * like the other suggestion factories here, it takes one gateway and holds no state between
 * invocations.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.DistrictSuggestionsGateway
import com.wellarix.domain.suggestions.DistrictSuggestionsInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object DistrictSuggestionsInteractorFactory : Function2<b_2, a, DistrictSuggestionsInteractor> {
	override fun invoke(scope: b_2, parameters: a): DistrictSuggestionsInteractor = DistrictSuggestionsInteractor(scope.a<DistrictSuggestionsGateway>(null, null, DistrictSuggestionsGateway::class))
}
