/*
 * Stores a guest cart id on the repository, either in memory only or also persisted to file
 * storage.
 */
package app.cart2

internal class GuestCartIdSetter(private val storage: CartRepository2) : (String) -> Unit {
    override fun invoke(cartId: String) {
        // Only the in-memory field changes; nothing is written to storage.
        storage.cartId = cartId
    }
}

internal class GuestCartIdSaver(private val storage: CartRepository2) : (String) -> Unit {
    override fun invoke(cartId: String) {
        storage.cartId = cartId
        val objectsStorage = storage.objectsStorage
        // The id is serialized as a JSON string, encrypted under "guest_cart_id" and saved as
        // bytes under the same name.
        val json = objectsStorage.moshi.adapter(String::class.java).toJson(cartId)
        val encrypted = objectsStorage.cryptor.encrypt("guest_cart_id", json!!)
        objectsStorage.fileStorage.saveBytes("guest_cart_id", encrypted)
    }
}
