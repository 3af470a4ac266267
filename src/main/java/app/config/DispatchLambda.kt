/*
 * Shared lambdas: a Koin module that supplies one WellarixSchemeNavigator, stream filters and
 * mappers, and error handlers.
 */
package app.config

import androidx.work.WorkInfo as o0_2
import io.reactivex.exceptions.UndeliverableException as g_2
import ok.ErrorLogger as a
import com.wellarix.domain.navscheme.WellarixSchemeNavigator
import org.koin.core.module.Module

object DispatchLambda {
    val diModule: Module.() -> Unit = {
        single { WellarixSchemeNavigator(get(), get(), get()) }
    }
    /**
     * Used to drop empty stored work ids before UUID parsing.
     */
    val nonEmpty: (String) -> Boolean = { it.isNotEmpty() }
    val isDrafted: (o0_2) -> Any? = { it.state }
    val ignoreFailure: (Throwable) -> Unit = { }
    val notLoading: (Boolean) -> Boolean = { !it }
    val ignoreLoadFailure: (Throwable) -> Unit = { }
    /**
     * Rethrows any error except UndeliverableException, which is only logged.
     */
    val reportFailure: (Throwable) -> Unit = {
        if (it !is g_2) throw it
        a.e()
    }
}
