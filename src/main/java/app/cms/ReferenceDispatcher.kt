/*
 * Applies a value to a receiver, using caseId to choose what to do. Each case casts the receiver
 * and the value to the types it needs and then sets a property, a text or a state, or calls a
 * method. Any id without its own branch falls through to setting the text of a TextView. A
 * receiver or value of the wrong type for its case throws ClassCastException.
 */
package app.cms

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.wellarix.ui.base.widget.AddToBasketButton
import ai.tabby.android.data.TabbyResult
import ai.tabby.android.internal.ui.TabbyCheckoutActivity
import app.binding.AddressFormBinding
import app.binding.ErrorMessageBinding
import app.boutiques.cities.CitiesFragment
import app.boutiques.cities.CitiesPresentationModel
import app.boutiques.cities.CityInfoItem
import app.boutiques.list.BoutiqueInfoItem
import app.boutiques.list.BoutiquesListFragment
import app.boutiques.list.BoutiquesListViewModel
import app.cart.CartPresenter
import app.base.ErrorEvent
import app.config.BoutiqueOpen
import app.ui.errormessage.ErrorMessageScreen
import ui.passwordchange.PasswordChangeScreen
import app.util.ValueDispatcher
import kotlin.reflect.KMutableProperty0
import io.reactivex.functions.Consumer

class ReferenceDispatcher(private val caseId: Int, private val receiver: Any?) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        // Cases 0, 10, 14, 15 and 23 write a Boolean through a property reference, and case 27
        // writes a String the same way.
        when(this.caseId) {
            0 -> (this.receiver as KMutableProperty0<Boolean>).set(v as Boolean)
            1 -> (this.receiver as Consumer<Throwable>).accept(v as Throwable)
            // Cases 2 to 4 pass the same Boolean but pair it with a different input and icon from
            // the binding: name, email and phone.
            2 -> (this.receiver as PasswordChangeScreen).setPasswordVisibility(v as Boolean, (this.receiver.binding as AddressFormBinding).nameInput, (this.receiver.binding as AddressFormBinding).nameIcon)
            3 -> (this.receiver as PasswordChangeScreen).setPasswordVisibility(v as Boolean, (this.receiver.binding as AddressFormBinding).emailInput, (this.receiver.binding as AddressFormBinding).emailIcon)
            4 -> (this.receiver as PasswordChangeScreen).setPasswordVisibility(v as Boolean, (this.receiver.binding as AddressFormBinding).phoneInput, (this.receiver.binding as AddressFormBinding).phoneIcon)
            5 -> (this.receiver as SwipeRefreshLayout).setRefreshing(v as Boolean)
            6 -> {
                val errorMessage = v as CharSequence?
                val screen = this.receiver as ErrorMessageScreen
                // A null or empty message hides the container and leaves errorText as it was. Any
                // other text shows the container and sets the text.
                if (errorMessage != null && errorMessage.isNotEmpty()) {
                    (screen.binding as ErrorMessageBinding).errorContainer.visibility = View.VISIBLE
                    (screen.binding as ErrorMessageBinding).errorText.text = errorMessage
                } else {
                    (screen.binding as ErrorMessageBinding).errorContainer.visibility = View.GONE
                }
            }
            7 -> {
                val item = v as CityInfoItem
                // This bare cast smart-casts receiver, so the next line can call
                // getPresentationModel on it.
                this.receiver as CitiesFragment
                (this.receiver.getPresentationModel() as CitiesPresentationModel).apply {
                    // The city name is stored first, and only then is Unit pushed to the
                    // citySelected consumer.
                    interactor.setSelectedCity(item.name)
                    this.citySelected.consumer.accept(Unit)
                }
            }
            8 -> {
                val result = v as TabbyResult
                with(this.receiver as TabbyCheckoutActivity) {
                    // The result is stored under the key "extra.tabbyResult" with RESULT_OK before
                    // finish, because a result set after finish would not reach the caller.
                    setResult(Activity.RESULT_OK, Intent().putExtra("extra.tabbyResult", result))
                    finish()
                }
            }
            9 -> (this.receiver as MaterialButton).text = v as CharSequence?
            10 -> (this.receiver as KMutableProperty0<Boolean>).set(v as Boolean)
            11 -> {
                val item = v as BoutiqueInfoItem
                this.receiver as BoutiquesListFragment
                val vm = this.receiver.getPresentationModel() as BoutiquesListViewModel
                // The tapped item is passed on to the view model's selectedBoutique through
                // ValueDispatcher.
                ValueDispatcher.dispatch(item, vm.selectedBoutique)
            }
            12 -> {
                val item = v as BoutiqueInfoItem
                this.receiver as BoutiquesListViewModel
                // Navigation takes the boutique id together with the model's current showStepBar.
                // The boutique name then goes to the view state.
                this.receiver.navigate(BoutiqueOpen(item.boutiqueId, this.receiver.showStepBar))
                this.receiver.viewState.boutiqueSelection(item.boutiqueName)
            }
            13 -> (this.receiver as AppCompatTextView).text = v as CharSequence?
            14 -> (this.receiver as KMutableProperty0<Boolean>).set(v as Boolean)
            15 -> (this.receiver as KMutableProperty0<Boolean>).set(v as Boolean)
            16 -> (this.receiver as SwipeRefreshLayout).setRefreshing(v as Boolean)
            22 -> (this.receiver as CartPresenter).handleError(v as ErrorEvent)
            23 -> (this.receiver as KMutableProperty0<Boolean>).set(v as Boolean)
            // Any Number is accepted and truncated by toInt, so 3L gives 3 and 2.7 gives 2.
            25 -> (this.receiver as AddToBasketButton).setQuantity((v as Number).toInt())
            26 -> (this.receiver as AddToBasketButton).setProgress(v as Boolean)
            27 -> (this.receiver as KMutableProperty0<String>).set(v as String)
            else -> (this.receiver as TextView).text = v as CharSequence?
        }

        // Every case ends here, so the caller always gets Unit back.
        return Unit
    }
}
