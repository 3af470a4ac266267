/*
 * Wraps the content text loaded from the delivery banner CMS block.
 */
package com.wellarix.data.gateway

data class DeliveryBanner(val content: String)
