/*
 * Message carrying one URL string to open; equality is by identity.
 */
package app.config

import app.base.ErrorEvent as NavigationMessage

class UrlOpen(val url: String) : NavigationMessage
