/*
 * Function objects that return their input as a String. Mode 1 accepts any CharSequence and calls
 * toString, while every other mode casts directly and throws on non-String input.
 */
package app.callbacks

class TextMapper(private val mode: Int) : Function1<Any, Any> {

    override fun invoke(input: Any): Any {
        return when (mode) {
            0 -> input as String
            1 -> (input as CharSequence).toString()
            else -> input as String
        }
    }

    companion object {
        /**
         * One shared instance is provided for each mode.
         */
        @JvmField
        val stringIdentity = TextMapper(0)

        @JvmField
        val charSequenceToString = TextMapper(1)

        @JvmField
        val stringPassThrough = TextMapper(2)
    }
}
