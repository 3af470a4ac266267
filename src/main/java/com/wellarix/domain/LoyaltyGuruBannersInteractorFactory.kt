/*
 * When invoked with a Koin Scope, returns a LoyaltyGuruBannersInteractor whose only dependency is
 * the BannersGateway obtained from scope.a using that gateway's class.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.BannersGateway
import com.wellarix.domain.banners.LoyaltyGuruBannersInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object LoyaltyGuruBannersInteractorFactory : Function2<b_2, a, LoyaltyGuruBannersInteractor> {
	override fun invoke(scope: b_2, parameters: a): LoyaltyGuruBannersInteractor = LoyaltyGuruBannersInteractor(scope.a<BannersGateway>(null, null, BannersGateway::class))
}
