package app.alert

/** A message dialog built by app.dialog.CustomDialogBuilder. */
typealias MessageDialog = app.dialog.AppDialog
