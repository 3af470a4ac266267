package com.wellarix.magentographql.core

/**
 * One field of a selection; it may hold arguments and a selection of its own.
 */
class Field(
    name: String,
    attributes: Arg.Dictionary = Arg.Dictionary(emptyMap())
) : QueryField(name, attributes)
