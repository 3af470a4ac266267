package app.cart.rx

import app.rx.functions.LambdaConsumer
import app.lambda.SwitchLambda
import io.reactivex.Maybe
import rxandroid.AndroidSchedulers
import rxschedulers.Schedulers

internal class CartRequestTransformer(private val cart: CartPresenter) : (Any?) -> Any? {
    /**
     * Unlike the selection path, errors are not completed here. They reach the delete stream's
     * doOnError and retry. BackCartEvent passes its product through.
     */
    override fun invoke(value: Any?): Any? = when (val request = value as CartRequest) {
        is QuantityChangeEvent -> cart.submitCartChange(request.count, request.product)
                .doOnSubscribe(LambdaConsumer(SwitchLambda(24, cart, request), 26))
                .andThen(cart.retailRocket.addProductToBasket(request.product.catalogItemInfo.id).onErrorComplete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .doOnComplete(CartEventAction(request, cart, 2))
                .toMaybe()
        is BackCartEvent -> Maybe.just(request.product)
        else -> Maybe.empty()
    }
}
