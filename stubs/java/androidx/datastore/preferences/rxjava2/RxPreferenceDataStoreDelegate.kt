// Stand-in for androidx.datastore:datastore-preferences-rxjava2 (not served here): the Context delegate.
@file:JvmName("RxPreferenceDataStoreDelegateKt")

package androidx.datastore.preferences.rxjava2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava2.RxDataStore
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Gives one preferences [RxDataStore] per process for [name], stored in
 * files/datastore/[name].preferences_pb of the application.
 */
fun rxPreferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scheduler: Scheduler = Schedulers.io()
): ReadOnlyProperty<Context, RxDataStore<Preferences>> =
    RxDataStoreSingletonDelegate(name, corruptionHandler, produceMigrations, scheduler)

internal class RxDataStoreSingletonDelegate(
    private val fileName: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scheduler: Scheduler
) : ReadOnlyProperty<Context, RxDataStore<Preferences>> {

    private val lock = Any()

    @Volatile
    private var instance: RxDataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): RxDataStore<Preferences> =
        instance ?: synchronized(lock) {
            instance ?: RxPreferenceDataStoreBuilder(thisRef.applicationContext ?: thisRef, fileName)
                .setCorruptionHandler(corruptionHandler)
                .addDataMigrations(produceMigrations(thisRef.applicationContext ?: thisRef))
                .setIoScheduler(scheduler)
                .build()
                .also { instance = it }
        }
}

/** Builds a preferences [RxDataStore] on a file of the application's files directory. */
class RxPreferenceDataStoreBuilder(private val context: Context, private val name: String) {

    private var ioScheduler: Scheduler = Schedulers.io()
    private var corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null
    private val migrations = mutableListOf<DataMigration<Preferences>>()

    fun setIoScheduler(ioScheduler: Scheduler) = apply { this.ioScheduler = ioScheduler }

    fun setCorruptionHandler(handler: ReplaceFileCorruptionHandler<Preferences>?) =
        apply { this.corruptionHandler = handler }

    fun addDataMigrations(migrations: List<DataMigration<Preferences>>) = apply { this.migrations += migrations }

    fun build(): RxDataStore<Preferences> {
        val scope = CoroutineScope(ioScheduler.asCoroutineDispatcher() + SupervisorJob())
        val store = PreferenceDataStoreFactory.create(
            corruptionHandler = corruptionHandler,
            migrations = migrations.toList(),
            scope = scope,
            produceFile = { File(context.filesDir, "datastore/$name.preferences_pb") }
        )
        return RxDataStore.create(store, scope)
    }
}
