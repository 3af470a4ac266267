/*
 * Message carrying one phone number as a plain string.
 */
package app.config

import app.base.ErrorEvent as NavigationMessage

class PhoneCall(val phone: String) : NavigationMessage
