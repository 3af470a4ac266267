/*
 * Builds the customer GraphQL operations: loading and updating the profile, opting in to loyalty,
 * checking stock for cart items, and reading and saving Easy Orders (BelriNor). A private block
 * writes the customer selection, which covers profile, addresses, orders, wishlist and Sa loyalty.
 * Both the customer query and updateCustomer reuse it, so their results decode into the same
 * Customer shape. Address fields vary by country and are written straight into the receiving
 * field. Mutation inputs are built in insertion-ordered maps that receive optional values only
 * when they are non-null, and each operation is sent as a one-element list whose result is taken
 * out of its container with mapValue.
 */
package com.wellarix.magentographql.module

import com.wellarix.data.analytics.pairOfArray
import com.wellarix.data.analytics.pairOfString
import com.wellarix.magentographql.core.Arg
import com.wellarix.magentographql.core.Config
import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field
import com.wellarix.magentographql.core.OperationType
import com.wellarix.magentographql.core.QueryField
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.core.dictionaryOf
import com.wellarix.magentographql.core.executeGraphqlQuery
import com.wellarix.magentographql.core.mapValue
import com.wellarix.magentographql.core.mutation
import com.wellarix.magentographql.core.query
import com.wellarix.magentographql.entity.BelriNor
import com.wellarix.magentographql.entity.BelriNorContainer
import com.wellarix.magentographql.entity.CheckQtyForItems
import com.wellarix.magentographql.entity.CheckQtyForItemsContainer
import com.wellarix.magentographql.entity.Customer
import com.wellarix.magentographql.entity.CustomerContainer
import com.wellarix.magentographql.entity.EasyOrdersContainer
import com.wellarix.magentographql.entity.SaveEasyContainer
import com.wellarix.magentographql.entity.UpdateCustomerContainer
import com.wellarix.magentographql.entity.UpdateCustomerLoyaltyOptinContainer

/**
 * Stateless object. Country comes either from a parameter or from Config.country at the moment an
 * operation is built.
 */
object CustomerModule {

    /**
     * One cart item whose stock is checked.
     */
    data class CheckQtyItem(
        val productId: Int,
        val itemId: Int?,
        val qty: Int
    )

    // MARK: - Selections

    /**
     * The customer selection: profile, addresses, orders, wishlist and, for Sa, the loyalty
     * status.
     */
    fun QueryField.customerField(country: Country = Config.country): Field = field("customer") { customerFields(country) }

    /**
     * Writes into the receiver instead of creating a field. That lets it fill both the top-level
     * customer query and the customer field inside updateCustomer.
     */
    private fun QueryField.customerFields(country: Country) {
        field("id")
        field("email")
        field("firstname")
        field("lastname")
        field("created_at")
        field("taxvat")
        field("group_id")
        field("customer_account_type")
        field("customercompany")
        field("trade_phone")
        field("customer_telephone_prefix")
        field("subscribe_email")
        field("subscribe_phone")
        field("subscribe_text")
        // Each address adds its id and default flags to the shared address block.
        field("addresses") {
            field("id")
            field("default_billing")
            field("default_shipping")
            addressField(country)
        }
        // OrdersFieldSelection(country) returns a block, which is applied to this field.
        field("orders") { OrdersFieldSelection(country)(this) }
        // The wishlist is selected under the key "wishlist" with the same country.
        wishlistField("wishlist", country)
        // The loyalty status is asked for only when the country is Sa.
        if (country == Country.Sa) {
            field("loyalty") {
                field("tiers")
                field("available_points")
                field("total_points")
                field("opted_in")
            }
        }
    }

    /**
     * The caller chooses the key name, and the item fields come from WishlistItemsBlock for the
     * given country.
     */
    fun QueryField.wishlistField(name: String, country: Country): Field =
        field(name) { WishlistItemsBlock(country)(this) }

    /**
     * The address fields, written straight into the receiver.
     */
    fun QueryField.addressField(country: Country) {
        // These fields come before the country-specific ones and are asked for in every country.
        field("firstname")
        field("lastname")
        field("city")
        field("postcode")
        field("street")
        field("telephone")
        field("company")
        field("country_code")
        // Region is a nested object with its name, code and id.
        field("region") {
            field("region")
            field("region_code")
            field("region_id")
        }
        // Only Ae, Sa and Za add fields. Every other country falls through to the empty branch and
        // gets only the common fields.
        when (country) {
            Country.Ae -> {
                field("area")
                field("house")
                field("street_name")
                field("telephone_prefix")
                field("landmark")
            }
            Country.Sa -> field("district")
            Country.Za -> {
                field("address_suburb")
                field("vat_number")
            }
            else -> {
            }
        }
    }

    /**
     * An order address under the given name.
     */
    fun Field.address(name: String, country: Country): Field = field(name) { addressField(country) }

    // MARK: - Customer

    /// Fetches the signed-in customer
    suspend fun customer(token: String? = null): Result<List<SdkError>, Customer?> {
        // The country is read from Config.country each time the query is built.
        val customer = query("customer") { customerFields(Config.country) }
        // The lambda takes customer out of the container, so the value may be null.
        return listOf(customer).executeGraphqlQuery<CustomerContainer>(OperationType.Query, token)
            .mapValue { it.customer }
    }

    /// Saves the profile fields of the customer
    suspend fun updateCustomerMutation(
        customer: Customer,
        country: Country,
        token: String? = null
    ): Result<List<SdkError>, Customer?> {
        // The names are always sent. A null subscribe flag is sent as false rather than left out.
        val input = linkedMapOf<String, Arg>(
            "firstname" to Arg.String(customer.firstName),
            "lastname" to Arg.String(customer.lastName),
            "subscribe_email" to Arg.Bool(customer.subscribeEmail ?: false),
            "subscribe_phone" to Arg.Bool(customer.subscribePhone ?: false),
            "subscribe_text" to Arg.Bool(customer.subscribeText ?: false),
        )
        // The optional profile strings are added only when they are non-null.
        customer.taxvat?.let { input["taxvat"] = Arg.String(it) }
        customer.tradePhone?.let { input["trade_phone"] = Arg.String(it) }
        customer.customerTelephonePrefix?.let { input["customer_telephone_prefix"] = Arg.String(it) }
        customer.customercompany?.let { input["customercompany"] = Arg.String(it) }
        // Business is sent as 1 and any other account type as 2. A null account type sends no key
        // at all.
        customer.accountType?.let {
            input["customer_account_type"] = Arg.Int(if (it == Customer.AccountType.Business) 1 else 2)
        }
        // The returned customer is selected with the country passed in, not with Config.country.
        val updateCustomer = mutation("updateCustomer", dictionaryOf("input" to Arg.Dictionary(input))) {
            field("customer") { customerFields(country) }
        }
        // A null updateCustomer gives a null customer.
        return listOf(updateCustomer).executeGraphqlQuery<UpdateCustomerContainer>(OperationType.Mutation, token)
            .mapValue { it.updateCustomer?.customer }
    }

    /// Joins or leaves the loyalty programme
    suspend fun updateCustomerLoyaltyOptInMutation(optIn: Boolean, token: String? = null): Result<List<SdkError>, Customer?> {
        // Only the opt_in flag is sent. UpdateCustomerLoyaltyOptInMutation supplies the selection.
        val update = mutation("updateCustomerLoyaltyOptin", dictionaryOf("opt_in" to Arg.Bool(optIn)), UpdateCustomerLoyaltyOptInMutation)
        // The lambda goes through updateCustomerLoyaltyOptin to customer.
        return listOf(update).executeGraphqlQuery<UpdateCustomerLoyaltyOptinContainer>(OperationType.Mutation, token)
            .mapValue { it.updateCustomerLoyaltyOptin?.customer }
    }

    /// Checks that the cart items are in stock in the asked quantities
    suspend fun checkQtyForItemsQuery(items: List<CheckQtyItem>, token: String? = null): Result<List<SdkError>, CheckQtyForItems?> {
        // Each item becomes a dictionary with product_id and qty. For example, CheckQtyItem(5,
        // null, 2) becomes {product_id: 5, qty: 2}.
        val checkQty = query("checkQty", dictionaryOf(pairOfArray("items", items.map { item ->
            val fields = linkedMapOf<String, Arg>("product_id" to Arg.Int(item.productId), "qty" to Arg.Int(item.qty))
            // item_id is added only when the item has one.
            item.itemId?.let { fields["item_id"] = Arg.Int(it) }
            Arg.Dictionary(fields)
        }))) {
            // The four keys selected from the stock check result.
            field("canProceed")
            field("message")
            field("oosP")
            field("success")
        }
        // The lambda takes checkQty out of the container.
        return listOf(checkQty).executeGraphqlQuery<CheckQtyForItemsContainer>(OperationType.Query, token)
            .mapValue { it.checkQty }
    }

    // MARK: - Easy Orders

    /// Fetches one Easy Order
    suspend fun belriNorQuery(id: Int, token: String? = null): Result<List<SdkError>, BelriNor?> {
        // The id is sent as subscription_id.
        val belriNor = query("belriNor", dictionaryOf("subscription_id" to Arg.Int(id)), BelriNorQuery)
        // The lambda takes belriNor out of the container.
        return listOf(belriNor).executeGraphqlQuery<BelriNorContainer>(OperationType.Query, token)
            .mapValue { it.belriNor }
    }

    /// Fetches the Easy Orders of the customer with the given e-mail
    suspend fun belriNorListQuery(email: String, token: String? = null): Result<List<SdkError>, List<BelriNor>?> {
        // The customer is identified by the e-mail argument.
        val easyOrders = query("easyOrders", dictionaryOf(pairOfString(email, "email")), BelriNorListQuery)
        // The lambda takes the items list from inside the easyOrders object.
        return listOf(easyOrders).executeGraphqlQuery<EasyOrdersContainer>(OperationType.Query, token)
            .mapValue { it.easyOrders.items }
    }

    /// Creates or updates an Easy Order
    suspend fun saveBelriNorMutation(belriNor: BelriNor, isCreate: Boolean, token: String? = null): Result<List<SdkError>, BelriNor?> {
        // Starts empty, and each line below adds a key only when that field of belriNor is
        // non-null. The frequency is sent as its value and the status as its number, and giftSku
        // goes out as the integer gift_product_id.
        val input = linkedMapOf<String, Arg>()
        belriNor.subscriptionId?.let { input["subscription_id"] = Arg.Int(it) }
        belriNor.name?.let { input["name"] = Arg.String(it) }
        belriNor.email?.let { input["email"] = Arg.String(it) }
        belriNor.frequency?.let { input["frequency"] = Arg.Int(it.value) }
        belriNor.status?.let { input["status"] = Arg.Int(it.number) }
        belriNor.products?.let { input["products"] = Arg.String(it) }
        belriNor.addressId?.let { input["address_id"] = Arg.Int(it) }
        belriNor.paymentMethod?.let { input["payment_method"] = Arg.String(it) }
        belriNor.startDate?.let { input["start_date"] = Arg.String(it) }
        belriNor.nextOrderDate?.let { input["next_order_date"] = Arg.String(it) }
        belriNor.followingOrderDate?.let { input["following_order_date"] = Arg.String(it) }
        belriNor.changesAllowedDate?.let { input["changes_allowed_date"] = Arg.String(it) }
        belriNor.quoteId?.let { input["quote_id"] = Arg.String(it) }
        belriNor.giftSku?.let { input["gift_product_id"] = Arg.Int(it) }
        // isCreate is not part of the input; it only selects the mutation's selection block.
        val save = mutation("saveBelriNor", dictionaryOf("input" to Arg.Dictionary(input)), SaveBelriNorMutation(isCreate))
        // The lambda returns the saved BelriNor, which may be null.
        return listOf(save).executeGraphqlQuery<SaveEasyContainer>(OperationType.Mutation, token)
            .mapValue { it.saveBelriNor }
    }
}
