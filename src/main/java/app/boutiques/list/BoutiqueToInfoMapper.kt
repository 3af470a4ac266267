/*
 * Turns a list of domain boutiques into list row items, copying id, name, address and schedule
 * one-to-one.
 */
package app.boutiques.list

import com.wellarix.domain.boutiques.Boutique
import kotlin.jvm.internal.Lambda

object BoutiqueToInfoMapper : Lambda<List<BoutiqueInfoItem>>(1), Function1<Any, List<BoutiqueInfoItem>> {
    override fun invoke(list: Any): List<BoutiqueInfoItem> {
        // The cast is unchecked, so an argument that is not a List throws ClassCastException. An
        // empty list gives an empty result.
        return (list as List<Boutique>).map {
            BoutiqueInfoItem(
                id = it.id,
                name = it.name,
                address = it.address,
                schedule = it.schedule
            )
        }
    }
}
