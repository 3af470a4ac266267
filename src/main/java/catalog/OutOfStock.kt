package catalog

import com.wellarix.domain.catalog.Product

/**
 * The names of the products that the stock check reported out of stock, in cart order; the
 * payment step shows them joined with commas (their count picks the plural of the message).
 */
fun List<Product>.excludeOutOfStock(outOfStockProductIds: List<Int>): List<String> =
    filter { it.id in outOfStockProductIds }.map { it.name }
