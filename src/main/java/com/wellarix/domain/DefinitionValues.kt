package com.wellarix.domain

import org.koin.core.definition.Definition

/**
 * Keeps a definition as a value; InteractorModuleCreateModule registers it as a factory.
 */
fun <T> factory(definition: Definition<T>): Definition<T> = definition
