/*
 * Builds the cart and checkout GraphQL operations, from loading, creating and merging carts
 * through shipping, billing, recycling bag, loyalty points, delivery date and payment to placing
 * the order. Each function builds one query or mutation, whose arguments sit under a single input
 * dictionary or as one flat argument. It sends the operation as a one-element list through
 * executeGraphqlQuery with the auth token, and usually takes the cart or result out of the decoded
 * container with mapValue. The cart selection is chosen from Config.country whenever an operation
 * is built, so changing the country affects only requests built afterwards. Full addresses are
 * turned into cart address input by a private converter that leaves out null fields.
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
import com.wellarix.magentographql.entity.ApplyLoyaltyPointsContainer
import com.wellarix.magentographql.entity.AvailableDeliveryDates
import com.wellarix.magentographql.entity.Cart
import com.wellarix.magentographql.entity.CartContainer
import com.wellarix.magentographql.entity.CheckoutOrder
import com.wellarix.magentographql.entity.CustomerCartContainer
import com.wellarix.magentographql.entity.DeliveryDates
import com.wellarix.magentographql.entity.LoyaltyApplyPoints
import com.wellarix.magentographql.entity.MergeCarts
import com.wellarix.magentographql.entity.PlaceOrder
import com.wellarix.magentographql.entity.RegenerateOrderNumber
import com.wellarix.magentographql.entity.RemoveDeliveryDateOnCartResponse
import com.wellarix.magentographql.entity.RemoveLoyaltyPoints
import com.wellarix.magentographql.entity.RemoveLoyaltyPointsContainer
import com.wellarix.magentographql.entity.SetBillingAddressOnCart
import com.wellarix.magentographql.entity.SetDeliveryDateOnCartResponse
import com.wellarix.magentographql.entity.SetPaymentMethodOnCart
import com.wellarix.magentographql.entity.SetRecyclingBagOnCart
import com.wellarix.magentographql.entity.SetShippingMethodsOnCart
import kotlinx.serialization.Serializable

/**
 * Stateless object. Each call builds its own operation, and the only shared input is
 * Config.country.
 */
object CartModule {

    /**
     * How the billing address is given: a saved address of the customer, or a full address.
     */
    sealed class AddressType {
        /**
         * Sent as the customer_address_id argument.
         */
        data class AddressId(val id: Int) : AddressType()
        /**
         * Sent as a full address input built by toCartAddressInput, with save_in_address_book set
         * to false.
         */
        data class FullAddress(val address: com.wellarix.magentographql.entity.Address) : AddressType()
    }

    /**
     * Decoding target for createEmptyCart, whose response holds only the new cart id as a string.
     */
    @Serializable
    internal data class CreateEmptyCart(val createEmptyCart: String? = null)

    // MARK: - Selections

    /**
     * The cart selection under the given name, as the cart query asks for it.
     */
    fun QueryField.cartField(name: String): Field = field(name) {
        /**
         * The cart id is always selected, and the fields after it depend on the country.
         */
        field("id")
        /**
         * Shipping addresses add their own children to the common address block, while the billing
         * address keeps the default empty children.
         */
        addressField("shipping_addresses") { CartShippingFields(this) }
        addressField("billing_address")
        field("applied_coupons") { CartShippingCodeFields(this) }
        /**
         * CartItemsField(Config.country) returns a block, which is then applied to this field.
         */
        field("items") { CartItemsField(Config.country)(this) }
        field("prices") { TotalsSelection(this) }
        field("available_payment_methods") { CodeTitleSelection(this) }
        field("warning_messages")
        field("email")
        /**
         * The three loyalty keys are asked for only when the country is Sa, so the cart decoding
         * must manage without them in every other country.
         */
        if (Config.country == Country.Sa) {
            field("loyalty") { LoyaltyField(this) }
            field("lg_cashback_used")
            field("lg_points_used")
        }
    }

    /**
     * The extension and this overload would compile to the same JVM signature, since a receiver
     * becomes the first parameter. The explicit JVM name avoids that clash and lets Java callers
     * pass the QueryField as an argument.
     */
    @JvmName("cartFieldOf")
    fun cartField(field: QueryField, name: String): Field = field.cartField(name)

    /**
     * The promotion pop-up blocks that the add and update mutations return beside the cart.
     */
    fun QueryField.promoPopupField(): Field = field("promoPopup") { PromoPopupBlocksField(this) }

    /**
     * Same JVM clash as cartFieldOf, resolved the same way.
     */
    @JvmName("promoPopupFieldOf")
    fun promoPopupField(field: QueryField): Field = field.promoPopupField()

    /**
     * An address selection; children adds the fields that only this kind of address has.
     */
    fun QueryField.addressField(
        name: String,
        children: Field.() -> List<Field> = { EmptyAddressChildren(this) }
    ): Field = field(name) { AddressFieldBlock(Config.country, children)(this) }

    // MARK: - Cart

    /// Fetches the cart with the given id
    suspend fun cartQuery(cartId: String, token: String? = null): Result<List<SdkError>, Cart?> {
        // The cart id is sent as cart_id, and CartQueryOperation picks the selection for the
        // current country.
        val cartQuery = query("cart", dictionaryOf(pairOfString(cartId, "cart_id")), CartQueryOperation(Config.country))
        // The lambda takes cart out of CartContainer, so a missing cart comes back as a null
        // value.
        return listOf(cartQuery).executeGraphqlQuery<CartContainer>(OperationType.Query, token)
            .mapValue { it.cart }
    }

    /// Fetches the cart of the signed-in customer
    suspend fun customerCartQuery(token: String? = null): Result<List<SdkError>, Cart?> {
        // Takes no arguments, so the auth token alone decides which cart comes back.
        val customerCart = query("customerCart", init = CartQueryOperation(Config.country))
        return listOf(customerCart).executeGraphqlQuery<CustomerCartContainer>(OperationType.Query, token)
            .mapValue { it.customerCart }
    }

    /// Creates an empty cart and returns its id
    suspend fun createCartMutation(merging: Boolean, authToken: String? = null): Result<List<SdkError>, String?> {
        // The mutation has no selection, because it returns a bare string.
        val createEmptyCart = mutation("createEmptyCart")
        return listOf(createEmptyCart).executeGraphqlQuery<CreateEmptyCart>(OperationType.Mutation, authToken)
            .mapValue { it.createEmptyCart }
    }

    /// Moves the items of the guest cart into the customer cart
    suspend fun mergeCartsMutation(
        guestCartId: String,
        customerCartId: String,
        authToken: String? = null
    ): Result<List<SdkError>, Cart?> {
        // Both ids go at the top level with no input wrapper. The result carries the full cart
        // selection, so the merged cart needs no second fetch.
        val mergeCarts = mutation("mergeCarts", dictionaryOf(
            pairOfString(guestCartId, "source_cart_id"),
            pairOfString(customerCartId, "destination_cart_id"),
        ), CartQueryOperation(Config.country))
        return listOf(mergeCarts).executeGraphqlQuery<MergeCarts>(OperationType.Mutation, authToken)
            .mapValue { it.mergeCarts }
    }

    /// Chooses the shipping method of the cart
    suspend fun setShippingMethodsMutation(
        cartId: String,
        carrierCode: String,
        methodCode: String,
        authToken: String? = null
    ): Result<List<SdkError>, Cart?> {
        // The ids sit under input, and shipping_methods is an array holding one dictionary. For
        // example, carrier "c" and method "m" send shipping_methods: [{carrier_code: "c",
        // method_code: "m"}].
        val setShippingMethods = mutation("setShippingMethodsOnCart", dictionaryOf(
            "input" to dictionaryOf(
                pairOfString(cartId, "cart_id"),
                pairOfArray("shipping_methods", listOf(dictionaryOf(
                    pairOfString(carrierCode, "carrier_code"),
                    pairOfString(methodCode, "method_code"),
                )))
            )
        ), CartModuleSetShippingMethodsMutation2)
        // A null setShippingMethodsOnCart makes the value null rather than failing.
        return listOf(setShippingMethods).executeGraphqlQuery<SetShippingMethodsOnCart>(OperationType.Mutation, authToken)
            .mapValue { it.setShippingMethodsOnCart?.cart }
    }

    /// Sets the billing address of the cart
    suspend fun setBillingAddress(
        cartId: String,
        address: AddressType,
        sameAsShipping: Boolean,
        authToken: String? = null
    ): Result<List<SdkError>, Cart?> {
        // The when is exhaustive over the sealed class, so adding an AddressType subtype requires
        // a branch here before the code compiles.
        val billingAddress = when (address) {
            is AddressType.AddressId -> dictionaryOf("customer_address_id" to Arg.Int(address.id))
            is AddressType.FullAddress -> dictionaryOf("address" to address.address.toCartAddressInput())
        }
        // Adding a pair to the map builds a new map with the same_as_shipping flag included. For
        // example, AddressId(7) with sameAsShipping true sends billing_address:
        // {customer_address_id: 7, same_as_shipping: true}.
        val setBillingAddress = mutation("setBillingAddressOnCart", dictionaryOf(
            "input" to dictionaryOf(
                pairOfString(cartId, "cart_id"),
                "billing_address" to Arg.Dictionary(billingAddress.value + ("same_as_shipping" to Arg.Bool(sameAsShipping)))
            )
        ), SetBillingAddressMutation)
        // The lambda unwraps setBillingAddressOnCart to its cart, and a null at either level gives
        // null.
        return listOf(setBillingAddress).executeGraphqlQuery<SetBillingAddressOnCart>(OperationType.Mutation, authToken)
            .mapValue { it.setBillingAddressOnCart?.cart }
    }

    /// Asks for the recycling bag, or drops it
    suspend fun setRecyclingBagOnCartMutation(
        cartId: String,
        recycle: Boolean,
        authToken: String? = null
    ): Result<List<SdkError>, Cart?> {
        // The mutation is named setRecycleOnCart, and the recycle flag sits next to cart_id under
        // input.
        val setRecycleOnCart = mutation("setRecycleOnCart", dictionaryOf(
            "input" to dictionaryOf(
                pairOfString(cartId, "cart_id"),
                "recycle" to Arg.Bool(recycle)
            )
        ), SetRecyclingBagOnCartMutation)
        // As with the other cart mutations, the lambda returns the updated cart or null.
        return listOf(setRecycleOnCart).executeGraphqlQuery<SetRecyclingBagOnCart>(OperationType.Mutation, authToken)
            .mapValue { it.setRecycleOnCart?.cart }
    }

    // MARK: - Loyalty

    /// Spends loyalty points on the customer cart
    suspend fun loyaltyApplyPointsMutation(
        applyPoints: Int,
        authToken: String? = null
    ): Result<List<SdkError>, LoyaltyApplyPoints?> {
        // Only the points are sent and no cart id, so the cart is chosen from the auth token.
        val apply = mutation("loyaltyApplyPoints", dictionaryOf("points" to Arg.Int(applyPoints)), LoyaltyApplyPointsMutation)
        // The lambda takes the loyaltyApplyPoints result out of the container.
        return listOf(apply).executeGraphqlQuery<ApplyLoyaltyPointsContainer>(OperationType.Mutation, authToken)
            .mapValue { it.loyaltyApplyPoints }
    }

    /// Gives back the loyalty points spent on the customer cart
    suspend fun loyaltyRemovePointsMutation(authToken: String? = null): Result<List<SdkError>, RemoveLoyaltyPoints?> {
        // Takes no arguments at all; only the selection is passed, by name.
        val remove = mutation("loyaltyRemovePoints", init = LoyaltyRemovePointsMutation)
        return listOf(remove).executeGraphqlQuery<RemoveLoyaltyPointsContainer>(OperationType.Mutation, authToken)
            .mapValue { it.loyaltyRemovePoints }
    }

    // MARK: - Delivery date

    /// Fetches the delivery dates that can be chosen for the cart
    suspend fun getAvailableDeliveryDatesForCart(
        cartId: String,
        authToken: String? = null
    ): Result<List<SdkError>, List<DeliveryDates>?> {
        // The cart id is the only argument. The selection comes from DeliveryDatesQuery.
        val dates = query("availableDeliveryDates", dictionaryOf(pairOfString(cartId, "cart_id")), DeliveryDatesQuery)
        // The dates list may come back null.
        return listOf(dates).executeGraphqlQuery<AvailableDeliveryDates>(OperationType.Query, authToken)
            .mapValue { it.availableDeliveryDates }
    }

    /// Sets the delivery day, time and comment of the cart
    suspend fun setDeliveryDateOnCart(
        cartId: String,
        deliveryDate: String,
        deliveryTime: String,
        comment: String,
        authToken: String? = null
    ): Result<List<SdkError>, SetDeliveryDateOnCartResponse> {
        // All four strings are sent as given under input, including an empty comment.
        val setDeliveryDate = mutation("setDeliveryDateOnCart", dictionaryOf(
            "input" to dictionaryOf(
                pairOfString(cartId, "cart_id"),
                pairOfString(deliveryDate, "delivery_date"),
                pairOfString(deliveryTime, "delivery_time"),
                pairOfString(comment, "delivery_comment"),
            )
        ), SetDeliveryDateOnCartMutation)
        // There is no type argument or mapValue here, so the decoded result is returned as the
        // whole response type named in the signature.
        return listOf(setDeliveryDate).executeGraphqlQuery(OperationType.Mutation, authToken)
    }

    /// Removes the delivery date from the cart
    suspend fun removeDeliveryDateFromCart(
        cartId: String,
        authToken: String? = null
    ): Result<List<SdkError>, RemoveDeliveryDateOnCartResponse> {
        // Only cart_id is sent under input.
        val removeDeliveryDate = mutation("removeDeliveryDateFromCart", dictionaryOf(
            "input" to dictionaryOf(pairOfString(cartId, "cart_id"))
        ), RemoveDeliveryDateMutation)
        // Like the set call, this returns the whole decoded response type unchanged.
        return listOf(removeDeliveryDate).executeGraphqlQuery(OperationType.Mutation, authToken)
    }

    // MARK: - Payment and order

    /// Sets the payment method of the cart and returns the cart with its reserved order number
    suspend fun setPaymentMethodOnCart(
        cartId: String,
        paymentMethodCode: String,
        authToken: String? = null
    ): Result<List<SdkError>, SetPaymentMethodOnCart.CartContainer.Cart?> {
        // The payment method is a nested dictionary that holds only its code.
        val setPaymentMethod = mutation("setPaymentMethodOnCart", dictionaryOf(
            "input" to dictionaryOf(
                pairOfString(cartId, "cart_id"),
                "payment_method" to dictionaryOf(pairOfString(paymentMethodCode, "code"))
            )
        ), SetPaymentMethodOnCartMutation)
        // The lambda returns the nested cart type, which carries the reserved order number.
        return listOf(setPaymentMethod).executeGraphqlQuery<SetPaymentMethodOnCart>(OperationType.Mutation, authToken)
            .mapValue { it.setPaymentMethodOnCart?.cart }
    }

    /// Sets Google Pay with its payment token as the payment method of the cart
    suspend fun setGooglePayPaymentMethodOnCart(
        cartId: String,
        paymentToken: String,
        authToken: String? = null
    ): Result<List<SdkError>, SetPaymentMethodOnCart.CartContainer.Cart?> {
        // The same constant is both the code and the key of a nested dictionary. A token "t"
        // therefore sends payment_method: {code: "googlepaymobile", googlepaymobile:
        // {payment_token: "t"}}.
        val setPaymentMethod = mutation("setPaymentMethodOnCart", dictionaryOf(
            "input" to dictionaryOf(
                pairOfString(cartId, "cart_id"),
                "payment_method" to dictionaryOf(
                    pairOfString(GOOGLE_PAY_CODE, "code"),
                    GOOGLE_PAY_CODE to dictionaryOf(pairOfString(paymentToken, "payment_token"))
                )
            )
        ), SetGooglePayPaymentMethodOnCartMutation)
        // Decodes into the same container type as setPaymentMethodOnCart and unwraps it the same
        // way.
        return listOf(setPaymentMethod).executeGraphqlQuery<SetPaymentMethodOnCart>(OperationType.Mutation, authToken)
            .mapValue { it.setPaymentMethodOnCart?.cart }
    }

    /// Places the order of the cart
    suspend fun placeOrderMutation(cartId: String, authToken: String? = null): Result<List<SdkError>, CheckoutOrder.Order?> {
        // Only cart_id is sent, and PlaceOrderMutation supplies the selection.
        val placeOrder = mutation("placeOrder", dictionaryOf(
            "input" to dictionaryOf(pairOfString(cartId, "cart_id"))
        ), PlaceOrderMutation)
        // The lambda goes through placeOrder to order, and a null at either level gives null.
        return listOf(placeOrder).executeGraphqlQuery<PlaceOrder>(OperationType.Mutation, authToken)
            .mapValue { it.placeOrder?.order }
    }

    /// Reserves a new order number for the cart
    suspend fun regenerateReservedOrderNumberMutation(cartId: String, authToken: String? = null): Result<List<SdkError>, String?> {
        // Takes the same input shape as placeOrder, with cart_id under input.
        val regenerate = mutation("regenerateReservedOrderNumber", dictionaryOf(
            "input" to dictionaryOf(pairOfString(cartId, "cart_id"))
        ), RegenerateReservedOrderNumberMutation)
        // Only the new reserved number is kept, and it is returned as a nullable string.
        return listOf(regenerate).executeGraphqlQuery<RegenerateOrderNumber>(OperationType.Mutation, authToken)
            .mapValue { it.regenerateReservedOrderNumber?.reservedOrderNumber }
    }

    /**
     * A full address as the cart address input; it is not saved in the address book.
     */
    private fun com.wellarix.magentographql.entity.Address.toCartAddressInput(): Arg.Dictionary {
        // linkedMapOf keeps insertion order, so these arguments come out first and in this order.
        // The name and telephone become "" when null, and country_code uses countryCode, then
        // country?.code, then "".
        val fields = linkedMapOf<String, Arg>(
            "firstname" to Arg.String(firstName.orEmpty()),
            "lastname" to Arg.String(lastName.orEmpty()),
            "city" to Arg.String(city),
            "street" to Arg.Array(street.map { Arg.String(it) }),
            "country_code" to Arg.String(countryCode ?: country?.code.orEmpty()),
            "telephone" to Arg.String(telephone.orEmpty()),
            "save_in_address_book" to Arg.Bool(false),
        )
        // From here on, each optional field is added only when it has a value, so a null field is
        // left out instead of being sent as null. Region and region_id take the nested region's
        // values first and fall back to the flat regionCode and regionId only when those are null.
        company?.let { fields["company"] = Arg.String(it) }
        postCode?.let { fields["postcode"] = Arg.String(it) }
        (region?.regionCode ?: regionCode)?.let { fields["region"] = Arg.String(it) }
        (region?.regionId ?: regionId)?.let { fields["region_id"] = Arg.Int(it) }
        area?.let { fields["area"] = Arg.String(it) }
        house?.let { fields["house"] = Arg.String(it) }
        streetName?.let { fields["street_name"] = Arg.String(it) }
        landmark?.let { fields["landmark"] = Arg.String(it) }
        district?.let { fields["district"] = Arg.String(it) }
        addressSuburb?.let { fields["address_suburb"] = Arg.String(it) }
        vatNumber?.let { fields["vat_number"] = Arg.String(it) }
        telephonePrefix?.let { fields["telephone_prefix"] = Arg.String(it) }
        // The map is wrapped as a single dictionary argument to go under the address key.
        return Arg.Dictionary(fields)
    }

    /**
     * Used both as the payment code and as the key of its token dictionary.
     */
    private const val GOOGLE_PAY_CODE = "googlepaymobile"
}
