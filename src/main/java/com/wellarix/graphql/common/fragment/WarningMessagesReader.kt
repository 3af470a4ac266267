package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

/**
 * The return type admits null, so resulting lists may hold null entries.
 */
internal object WarningMessagesReader : (l_2) -> String? {
    // Reads the list item as a string.
    override fun invoke(reader: l_2): String? = reader.b()
}
