/*
 * List item whose id is its message's hashCode, so equal messages share an id.
 */
package productlist

data class ErrorItem(val message: String) : ListItem {
    val messageId = message.hashCode()
    override val id: Int
        get() = messageId
}
