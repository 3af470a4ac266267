/*
 * Lets WorkManager build workers through Koin. Each worker is looked up by a qualifier named after
 * its class and receives the WorkerParameters, and a null result leaves creation to WorkManager's
 * default.
 */
package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class KoinWorkerFactory : WorkerFactory(), KoinComponent {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return getKoin().getOrNull<ListenableWorker>(qualifier = named(workerClassName)) {
            parametersOf(workerParameters)
        }
    }
}
