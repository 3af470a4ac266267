/*
 * Fetches store-wide data that has no cart or customer attached: the store settings, the
 * deliverable cities and the districts of a city. Each function builds one top-level GraphQL query
 * with the query builder, and the field names it selects must match the @SerialName keys of the
 * entity that decodes them. Each function sends its query as a one-element list through
 * executeGraphqlQuery with an optional token. It decodes the response into a container type, and
 * its mapValue lambda takes the entity out of that container.
 */
package com.wellarix.magentographql.module

import com.wellarix.data.analytics.pairOfString
import com.wellarix.magentographql.core.OperationType
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.core.dictionaryOf
import com.wellarix.magentographql.core.executeGraphqlQuery
import com.wellarix.magentographql.core.mapValue
import com.wellarix.magentographql.core.query
import com.wellarix.magentographql.entity.City
import com.wellarix.magentographql.entity.CityContainer
import com.wellarix.magentographql.entity.District
import com.wellarix.magentographql.entity.DistrictContainer
import com.wellarix.magentographql.entity.StoreConfig
import com.wellarix.magentographql.entity.StoreConfigContainer

/**
 * Stateless object. Every call builds and sends its own query, so calls can run in any order and
 * share nothing.
 */
object AdditionalModule {

    // MARK: - Store config

    /// Fetches the store settings
    suspend fun storeConfigQuery(token: String? = null): Result<List<SdkError>, StoreConfig?> {
        // The sixteen selected keys are exactly those StoreConfig declares. A key left out here
        // would decode to the entity's default instead of the store value.
        val storeConfig = query("storeConfig") {
            field("checkout_cities")
            field("guest_checkout")
            field("minimum_order_active")
            field("minimum_order_text")
            field("coffee_subscription_main_frequency")
            field("coffee_subscription_main_changes_allowed")
            field("coffee_subscription_main_complementary_coffee")
            field("coffee_subscription_main_complementary_coffee_label")
            field("coffee_subscription_main_minimum_capsules_qty")
            field("loyalty_guru_enabled")
            field("loyalty_guru_ff_enabled")
            field("loyalty_guru_ff_group")
            field("loyalty_guru_guest_simulation_enabled")
            field("checkout_recycle_bag")
            field("checkout_recycling_bag_enabled")
            field("checkout_recycling_bag_product")
        }
        // executeGraphqlQuery works on a list of fields, so the single query is wrapped in one.
        // The lambda takes storeConfig out of the container.
        return listOf(storeConfig).executeGraphqlQuery<StoreConfigContainer>(OperationType.Query, token)
            .mapValue { it.storeConfig }
    }

    // MARK: - Address suggestions

    /// Fetches the cities that can be delivered to
    suspend fun citiesQuery(token: String? = null): Result<List<SdkError>, List<City>?> {
        // A city is returned only as a label and a value.
        val cities = query("cities") {
            field("label")
            field("value")
        }
        // The lambda takes the cities list out of the container, and that list may be null.
        return listOf(cities).executeGraphqlQuery<CityContainer>(OperationType.Query, token)
            .mapValue { it.cities }
    }

    /// Fetches the districts of the given city, or of every city when it is null
    suspend fun districtFinderQuery(city: String?, token: String? = null): Result<List<SdkError>, List<District>> {
        // The city argument is added only when city is non-null. With "X" the query carries one
        // city argument set to "X", and with null it carries none.
        val districtFinder = query("districtFinder", city?.let { dictionaryOf(pairOfString(it, "city")) } ?: dictionaryOf()) {
            // The districts sit in a list under items, and the selection inside it matches the six
            // keys District declares.
            field("items") {
                field("district_en")
                field("district_ar")
                field("state_id")
                field("state_code")
                field("state_en")
                field("state_ar")
            }
        }
        // The lambda goes through districtFinder to its items, so the caller gets the District
        // list without its wrapper objects.
        return listOf(districtFinder).executeGraphqlQuery<DistrictContainer>(OperationType.Query, token)
            .mapValue { it.districtFinder.items }
    }
}
