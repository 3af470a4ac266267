package quaretia

import com.wellarix.domain.catalog.CategoryType

/**
 * The tabs of the Easy Order gift step (app.catalog.pager.GiftController), in pager order: the
 * gifts among the capsules and among the accessories. Each page lists the offered gifts of its
 * category type.
 */
enum class GiftCategory(val index: Int, val categoryType: CategoryType) {
    CAPSULES(0, CategoryType.CAPSULES_ORIGINAL),
    ACCESSORIES(1, CategoryType.ACCESSORIES_ORIGINAL)
}
