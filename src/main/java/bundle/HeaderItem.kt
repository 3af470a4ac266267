/*
 * Section header entry whose id is its text alone, so two headers with the same text share an id
 * whatever their groupId.
 */
package bundle

import contactadapter.Identifiable

data class HeaderItem(
    val text: String,
    val groupId: String,
    ) :
    CatalogItem, Identifiable {
    override val id: Any get() = text
}
