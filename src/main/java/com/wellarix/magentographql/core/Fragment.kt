package com.wellarix.magentographql.core

/**
 * An inline fragment: its fields are returned only for objects of the type it names.
 */
class Fragment(
    name: String,
    attributes: Arg.Dictionary = Arg.Dictionary(emptyMap())
) : QueryField(name, attributes) {
    override fun head(): String = "... on $name"
}
