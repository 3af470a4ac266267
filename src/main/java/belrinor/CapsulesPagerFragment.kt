package belrinor

/**
 * A step of the easy order creation, with its position in the steps bar, which is also the screen
 * index that the details screen's edit buttons send (1 name, 2 products, 3 gift, 4 frequency).
 * The first commit's names are one step off from the screens they open (BelriNorController).
 */
sealed class CapsulesPagerFragment(val index: Int)

/** The name step. */
object SELECTION : CapsulesPagerFragment(1)

/** The products step (capsules and accessories pages). */
object GIFT : CapsulesPagerFragment(2)

/** The gift step (complementary coffee). */
object FREQUENCY : CapsulesPagerFragment(3)

/** The frequency and first shipment step. */
object PAYMENT : CapsulesPagerFragment(4)

object DELIVERY_ADDRESS : CapsulesPagerFragment(5)
