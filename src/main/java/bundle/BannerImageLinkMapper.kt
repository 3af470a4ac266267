/*
 * Turns a catalog banner into its image link, so it can serve directly as a joinToString
 * transform.
 */
package bundle

import com.wellarix.domain.banners.CatalogBanner

object BannerImageLinkMapper : (CatalogBanner) -> String {
    override fun invoke(item: CatalogBanner): String {
        return item.imageLink
    }
}
