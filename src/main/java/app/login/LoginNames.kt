package app.login

/** The focus listener of the sheet's fields. */
typealias FocusChangeForwarder = FocusChangeAdapter

/** Shows the club note of the sheet once there is one. */
fun ClubInfoHandler(dialog: LoginDialog): (String?) -> Unit = { note -> note?.let(ClubInfoBinder(dialog)) }

/** The log-in sheet's names for the members of its model. */
val RegisterPresenter.registerClicks get() = registerSuccessRelay
val RegisterPresenter.forgotPasswordClicks get() = registerNoteRelay
val RegisterPresenter.loginClicks get() = validationRelay
val RegisterPresenter.questionClicks get() = errorRelay
val RegisterPresenter.rememberMe get() = rememberCredentials
val RegisterPresenter.rootState get() = registerErrorMessage
val RegisterPresenter.dialogControl get() = lifecycleSignal
val RegisterPresenter.enabledState get() = enabled
val RegisterPresenter.onGoingActionState get() = loading
val RegisterPresenter.showCoachMarks get() = errorMessage
val RegisterPresenter.clubInfo get() = registerFailureMessage
