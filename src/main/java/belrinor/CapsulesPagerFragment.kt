package belrinor

/**
 * A step of the easy order creation, with its position in the steps bar.
 */
sealed class CapsulesPagerFragment(val index: Int)

object SELECTION : CapsulesPagerFragment(1)

object GIFT : CapsulesPagerFragment(2)

object FREQUENCY : CapsulesPagerFragment(3)

object PAYMENT : CapsulesPagerFragment(4)

object DELIVERY_ADDRESS : CapsulesPagerFragment(5)
