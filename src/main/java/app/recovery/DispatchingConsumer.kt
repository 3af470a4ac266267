/*
 * Adapts many handler objects to one RxJava Consumer: accept casts target to the type that kind
 * selects, invokes it with the emitted value and discards the result.
 */
package app.recovery

import app.account.CmsTitleSink
import app.account.ErrorReporter
import app.account.OpenLoginFromSettings
import app.account.SettingsActionHandler
import io.reactivex.functions.Consumer
import signup.RegistrationHandler
import app.accountinfo.ProfileActionMapper
import ui.main.MainScreenActionHandler

/**
 * kind and target must agree, because a target of the wrong type throws ClassCastException on the
 * first accept and not at construction.
 */
class DispatchingConsumer(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            // Kinds 0 and 1 act alike; RecoveryLambda builds kind 1 as its doOnError handler, so
            // an emitted error runs the wrapped lambda's action.
            0 -> (target as RecoveryLambda)(t)
            1 -> (target as RecoveryLambda)(t)
            2 -> (target as MainScreenActionHandler)(t)
            3 -> (target as MainScreenActionHandler)(t)
            4 -> (target as ButtonActionListener)(t)
            5 -> (target as ProfileActionMapper)(t)
            6 -> (target as ProfileActionMapper)(t)
            7 -> (target as ProfileActionMapper)(t)
            8 -> (target as RegistrationHandler)(t)
            9 -> (target as RegistrationHandler)(t)
            10 -> (target as RegistrationHandler)(t)
            11 -> (target as RegistrationHandler)(t)
            12 -> (target as RegistrationHandler)(t)
            13 -> (target as RegistrationHandler)(t)
            14 -> (target as RegistrationHandler)(t)
            15 -> (target as RegistrationHandler)(t)
            16 -> (target as SettingsActionHandler)(t)
            17 -> (target as SettingsActionHandler)(t)
            18 -> (target as OpenLoginFromSettings)(t)
            19 -> (target as CmsTitleSink)(t)
            20 -> (target as SettingsActionHandler)(t)
            21 -> (target as SettingsActionHandler)(t)
            22 -> (target as SettingsActionHandler)(t)
            23 -> (target as SettingsActionHandler)(t)
            24 -> (target as SettingsActionHandler)(t)
            25 -> (target as SettingsActionHandler)(t)
            26 -> (target as SettingsActionHandler)(t)
            27 -> (target as ErrorReporter)(t)
            // This branch and the else branch both invoke SettingsActionHandler, so every kind
            // outside 0 to 27 reaches it.
            28 -> (target as SettingsActionHandler)(t)
            else -> (target as SettingsActionHandler)(t)
        }
    }
}
