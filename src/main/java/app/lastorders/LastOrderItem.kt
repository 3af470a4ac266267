/*
 * Holds one order row whose fields are already display-ready strings.
 */
package app.lastorders

data class LastOrderItem(
    val orderId: String,
    val incrementalId: String,
    val date: String,
    val price: String,
    val status: String
)
