package app.cart2

import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.entity.Cart

class CartPersistFunction(private val repository: CartRepository) : (Result<*, *>) -> Boolean {
    override fun invoke(result: Result<*, *>): Boolean {
        var persisted = false
        if (result !is Result.Failure) {
            val cart = (result as Result.Success<*>).value as Cart?
            if (cart != null) {
                repository.mutateCart(cart)
                persisted = true
            }
        }
        // False for failures and for a success with a null cart.
        return persisted
    }
}
