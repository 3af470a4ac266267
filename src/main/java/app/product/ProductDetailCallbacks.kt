package app.product

/** The machine screen's view callbacks (kinds 0 to 8, see MachineInfoViewBinder). */
internal fun ProductDetailCallback(fragment: ProductDetailFragment, kind: Int) = MachineInfoViewBinder(fragment, kind)

/** The accessory screen's view callbacks (kinds 0 to 5, see ProductBindingLambda). */
internal fun ProductDetailCallback(screen: ProductDetailScreen, kind: Int) = ProductBindingLambda(screen, kind)
