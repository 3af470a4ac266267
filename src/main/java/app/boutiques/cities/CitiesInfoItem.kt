package app.boutiques.cities

/**
 * A city shown in the city list by [AddressViewHolder].
 * @param name city name shown as the title
 * @param checked whether the check mark is shown
 */
data class CitiesInfoItem(val name: String, val checked: Boolean)
