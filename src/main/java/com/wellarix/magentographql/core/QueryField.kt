package com.wellarix.magentographql.core

abstract class QueryField(
    name: String,
    attributes: Arg.Dictionary = Arg.Dictionary(emptyMap())
) : Element(name, attributes) {
    /**
     * init defaults to empty, so leaf fields need no block.
     */
    fun field(
        name: String,
        attributes: Arg.Dictionary = Arg.Dictionary(emptyMap()),
        init: Field.() -> Unit = {}
    ): Field = initElement(
        element = Field(name, attributes),
        init = init
    )

    /**
     * Builds a Fragment instead of a Field; init has no default, so a block is required.
     */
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
     * Takes an already built Field and applies no further init.
     */
    fun field(
        field: Field
    ): Field = initElement(element = field, init = {})
}
