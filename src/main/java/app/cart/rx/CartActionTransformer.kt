package app.cart.rx

import app.rx.functions.LambdaConsumer
import app.lambda.SwitchLambda
import io.reactivex.Maybe
import rxandroid.AndroidSchedulers
import rxschedulers.Schedulers

internal class CartActionTransformer(private val cart: CartPresenter) : (Any?) -> Any? {
    /**
     * OtherCartEvent passes its product through. QuantityCartEvent applies its count, and a
     * failure completes empty so the selection stream stays subscribed. Other intents emit
     * nothing.
     */
    override fun invoke(value: Any?): Any? = when (val event = value as CartIntent) {
        is OtherCartEvent -> Maybe.just(event.product)
        is QuantityCartEvent -> cart.submitCartChange(event.count, event.product)
                .doOnSubscribe(LambdaConsumer(SwitchLambda(23, cart, event), 25))
                .andThen(cart.retailRocket.addProductToBasket(event.product.catalogItemInfo.id).onErrorComplete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .doOnComplete(CartEventAction(event, cart, 1))
                .onErrorComplete()
                .toMaybe()
        else -> Maybe.empty()
    }
}
