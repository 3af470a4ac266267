package com.wellarix.magentographql.core

/**
 * A node of a GraphQL selection: a name, its arguments and the selections below it. toString()
 * gives the GraphQL text, e.g. `products(pageSize: 10) { items { sku } }`.
 */
abstract class Element(
    val name: String,
    val attributes: Arg.Dictionary = Arg.Dictionary(emptyMap())
) {
    val children = arrayListOf<Element>()

    /**
     * Adds the element below this one and runs init on it, so nested blocks build the tree in
     * the order they are written.
     */
    protected fun <T : Element> initElement(element: T, init: T.() -> Unit): T {
        element.init()
        children.add(element)
        return element
    }

    /**
     * The head of the element: its name and, when it has any, its arguments.
     */
    protected open fun head(): String =
        if (attributes.value.isEmpty()) name else "$name${attributes.render("(", ")")}"

    override fun toString(): String =
        if (children.isEmpty()) head() else "${head()} { ${children.joinToString(" ")} }"
}
