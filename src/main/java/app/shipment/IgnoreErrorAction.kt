package app.shipment

class IgnoreErrorAction : (Throwable) -> Unit {
	companion object {
		/**
		 * This holds no state, so one shared instance can be reused.
		 */
		val instance = IgnoreErrorAction()
	}

	// errors are deliberately ignored
	override fun invoke(error: Throwable) {
	}
}
