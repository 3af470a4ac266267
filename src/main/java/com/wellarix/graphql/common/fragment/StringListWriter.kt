package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object StringListWriter : (List<String?>?, o_2) -> Unit {
    // Writes each string of the list as a list item.
    override fun invoke(list: List<String?>?, listItemWriter: o_2) {
        // A null list writes nothing; a writer that isn't c_2 throws ClassCastException.
        list?.forEach { value -> (listItemWriter as c_2).b(value) }
    }
}
