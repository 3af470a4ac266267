package app.checkout

import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.analytics.AnalyticsCategoryType
import com.wellarix.data.analytics.OrderRecurrency

/**
 * The order complete event, with the names the order complete screen gives its fields.
 */
fun AdjustAnalytics.orderComplete(
    productIds: List<String>,
    categories: List<AnalyticsCategoryType>,
    productPrice: List<String>,
    productQuantity: List<Int>,
    variantName: List<String>,
    shippingType: String,
    paymentType: String,
    recurrency: OrderRecurrency,
    totalAmount: Pair<Float, String>
) = orderComplete(productIds, categories, productPrice, productQuantity, variantName, shippingType, paymentType, recurrency, totalAmount)
