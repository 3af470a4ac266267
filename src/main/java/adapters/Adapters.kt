package adapters

/** An Rx consumer over a Kotlin function. */
typealias ConsumerAdapter<T> = rxadapters.RxConsumerAdapter<T>

/** An Rx function and predicate over a Kotlin function. */
typealias FunctionAdapter<T, R> = rxadapters.RxFunctionAdapter<T, R>
