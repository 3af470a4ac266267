package ai.tabby.android.data

/**
 * How a Tabby checkout ended (the app reads only CLOSED: the customer left the checkout).
 */
enum class TabbyStatus {
    CLOSED
}
