/*
 * Serves the three stages of TextFieldViewModel's text chain, with kind picking the stage: filter,
 * map, or write-back.
 */
package app.callbacks

import app.binding.Bindings

class QueryFunction(
    private val owner: TextFieldViewModel,
    private val kind: Int
) : Function1<String, Any> {

    override fun invoke(query: String): Any {
        return when (kind) {
            // Kind 0 returns true only when the query differs from the stored text.
            0 -> query != owner.textState.currentValue()
            // Needs onQueryChanged to be set and to return a String. queryListener only builds the
            // chain when onQueryChanged is non-null.
            1 -> owner.onQueryChanged!!.invoke(query) as String
            else -> {
                Bindings.toConsumer(owner.textState).accept(query)
                if (owner.clearOnEmpty) {
                    Bindings.toConsumer(owner.errorState).accept("")
                }
                Unit
            }
        }
    }
}
