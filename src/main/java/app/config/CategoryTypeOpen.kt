/*
 * Message carrying a category type; categoryType returns that same value.
 */
package app.config

import com.wellarix.domain.catalog.CategoryType
import app.base.ErrorEvent as NavigationMessage

class CategoryTypeOpen(val type: CategoryType) : NavigationMessage {
    val categoryType: CategoryType get() = type
}
