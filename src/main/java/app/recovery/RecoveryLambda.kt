/*
 * Groups the password recovery presenter's callbacks under one function type, with kind picking
 * the action: sending a unit message, posting one of three status messages, or starting the
 * recovery request. Kinds 0 to 3 return Unit, and any other kind returns a reactive chain built
 * from the given email string.
 */
package app.recovery

import app.config.UnitMessage
import app.config.ResStrings
import app.di.ResultStatus
import app.presentation.Bindings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import reactive.takeUntil
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class RecoveryLambda(val owner: RecoveryPasswordPresenter, val kind: Int) :
    Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * For other kinds p1 must be a String: work runs on the io scheduler, results arrive on the
     * main thread, the chain stops once owner.submitting emits, errors post the kind 3 info
     * message, and after completion it continues with statusEvents, first emitting the pair (-1,
     * recovery_info_message).
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                owner.sendMessage(UnitMessage)
                Unit
            }
            // Kinds 1 and 2 post a Failure status paired with localized text to owner.message,
            // while kind 3 posts an Info pair.
            1 -> {
                Bindings.post(
                    owner.message,
                    (ResultStatus.Failure to owner.resourceProvider.getString(ResStrings.recovery_error_empty))
                )
                Unit
            }
            2 -> {
                Bindings.post(
                    owner.message,
                    (ResultStatus.Failure to owner.resourceProvider.getString(ResStrings.recovery_error_incorrect))
                )
                Unit
            }
            3 -> {
                Bindings.post(
                    owner.message,
                    (ResultStatus.Info to owner.resourceProvider.getString(ResStrings.recovery_info_message))
                )
                Unit
            }
            else -> owner.recoveryPasswordInteractor
                .execute(p1 as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(Bindings.observe(owner.submitting))
                .doOnError(DispatchingConsumer(RecoveryLambda(owner, 3), 1))
                .andThen(owner.statusEvents.startWith(-1 to ResStrings.recovery_info_message))
        }
}
