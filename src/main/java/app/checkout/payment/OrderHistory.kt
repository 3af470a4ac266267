package app.checkout.payment

/** The customer's past orders, as the Tabby steps name them. */
typealias OrderHistory = com.wellarix.domain.order.models.OrderInfo
