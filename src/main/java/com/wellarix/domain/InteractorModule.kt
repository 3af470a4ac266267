package com.wellarix.domain

import org.koin.core.module.Module as a
import org.koin.dsl.module

object InteractorModule {
    /**
     * Calls module again on each call, since this object keeps no result between calls.
     */
    fun create(): a = module(moduleDeclaration = InteractorModuleCreateModule)
}
