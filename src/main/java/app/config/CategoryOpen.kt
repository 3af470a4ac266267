/*
 * Message carrying a category id and a free-text source string.
 */
package app.config

import app.base.ErrorEvent as NavigationMessage

class CategoryOpen(val categoryId: Int, val openedFrom: String) : NavigationMessage
