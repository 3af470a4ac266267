package app.ui

/** The screen that shows a presentation model's dialogs. */
typealias ViewModelCallback = Any
