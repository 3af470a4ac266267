package app.lastorders

/**
 * A row click of the order history: gets the row's item.
 */
typealias PresentationLambda<T> = (T) -> Unit
