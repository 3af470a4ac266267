/*
 * Declares file-private credential and merchant constants that no other file can reference.
 */
package com.wellarix.data.backend.dto.payment

private const val CLIENT_ID = "YOUR_CLIENT_ID"
private const val CLIENT_SECRET =
    "YOUR_CLIENT_SECRET"
private const val MERCHANT_ID = "YOUR_MERCHANT_ID"
