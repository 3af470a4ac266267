/*
 * Filter item that holds the single coffee type currently chosen, which is replaced in place.
 */
package app.cart.filter

class SelectedTypeItem(var selectedType: CoffeeTypeFilter) : FilterItem
