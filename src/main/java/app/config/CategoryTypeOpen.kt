package app.config

import com.wellarix.domain.catalog.CategoryType
import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Opens by category type rather than by numeric category id.
 */
class CategoryTypeOpen(val type: CategoryType) : NavigationMessage
