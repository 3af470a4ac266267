/*
 * Pairs a subscription id with the step screen opened for editing it.
 */
package belrinor

data class BelriNorEdit(val subscriptionId: Int, val screenToEdit: CapsulesPagerFragment)
