/*
 * Given a Koin Scope, builds a RegionSuggestionsInteractor around the RegionSuggestionsGateway
 * from scope.a, mirroring the area, city and district suggestion factories, which each take one
 * matching gateway.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.RegionSuggestionsGateway
import com.wellarix.domain.suggestions.RegionSuggestionsInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object RegionSuggestionsInteractorFactory : Function2<b_2, a, RegionSuggestionsInteractor> {
	override fun invoke(scope: b_2, parameters: a): RegionSuggestionsInteractor = RegionSuggestionsInteractor(scope.a<RegionSuggestionsGateway>(null, null, RegionSuggestionsGateway::class))
}
