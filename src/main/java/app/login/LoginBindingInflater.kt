/*
 * Wraps LoginBinding.inflate as a plain function value, so LoginScreen can pass it to its base
 * class as the inflater.
 */
package app.login

import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.LoginBinding

object LoginBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoginBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): LoginBinding {
        return LoginBinding.inflate(p1, p2, p3)
    }
}
