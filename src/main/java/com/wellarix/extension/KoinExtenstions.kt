package com.wellarix.extension

import com.wellarix.extension.get
import org.koin.core.Koin as KoinApplication
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Resolves T from the scope registered under scopeID, with no qualifier or parameters.
 */
inline fun <reified T : Any> KoinApplication.getScoped(scopeID: String): T {
    val scope = getScope(scopeID)
    return scope.get(null, null, T::class)
}

/**
 * Resolves an instance of clazz from this scope; the arguments come qualifier, parameters, class.
 */
fun <T> Scope.get(qualifier: Qualifier?, parameters: ParametersDefinition?, clazz: KClass<*>): T =
    get(clazz, qualifier, parameters)

/**
 * The same lookup as get(qualifier, parameters, clazz), under its short name.
 */
fun <T> Scope.a(qualifier: Qualifier?, parameters: ParametersDefinition?, clazz: KClass<*>): T =
    get(clazz, qualifier, parameters)
