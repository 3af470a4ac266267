/*
 * Original and vertuo maps of string keys to string values; either may be null.
 */
package com.wellarix.data.firebase.dto

data class CupImages(val original: Map<String, String>? = null, val vertuo: Map<String, String>? = null)
