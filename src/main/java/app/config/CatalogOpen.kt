/*
 * Message opening a catalog category with nullable minimum and maximum prices and its opening
 * source.
 */
package app.config

import com.wellarix.data.analytics.OpenedFrom
import app.base.ErrorEvent as NavigationMessage

class CatalogOpen(val categoryId: Int, val minPrice: Int?, val maxPrice: Int?, val openedFrom: OpenedFrom.CatalogOpenedFrom) : NavigationMessage
