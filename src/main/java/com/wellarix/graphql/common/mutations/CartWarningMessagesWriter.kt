package com.wellarix.graphql.common.mutations

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterImpl
import com.wellarix.graphql.*

/**
 * A null list writes nothing; items are written in list order.
 */
internal val CartWarningMessagesWriter: (List<String>?, ListItemWriter) -> Unit = { cartWarningMessagesItem, cartWarningMessagesWriter ->
	cartWarningMessagesItem?.forEach { item ->
		(cartWarningMessagesWriter as ListItemWriterImpl).writeString(item)
	}
}
