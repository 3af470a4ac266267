/*
 * Routes TcViewModel events to the model by kind, casting the argument to the type that kind
 * expects, so a value of the wrong type throws a ClassCastException. The default kind shows
 * loading and starts the loyalty request, sending its result to a new instance of kind 2 and its
 * error to one of kind 3.
 */
package app.defaultscreen

import app.config.FavouriteMarker
import app.config.JumpMarker
import app.config.StringResources2
import app.presentation.Bindings
import com.wellarix.magentographql.entity.Customer

// Kind 0 sets the terms text, 1 handles the checked state, 2 and 3 handle the loyalty result, others start the loyalty request
class TcCallbacks(val owner: TcViewModel, val type : Int) : Function1<Any, Unit> {
            override fun invoke(p1: Any) {
                when (type) {
                    // The terms text is stored in navigationEvents, which TcScreen renders as
                    // HTML.
                    0 -> Bindings.setState(owner.navigationEvents, p1 as String)
                    1 -> { p1 as Boolean
                        owner.sendMessage(
                                if (p1) JumpMarker.instance else FavouriteMarker.instance
                        )
                    }
                    2 -> { p1 as Customer
                        owner.sendMessage(FavouriteMarker.instance)
                    }
                    3 -> { p1 as Throwable
                        with(owner) {
                            Bindings.setState(loading, false)
                            messenger.show(resourceProvider.getString(StringResources2.wellarix_error_network_request))
                        }
                    }
                    else -> {
                        p1 as Unit
                        with(owner) {
                            Bindings.setState(loading, true)
                            // The subscription is tied to the model's lifetime, so it is disposed
                            // when the model is destroyed.
                            val disposable = loyaltyInteractor.execute(true).subscribe({ TcCallbacks(this, 2)(it) }, { TcCallbacks(this, 3)(it) })
                            untilDestroy(disposable)
                        }
                    }
                }
            }
        }
