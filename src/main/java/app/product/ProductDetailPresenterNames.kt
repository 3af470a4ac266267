package app.product

// The accessory screen's and its callbacks' names for ProductDetailPresenter's members.

/** The bundle contents dialog (a bundle row's info tap). */
val ProductDetailPresenter.bundleCommand get() = booleanState
val ProductDetailPresenter.disposables get() = booleanState

/** Where the screen was opened from (analytics). */
val ProductDetailPresenter.productCode get() = openedFrom
