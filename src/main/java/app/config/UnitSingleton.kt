package app.config

/** The Unit that the merged callbacks return when a branch has no value of its own. */
@JvmField
val UnitSingleton: Unit = Unit
