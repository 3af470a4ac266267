/*
 * Data message carrying one order number; equal numbers mean equal messages.
 */
package app.config

import app.base.ErrorEvent as NavigationMessage

data class OrderCompleteOpen(val orderNumber: String) : NavigationMessage
