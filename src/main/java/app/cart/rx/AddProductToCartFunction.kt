package app.cart.rx

import app.rx.functions.LambdaConsumer
import app.lambda.SwitchLambda
import com.wellarix.domain.product.ProductInfo
import rxandroid.AndroidSchedulers
import rxschedulers.Schedulers

internal class AddProductToCartFunction(private val cart: CartPresenter) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        value as ProductInfo
        // Sets quantity 1. A failed retail-rocket call is completed away so it cannot fail the
        // add, and any other error ends the stream empty.
        return cart.submitCartChange(1, value)
                .doOnSubscribe(LambdaConsumer(SwitchLambda(22, cart, value), 24))
                .andThen(cart.retailRocket.addProductToBasket(value.catalogItemInfo.id).onErrorComplete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .doOnComplete(CartEventAction(cart, value))
                .onErrorComplete()
    }
}
