package app.recovery

/**
 * The function-reference header of a binding inflater (arity, owner, name, signature, flags):
 * kept for reading; the inflater itself is the Function3.
 */
open class InflaterReference(
    val arity: Int,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int
)

/** Java's String.concat, as the inflater writes it. */
internal fun String.concat(other: String): String = this + other
