/*
 * Concrete QueryField with no members of its own, so the field builders apply.
 */
package com.wellarix.magentographql.core

class Operation(
    name: String,
    attributes: Arg.Dictionary = Arg.Dictionary(emptyMap())
) : QueryField(name, attributes)
