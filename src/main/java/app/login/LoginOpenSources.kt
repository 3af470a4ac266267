package app.login

import com.wellarix.data.analytics.OpenedFrom

/** The sign-up source for a log-in source: sign-up is only ever opened as from the settings. */
fun OpenedFrom.LoginOpenFrom.toSignUpOpenFrom(): OpenedFrom.SignUpOpenFrom = OpenedFrom.SignUpOpenFrom.Settings

/** Called with the root view whenever the visible height changes. */
typealias ViewUpdater = (android.view.View) -> Unit
