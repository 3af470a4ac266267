package app.product

/** The machine screen's view callbacks (kinds 0 to 8, see MachineInfoViewBinder). */
internal fun ProductDetailCallback(fragment: ProductDetailFragment, kind: Int): (Any?) -> Unit = { MachineInfoViewBinder(fragment, kind)(it) }
