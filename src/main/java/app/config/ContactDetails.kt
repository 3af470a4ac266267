/*
 * Message carrying an email and nullable first and last names.
 */
package app.config

import app.base.ErrorEvent as NavigationMessage

class ContactDetails(val email: String, val firstName: String?, val lastName: String?) : NavigationMessage
