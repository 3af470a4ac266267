/*
 * Builds a Koin module that registers the data-layer gateways, both cart repositories and the
 * reorder interactor as singletons, passing each constructor argument through the imported
 * function a with the target class and two nulls. Koin creates a definition only when it is first
 * requested, so the order of the single blocks does not set the build order. ApiService,
 * TokenProvider and the Moshi instance imported as b0_2 are shared by many of these gateways.
 */
package com.wellarix.data.gateway

import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.wellarix.data.backend.ApiService
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.storage.FileStorage
import com.wellarix.data.storage.ObjectsStorage
import com.wellarix.data.system.Cryptor
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.cart.interactors.AttributeSetIdsInteractor
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.order.ReorderInteractor
import com.squareup.moshi.Moshi as b0_2
import org.koin.dsl.module
import org.koin.core.module.Module
import com.wellarix.extension.a

object GatewayModule {

	/**
	 * Each call builds a new Module, and its definitions take effect only once that module is
	 * loaded into Koin.
	 */
	fun create(): Module = module {
		single { RawProductsGateway(a(null, null, TokenProvider::class)) }
		// ProductsGateway needs RawProductsGateway and BlockedGateway from this same module, so
		// removing either definition would stop it being built.
		single {
			ProductsGateway(
				a(null, null, AttributesGateway::class),
				a(null, null, RawProductsGateway::class),
				a(null, null, CategoryIdsInteractor::class),
				a(null, null, AttributeSetIdsInteractor::class),
				a(null, null, BlockedGateway::class),
				a(null, null, ObjectsStorage::class),
				a(null, null, TokenProvider::class)
			)
		}
		// BlockedGateway is also passed to ProductsGateway and both cart repositories, so those
		// three receive one shared instance.
		single { BlockedGateway(a(null, null, FirebaseApi::class)) }
		single {
			AuthGateway(
				a(null, null, ApiService::class),
				a(null, null, TokenProvider::class),
				a(null, null, b0_2::class)
			)
		}
		single {
			CurrentBoutiquePickupGateway(
				a(null, null, ApiService::class),
				a(null, null, CredentialsGateway::class),
				a(null, null, CartRepository2::class),
				a(null, null, CartRepository::class)
			)
		}
		// CredentialsGateway and CredentialSuggestionGateway take the same three arguments: Moshi,
		// Cryptor and FileStorage.
		single {
			CredentialsGateway(
				a(null, null, b0_2::class),
				a(null, null, Cryptor::class),
				a(null, null, FileStorage::class)
			)
		}
		single {
			CredentialSuggestionGateway(
				a(null, null, b0_2::class),
				a(null, null, Cryptor::class),
				a(null, null, FileStorage::class)
			)
		}
		single { CustomerInfoGateway(a(null, null, TokenProvider::class)) }
		single { CustomAttributeMetadataGateway(a(null, null, ApiService::class)) }
		// Requesting this gateway first builds OrderGateway, which in turn pulls in
		// CredentialsGateway and both cart repositories.
		single {
			CustomerAddressesGateway(
				a(null, null, ApiService::class),
				a(null, null, OrderGateway::class)
			)
		}
		single {
			CustomerLoyaltyGateway(
				a(null, null, TokenProvider::class),
				a(null, null, b0_2::class)
			)
		}
		single {
			CustomerWishlistGateway(
				a(null, null, ApiService::class),
				a(null, null, CategoryIdsInteractor::class),
				a(null, null, AttributeSetIdsInteractor::class),
				a(null, null, AttributesGateway::class),
				a(null, null, CustomerInfoGateway::class)
			)
		}
		single {
			CartRepository2(
				a(null, null, ApiService::class),
				a(null, null, b0_2::class),
				a(null, null, TokenProvider::class),
				a(null, null, ObjectsStorage::class),
				a(null, null, BlockedGateway::class)
			)
		}
		single {
			GuestInfoGateway(
				a(null, null, ApiService::class),
				a(null, null, CartRepository2::class),
				a(null, null, b0_2::class)
			)
		}
		single {
			CartRepository(
				a(null, null, ApiService::class),
				a(null, null, b0_2::class),
				a(null, null, TokenProvider::class),
				a(null, null, BlockedGateway::class)
			)
		}
		single {
			OrderGateway(
				a(null, null, ApiService::class),
				a(null, null, CredentialsGateway::class),
				a(null, null, CartRepository::class),
				a(null, null, CartRepository2::class),
				a(null, null, TokenProvider::class)
			)
		}
		// ReorderInteractor combines OrderGateway with RefreshTokenInteractor, which has no
		// definition in this module.
		single {
			ReorderInteractor(
				a(null, null, OrderGateway::class),
				a(null, null, RefreshTokenInteractor::class)
			)
		}
	}

}
