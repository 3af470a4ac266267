/*
 * Data message carrying one URL; equal instances hold equal URLs.
 */
package app.config

import app.base.ErrorEvent as NavigationMessage

data class BelriNorPaymentSelectionOpen(val url: String) : NavigationMessage
