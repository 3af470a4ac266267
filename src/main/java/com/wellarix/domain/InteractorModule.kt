package com.wellarix.domain

import app.registry.a
import v6.g_2

object InteractorModule {
    /**
     * Calls g_2.m again on each call, since this object keeps no result between calls.
     */
    fun create(): a = g_2.m(InteractorModuleDefinition)
}
