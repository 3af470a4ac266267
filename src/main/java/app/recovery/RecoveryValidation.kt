package app.recovery

import io.reactivex.Completable
import io.reactivex.Maybe
import me.dmdev.rxpm.State
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.widget.DialogControl
import me.dmdev.rxpm.widget.InputControl

/** A check of the e-mail field and the message shown when it fails. */
sealed class EmailRule(val message: String) {
    abstract fun fails(value: String): Boolean
}

/** The e-mail is empty or blank. */
object BLANK : EmailRule("Please enter your e-mail") {
    override fun fails(value: String) = value.isBlank()
}

/** The e-mail is not an e-mail address. */
object INVALID_EMAIL : EmailRule("Please enter a valid e-mail") {
    override fun fails(value: String) = ValidationPredicate.INVALID_EMAIL(value) as Boolean
}

/** The outcome of one check: an error with its message, or none (message ""). */
data class ValidationResult(val isError: Boolean, val message: String)

fun String.validate(rule: EmailRule): ValidationResult =
    if (rule.fails(this)) ValidationResult(true, rule.message) else ValidationResult(false, "")

/** The outcome of a recovery request. */
sealed class RecoverResult {
    /** The e-mail with the reset link was sent. */
    object Sent : RecoverResult()

    /** The request failed with [error]. */
    data class Failed(val error: Throwable) : RecoverResult()

    /** The text shown to the customer for this outcome. */
    fun getErrorMessage(): String = when (this) {
        Sent -> "If an account exists for this e-mail, we have sent a link to reset your password."
        is Failed -> error.message ?: error.toString()
    }
}

/** This request as its outcome: Sent when it completes, Failed when it fails. */
fun Completable.toRecoverResult(): Maybe<RecoverResult> =
    andThen(Maybe.just<RecoverResult>(RecoverResult.Sent))
        .onErrorReturn { RecoverResult.Failed(it) }

/** The names the screen reads the presenter's controls by. */
val RecoveryPasswordPresenter.inProgress: State<Boolean> get() = submitting
val RecoveryPasswordPresenter.email: InputControl get() = lifecycle
val RecoveryPasswordPresenter.dialog: DialogControl<Pair<Int, Int>, Unit> get() = disposables
val RecoveryPasswordPresenter.continueAction: Action<Unit> get() = emailSource
