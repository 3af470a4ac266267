/*
 * Holds an email and a template key that defaults to the private reset constant.
 */
package com.wellarix.data.backend.request

class RecoveryPasswordRequest(val email: String, val template: String = TEMPLATE_RESET) {
    companion object {
        private const val TEMPLATE_RESET = "email_reset"
    }
}
