/*
 * Wraps a list of catalog banners as one list item whose id is their image links joined with
 * commas.
 */
package bundle

import com.wellarix.domain.banners.CatalogBanner
import contactadapter.Identifiable

data class BannerGroupItem(val banners: List<CatalogBanner>) : CatalogItem, Identifiable {
    val label = banners.joinToString(transform = BannerImageLinkMapper)
    override val id: Any get() = label
}
