package app.address

/**
 * Whether an address form field is shown, whether it must be filled in, and whether it takes taps
 * (its picker).
 */
open class AddressFieldState(val visible: Boolean, val mandatory: Boolean, val clickable: Boolean = true)

/**
 * The state of an address field as the form's presentation model sets it. The leading number of the
 * calls is the mask of the arguments they leave at their defaults (4: clickable; 6: mandatory and
 * clickable); the call that gives all three (Saudi Arabia's region: shown, required, filled from the
 * district rather than tapped) takes the second constructor.
 */
class FieldConfig(val kind: Int, visible: Boolean, mandatory: Boolean, clickable: Boolean = true) : AddressFieldState(visible, mandatory, clickable) {
    constructor(visible: Boolean, mandatory: Boolean, clickable: Boolean) : this(0, visible, mandatory, clickable)
}
