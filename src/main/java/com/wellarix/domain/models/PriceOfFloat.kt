package com.wellarix.domain.models

/** A price from the cart's totals, which come as Float. */
fun Price(value: Float, currency: String) = Price(value.toDouble(), currency)
