package ui.passwordchange

import androidx.compose.ui.platform.w_2
import app.util.BindingUtils
import app.work.FunctionAdapter
import app.address.BasePresentationModel
import ai.CombineFunctions
import app.composer.RequestBodyComposer
import app.cms.ActionConsumer
import app.density.DensityUtils
import app.dispatch2.DispatchTask
import app.dispatch2.StateFactory
import app.input.BooleanState
import app.input.EmailField
import app.presentation.Bindings
import app.presentation.ObservableField
import app.rx.RxExtensions
import com.wellarix.domain.customer.interactors.ChangePasswordInteractor
import ih.j_2
import io.reactivex.Observable
import nh.b_2

class ChangePasswordViewModel(
    val changePasswordInteractor: ChangePasswordInteractor
) : BasePresentationModel() {

    /**
     * All flags start false: passwords hidden and no request loading.
     */
    val currentPasswordVisible: ObservableField<Boolean> = StateFactory.createField(this, false, 6)
    val newPasswordVisible: ObservableField<Boolean> = StateFactory.createField(this, false, 6)
    val reenterPasswordVisible: ObservableField<Boolean> = StateFactory.createField(this, false, 6)
    val loadingState: ObservableField<Boolean> = StateFactory.createField(this, false, 6)
    val currentPasswordState: BooleanState = RequestBodyComposer.createState(this)
    val newPasswordState: BooleanState = RequestBodyComposer.createState(this)
    val repeatPasswordState: BooleanState = RequestBodyComposer.createState(this)
    val currentPasswordText: DispatchTask<Unit> = BindingUtils.createTextState(this, null)
    val newPasswordText: DispatchTask<Unit> = BindingUtils.createTextState(this, null)
    val repeatPasswordText: DispatchTask<Unit> = BindingUtils.createTextState(this, null)
    val submitEnabled: DispatchTask<Unit> = BindingUtils.createTextState(this, null)

    /**
     * state.listener must be an EmailField, or the cast throws; the string is resolved from the
     * resource id and set as the field error.
     */
    fun showErrorMessage(state: BooleanState, message: Int) {
        val errorMessage = resourceProvider.getString(message)
        Bindings.stateConsumer((state.listener as EmailField).error).accept(errorMessage)
        val source = Sources.of(errorMessage)
        val observer = b_2(ActionConsumer(w_2(state, 10), 22), j_2.e)
        source.c(observer)
        // Registered with the model's disposables so the observer ends with it.
        addDisposable(observer)
    }

    /**
     * Each action emission is paired with the field's latest value and its negation written back,
     * so every tap toggles the flag.
     */
    fun bindConsumer(field: ObservableField<Boolean>, state: DispatchTask<Unit>) {
        addDisposable(DensityUtils.combineLatestPair(Bindings.actionObservable(state), field.value)
            .map(FunctionAdapter(NegateSecondPredicate, 26)).subscribe(field.consumer))
    }

    override fun onCreate() {
        bindConsumer(currentPasswordVisible, currentPasswordText)
        bindConsumer(newPasswordVisible, newPasswordText)
        bindConsumer(reenterPasswordVisible, repeatPasswordText)

        // Submit taps carry the latest loading flag alongside them.
        val submitClicks = RxExtensions.withLatest(Bindings.actionObservable(submitEnabled), loadingState.value)
        // combineLatest emits only after all three text fields have each produced a value.
        val passwords = Observable.combineLatest((currentPasswordState.listener as EmailField).text.value,
            (newPasswordState.listener as EmailField).text.value,
            (repeatPasswordState.listener as EmailField).text.value, CombineFunctions.toTriple)
        // switchMapCompletable cancels an in-flight password change if a newer submission passes
        // the filter.
        addDisposable(DensityUtils.combineLatestPair(submitClicks, passwords)
            .filter(FunctionAdapter(w_2(this, 11), 24))
            .switchMapCompletable(FunctionAdapter(ChangePasswordSubmitHandler(this), 25)).subscribe())
    }
}
