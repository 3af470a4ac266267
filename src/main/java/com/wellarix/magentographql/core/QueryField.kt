/*
 * Supplies the builder methods that add children to a GraphQL selection. Each one creates a Field
 * or Fragment, or takes a given Field, and passes it with its init block to initElement from
 * Element, returning that result. The overloads that take nullable lambdas accept the selection
 * block under several parameter names and run it with the new element as its argument.
 */
package com.wellarix.magentographql.core

abstract class QueryField(
    name: String,
    attributes: Arg.Dictionary = Arg.Dictionary(emptyMap())
) : Element(name, attributes) {
    fun field(
        name: String,
        attributes: Arg.Dictionary = Arg.Dictionary(emptyMap()),
        init: Field.() -> Unit = {}
    ): Field = initElement(
        element = Field(name, attributes),
        init = init
    )

    fun inlineFragmentPartially(
        name: String,
        attributes: Arg.Dictionary = Arg.Dictionary(emptyMap()),
        init: Fragment.() -> Unit
    ): Fragment = initElement(
        element = Fragment(
            name = name,
            attributes = attributes
        ),
        init = init
    )

    /**
     * Reuses an already built Field, with an empty init block.
     */
    fun field(
        field: Field
    ): Field = initElement(element = field, init = {})

    /**
     * Builds a Field whose selection is given by a selection block; the block may be passed
     * under any of the names the selection builders use.
     */
    fun field(
        name: String,
        block: ((Field) -> Unit)? = null,
        subField: ((Field) -> Unit)? = null,
        selection: ((Field) -> Unit)? = null,
        selections: ((Field) -> Unit)? = null,
        field: ((Field) -> Unit)? = null,
        arguments: Arg.Dictionary = Arg.Dictionary(emptyMap())
    ): Field {
        // The first non-null block wins, in this order: passing both subField and selections runs
        // only subField. With none given, the block does nothing.
        val selectionBlock = block ?: subField ?: selection ?: selections ?: field ?: {}
        return initElement(element = Field(name, arguments), init = { selectionBlock(this) })
    }

    /**
     * Builds an inline fragment on the named type from a selection block.
     */
    fun inlineFragmentPartially(
        typeCondition: String? = null,
        onType: String? = null,
        block: ((Fragment) -> Unit)? = null,
        subField: ((Fragment) -> Unit)? = null,
        selections: ((Fragment) -> Unit)? = null,
        attributes: Arg.Dictionary = Arg.Dictionary(emptyMap())
    ): Fragment {
        // Fragments follow the same rule, and the fragment name is typeCondition, else onType.
        val selectionBlock = block ?: subField ?: selections ?: {}
        return initElement(
            element = Fragment(name = typeCondition ?: onType.orEmpty(), attributes = attributes),
            init = { selectionBlock(this) }
        )
    }
}
