package app.dispatch

/** A dialog button's click action (LoyaltyPopUpDialog's action button). */
typealias ButtonActionHandler = () -> Unit
