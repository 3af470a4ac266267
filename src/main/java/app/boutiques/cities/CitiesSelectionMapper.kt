/*
 * Turns city names plus the selected name into items, flagging only names equal to the selection;
 * a null selection flags none.
 */
package app.boutiques.cities

internal data object CitiesSelectionMapper: ((Pair<Iterable<String>, String?>) -> List<CitiesInfoItem>) {
    override operator fun invoke(pair: Pair<Iterable<String>, String?>): List<CitiesInfoItem> {
        val (cities, selectedCity) = pair
        return cities.map { CitiesInfoItem(it, selectedCity == it)}
    }
}
