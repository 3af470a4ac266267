/*
 * Models argument values and renders each one as GraphQL source text. Array and Dictionary render
 * their members recursively, and Element.head uses Dictionary.render with parentheses to write a
 * field's arguments.
 */
package com.wellarix.magentographql.core

/**
 * An argument value written into the query text.
 */
sealed class Arg {
    abstract fun render(): kotlin.String

    data class String(val value: kotlin.String) : Arg() {
        override fun render() = buildString {
            append('"')
            // Escapes quote, backslash, newline, carriage return and tab, so a"b\ renders as
            // "a\"b\\". Other characters, other control characters included, pass through
            // unchanged.
            value.forEach { char ->
                when (char) {
                    '"' -> append("\\\"")
                    '\\' -> append("\\\\")
                    '\n' -> append("\\n")
                    '\r' -> append("\\r")
                    '\t' -> append("\\t")
                    else -> append(char)
                }
            }
            append('"')
        }
    }

    data class Int(val value: kotlin.Int) : Arg() {
        override fun render() = value.toString()
    }

    data class Double(val value: kotlin.Double) : Arg() {
        override fun render() = value.toString()
    }

    data class Bool(val value: Boolean) : Arg() {
        override fun render() = value.toString()
    }

    /**
     * An enum value or any other literal that goes into the query as it is.
     */
    data class Literal(val value: kotlin.String) : Arg() {
        /**
         * Written without quotes or escaping, so Literal("ASC") yields ASC, as an enum value
         * needs.
         */
        override fun render() = value
    }

    object Null : Arg() {
        override fun render() = "null"
    }

    data class Array(val value: List<Arg>) : Arg() {
        override fun render() = value.joinToString(", ", "[", "]") { it.render() }
    }

    data class Dictionary(val value: Map<kotlin.String, Arg>) : Arg() {
        override fun render() = render("{", "}")

        /**
         * Keys are written bare and unescaped, in the map's iteration order. dictionaryOf keeps
         * insertion order, so pairs a=Int(1), b=Int(2) with "(" and ")" give (a: 1, b: 2).
         */
        fun render(prefix: kotlin.String, postfix: kotlin.String) =
            value.entries.joinToString(", ", prefix, postfix) { (key, arg) -> "$key: ${arg.render()}" }
    }
}

/**
 * Builds an argument dictionary; keys keep the order given.
 */
fun dictionaryOf(vararg pairs: Pair<String, Arg>): Arg.Dictionary = Arg.Dictionary(linkedMapOf(*pairs))
