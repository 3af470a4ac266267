package app.address

/**
 * Whether an address form field is shown, and whether it must be filled in.
 */
open class AddressFieldState(val visible: Boolean, val mandatory: Boolean)

/**
 * The state of an address field as the form's presentation model sets it; the kind only tells
 * the call sites apart.
 */
class FieldConfig(val kind: Int, visible: Boolean, mandatory: Boolean) : AddressFieldState(visible, mandatory)
