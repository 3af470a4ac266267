/*
 * Maps Koin instance factories by the indexKey string built from a definition's primary type,
 * qualifier and scope qualifier. A factory whose key already exists replaces the earlier one,
 * since putMapping writes into a HashMap. Equality and hash depend only on a random UUID generated
 * per instance, so two registries are equal only if their ids match.
 */
package app.registry

import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import java.util.UUID

class InstanceRegistry {

    val id: String = UUID.randomUUID().toString()

    val keys: HashSet<Any?> = HashSet()

    val factories: HashMap<String, InstanceFactory<*>> = HashMap()

    val registeredKeys: HashSet<Any?> = HashSet()

    val entryList: ArrayList<Any?> = ArrayList()

    fun addFactory(instanceFactory: InstanceFactory<*>) {
        val definition = instanceFactory.beanDefinition
        putMapping(
            indexKey(definition.primaryType, definition.qualifier, definition.scopeQualifier),
            instanceFactory
        )
    }

    fun putMapping(mapping: String, factory: InstanceFactory<*>) {
        factories[mapping] = factory
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Exact class comparison keeps subclass instances unequal.
        if (other != null && InstanceRegistry::class == other::class) {
            return id == (other as InstanceRegistry).id
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
