/*
 * Handles password recovery for a submitted e-mail. The current e-mail text is checked for being
 * blank and for its format, and failures are sent to the input control's error. Only an e-mail
 * that passes both checks goes to the interactor, and retry keeps that chain alive after a failed
 * request. The submitting state blocks new submits while a request runs, and each result is turned
 * into the message state.
 */
package app.recovery

import me.dmdev.rxpm.action

import me.dmdev.rxpm.state

import me.dmdev.rxpm.widget.inputControl
import me.dmdev.rxpm.widget.dialogControl
import me.dmdev.rxpm.bindProgress
import me.dmdev.rxpm.skipWhileInProgress
import io.reactivex.Observable as n
import com.wellarix.domain.customer.interactors.RecoveryPasswordInteractor
import app.address.BasePresentationModel

class RecoveryPasswordPresenter(
        val recoveryPasswordInteractor: RecoveryPasswordInteractor
) : BasePresentationModel() {

    /**
     * Set by bindProgress while a request runs; skipWhileInProgress reads it to drop submits in
     * the meantime.
     */
    val submitting = state(false)

    val lifecycle = inputControl()

    val disposables = dialogControl<Pair<Int, Int>, Unit>()

    val emailSource = action<Unit>()

    val resultSource = action<RecoverResult>()

    /**
     * With no diff strategy, the same message given twice is still emitted.
     */
    val message = state<String?>(diffStrategy = null)

    override fun onCreate() {
        // Each result is mapped through getErrorMessage into the message state.
        resultSource.observable
                .subscribe { message.consumer.accept(it.getErrorMessage()) }
                .addTo()

        // Email text taken at the moment the submit action fires
        val emailValue = emailSource.observable.withLatestFrom(lifecycle.text.observable) { _: Unit, email: String -> email }

        val validateNotBlank = emailValue
                .map { it.validate(BLANK) }

        val validateNotInvalid = emailValue
                .map { it.validate(INVALID_EMAIL) }

        // A blank e-mail sends the blank check's message to the input's error.
        validateNotBlank.filter { it.isError }
                .doOnNext {
                    lifecycle.error.consumer.accept(it.message)
                }
                .subscribe()
                .addTo()

        // When only the format check fails (the e-mail is not blank), its message is passed on by this path.
        io.reactivex.rxkotlin.Observables.zip(validateNotInvalid, validateNotBlank)
                .filter {
                    // The blank result is checked too, so a blank e-mail shows only the blank
                    // message, not both.
                    it.first.isError && !it.second.isError
                }
                .doOnNext {
                    lifecycle.error.consumer.accept(it.first.message)
                }
                .subscribe()
                .addTo()


        val validations = io.reactivex.rxkotlin.Observables.combineLatest(validateNotBlank, validateNotInvalid)

        // An e-mail passes only when the latest results of both checks carry no error.
        val validEmails = emailValue
                .withLatestFrom(validations) { value, result -> value to result }
                .filter {
                    !it.second.first.isError && !it.second.second.isError
                }

        // Requests are only sent while the submitting state allows it
        validEmails.skipWhileInProgress(submitting.observable)
                .withLatestFrom(lifecycle.text.observable) { _: Any, email: String -> email }
                .flatMapMaybe { recoveryPasswordInteractor.execute(it).bindProgress(submitting.consumer).toRecoverResult() }
                .retry()
                .subscribe(resultSource.consumer)
                .addTo()
    }
}
