package app.config

import androidx.work.o0_2
import gh.g_2
import ok.a
import org.koin.core.module.Module

object DispatchLambda {
    val diModule: Module.() -> Unit = {
        single(definition = NavigatorDefinitions.schemeProvider)
        single(definition = NavigatorDefinitions.schemeNavigator)
    }
    /**
     * Drops empty stored work ids before the lookup.
     */
    val nonEmpty: (String) -> Boolean = { it.isNotEmpty() }
    val isDrafted: (o0_2) -> Any? = { it.b }
    val ignoreFailure: (Throwable) -> Unit = { }
    val notLoading: (Boolean) -> Boolean = { !it }
    val ignoreLoadFailure: (Throwable) -> Unit = { }
    /**
     * Only g_2 failures are handled here; any other throwable is rethrown.
     */
    val reportFailure: (Throwable) -> Unit = {
        if (it !is g_2) throw it
        a.a()
    }
}
