package com.wellarix.graphql.common.mutations

import marshal.ListItemWriter
import writers.ListItemWriterImpl

/**
 * A null list writes nothing; items are written in list order.
 */
internal val CartWarningMessagesWriter: (List<String>?, ListItemWriter) -> Unit = { cartWarningMessagesItem, cartWarningMessagesWriter ->
	cartWarningMessagesItem?.forEach { item ->
		(cartWarningMessagesWriter as ListItemWriterImpl).writeString(item)
	}
}
