/*
 * Holds the password change screen's state and wires its inputs: three visibility flags, a loading
 * flag, three input states and four tap actions. onCreate makes each visibility-switch action
 * toggle its flag. It also pairs save taps with the latest loading flag and the three passwords.
 * Taps that pass the loading check and isValid are handed to ChangePasswordSubmitHandler. isValid
 * writes field errors as well as returning a result, so every submission attempt refreshes the
 * error texts.
 */
package ui.passwordchange

import app.util.BindingUtils
import app.work.FunctionAdapter
import app.address.BasePresentationModel
import ai.CombineFunctions
import app.composer.RequestBodyComposer
import app.dispatch2.DispatchTask
import app.dispatch2.StateFactory
import me.dmdev.rxpm.widget.InputControl as BooleanState
import app.config.StringResources2
import app.presentation.Bindings
import app.presentation.ObservableField
import io.reactivex.rxkotlin.withLatestFrom
import com.wellarix.domain.customer.interactors.ChangePasswordInteractor
import io.reactivex.Observable

class ChangePasswordViewModel(
    val changePasswordInteractor: ChangePasswordInteractor
) : BasePresentationModel() {

    /**
     * Whether the current password shows as plain text; bindConsumer flips it and the screen
     * renders it.
     */
    val currentPasswordVisible: ObservableField<Boolean> = StateFactory.createField(this, false, 6)
    val newPasswordVisible: ObservableField<Boolean> = StateFactory.createField(this, false, 6)
    val reenterPasswordVisible: ObservableField<Boolean> = StateFactory.createField(this, false, 6)
    /**
     * True while a password change request runs; the submit filter in onCreate drops taps while it
     * is true.
     */
    val loadingState: ObservableField<Boolean> = StateFactory.createField(this, false, 6)
    val currentPasswordState: BooleanState = RequestBodyComposer.createState(this)
    val newPasswordState: BooleanState = RequestBodyComposer.createState(this)
    val repeatPasswordState: BooleanState = RequestBodyComposer.createState(this)
    /**
     * The screen feeds this action with taps on the current-password visibility switch, and
     * bindConsumer turns each tap into a toggle of currentPasswordVisible.
     */
    val currentPasswordText: DispatchTask<Unit> = BindingUtils.createTextState(this, null)
    val newPasswordText: DispatchTask<Unit> = BindingUtils.createTextState(this, null)
    val repeatPasswordText: DispatchTask<Unit> = BindingUtils.createTextState(this, null)
    /**
     * The screen feeds this action with save-button taps, and onCreate uses it as the submit
     * stream.
     */
    val submitEnabled: DispatchTask<Unit> = BindingUtils.createTextState(this, null)

    /**
     * The string is resolved from the resource id and set as the field error.
     */
    fun showErrorMessage(state: BooleanState, message: Int) {
        val errorMessage = resourceProvider.getString(message)
        Bindings.stateConsumer(state.error).accept(errorMessage)
    }

    /**
     * The fields' earlier errors are cleared; every empty field gets the fill-in error, and a
     * repeated password that differs from the new one the mismatch error; true when no field has
     * an error.
     */
    fun isValid(passwords: Triple<*, *, *>): Boolean {
        var valid = true
        // Errors are cleared first, so an error that has since been corrected disappears even when
        // this check passes.
        listOf(currentPasswordState, newPasswordState, repeatPasswordState).forEach { Bindings.stateConsumer(it.error).accept("") }
        listOf(currentPasswordState to passwords.first, newPasswordState to passwords.second, repeatPasswordState to passwords.third)
            .forEach { (field, text) ->
                if ((text as String).isBlank()) {
                    showErrorMessage(field, StringResources2.change_password_fill_fields_error)
                    valid = false
                }
            }
        // The mismatch check runs only after all three fields are non-blank, so an empty field
        // shows only the fill-in error. For example, with "abc", "abc" and "", the repeat field
        // gets the fill-in error and no comparison is made.
        if (valid && passwords.second != passwords.third) {
            showErrorMessage(repeatPasswordState, StringResources2.change_password_not_match_error)
            valid = false
        }
        return valid
    }

    /**
     * Each action from state is paired with the field's latest value and mapped through
     * NegateSecondPredicate, so the field receives the inverse of its current value: a false field
     * becomes true. An action that arrives before the field has emitted is dropped by
     * withLatestFrom.
     */
    fun bindConsumer(field: ObservableField<Boolean>, state: DispatchTask<Unit>) {
        addDisposable(Bindings.actionObservable(state).withLatestFrom(field.observable)
            .map(FunctionAdapter(NegateSecondPredicate, 26)).subscribe(field.consumer))
    }

    override fun onCreate() {
        bindConsumer(currentPasswordVisible, currentPasswordText)
        bindConsumer(newPasswordVisible, newPasswordText)
        bindConsumer(reenterPasswordVisible, repeatPasswordText)

        // Pairs each save tap with the loading flag at that moment; the filter below reads that
        // flag as click.second.
        val submitClicks = Bindings.actionObservable(submitEnabled).withLatestFrom(loadingState.observable)
        // combineLatest first emits once all three texts have emitted, then again on every change.
        // Save taps that come before that first triple are dropped by withLatestFrom.
        val passwords = Observable.combineLatest(currentPasswordState.text.observable,
            newPasswordState.text.observable,
            repeatPasswordState.text.observable, CombineFunctions.toTriple)
        // Each tap is taken while no change is loading and with valid fields. switchMapCompletable
        // cancels an in-flight password change if a newer submission passes the filter.
        addDisposable(submitClicks.withLatestFrom(passwords)
            .filter { (click, fields) -> !click.second && isValid(fields) }
            .switchMapCompletable(FunctionAdapter(ChangePasswordSubmitHandler(this), 25)).subscribe())
    }
}
