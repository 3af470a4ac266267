package belrinor

/**
 * Step screen with index 6 carrying the checkout URL it opens.
 */
data class PaymentSelection(val url: String): CapsulesPagerFragment(6)
