/*
 * Gives access to strings, colors, text and arrays from a Resources instance taken from a context.
 * initLocalizedResources must run before any getter.
 */
package com.wellarix.data.system

import android.content.Context
import android.content.res.Resources

class ResourceProvider {

    /**
     * Reading before initLocalizedResources has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var localizedResources: Resources

    fun initLocalizedResources(context: Context) {
        localizedResources = context.resources
    }

    fun getString(resId: Int, vararg formatArgs: Any): String {
        return localizedResources.getString(resId, *formatArgs)
    }

    fun getColor(resId: Int): Int {
        return localizedResources.getColor(resId, null)
    }

    fun getText(resId: Int): CharSequence {
        return localizedResources.getText(resId)
    }

    fun getStringArray(resId: Int): Array<String> {
        return localizedResources.getStringArray(resId)
    }

    fun getBooleanArray(resId: Int): BooleanArray {
        // Each entry counts as true only if it equals "true" case-insensitively, so ["True", "no"]
        // gives [true, false].
        return getStringArray(resId).map { it.toBoolean() }.toBooleanArray()
    }

    fun getIntArray(resId: Int): IntArray {
        return localizedResources.getIntArray(resId)
    }

    fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any): String {
        return localizedResources.getQuantityString(resId, quantity, *formatArgs)
    }
}
