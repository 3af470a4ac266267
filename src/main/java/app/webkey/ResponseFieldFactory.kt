package app.webkey

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The Koin parameters a screen hands to its presentation model (its arguments, in order). */
object ResponseFieldFactory {
    fun create(vararg values: Any?): ParametersHolder = parametersOf(*values)
}
