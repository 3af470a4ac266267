/*
 * Message carrying one warning text to show; equality is by identity.
 */
package app.config

import app.base.ErrorEvent as NavigationMessage

class WarningShow(val warning: String) : NavigationMessage
