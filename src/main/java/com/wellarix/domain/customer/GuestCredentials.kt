/*
 * One shared Credentials instance for a guest, adding no state of its own.
 */
package com.wellarix.domain.customer

object GuestCredentials : Credentials()
