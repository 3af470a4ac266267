package app.state

/** The presentation model of a screen. */
typealias ScreenModel = app.address.BasePresentationModel

/** A state of the presentation model that the screen shows (rxpm state). */
typealias ViewState<T> = me.dmdev.rxpm.State<T>
