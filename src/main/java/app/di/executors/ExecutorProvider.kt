/*
 * Builds Schedulers wrappers around executors fetched from a ComponentContainer, with kind picking
 * which qualifier the Executor is looked up under. The four companion instances fix kind at 0 to
 * 3, and each create call resolves the bound Executor and passes it to Schedulers.from.
 */
package app.di.executors

import app.work.ComponentContainer
import app.work.ComponentFactory
import app.work.QualifiedKey
import concurrency.Schedulers
import java.util.concurrent.Executor
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier

/**
 * Resolves the [Executor] bound to each qualifier and wraps it with [Schedulers.from].
 */
class ExecutorProvider(val kind: Int) : ComponentFactory {
    /**
     * Any kind outside 0 to 2 resolves the UI executor, so kind 3 and, say, 7 behave alike.
     */
    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            0 -> Schedulers.from(container.get(QualifiedKey(BlockingQualifier::class.java, Executor::class.java)) as Executor)
            1 -> Schedulers.from(container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
            2 -> Schedulers.from(container.get(QualifiedKey(LightweightQualifier::class.java, Executor::class.java)) as Executor)
            else -> Schedulers.from(container.get(QualifiedKey(UiQualifier::class.java, Executor::class.java)) as Executor)
        }
    }

    companion object {
        @JvmField
        val ui = ExecutorProvider(3)
        @JvmField
        val background = ExecutorProvider(1)
        @JvmField
        val lightweight = ExecutorProvider(2)
        @JvmField
        val blocking = ExecutorProvider(0)
    }
}
