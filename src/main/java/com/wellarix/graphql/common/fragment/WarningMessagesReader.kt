package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * The return type admits null, so resulting lists may hold null entries.
 */
internal object WarningMessagesReader : (l_2) -> String? {
    // Reads the list item as a string.
    override fun invoke(reader: l_2): String? = reader.b()
}
