/*
 * Passes ScreenOrderCompleteBinding::inflate to the fragment base class as its layout inflater.
 */
package app.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ScreenOrderCompleteBinding

object OrderCompleteInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScreenOrderCompleteBinding by ScreenOrderCompleteBinding::inflate
