package app.catalog2

import android.os.Bundle
import app.callback.PagerCategoryTab
import app.callback.PagerCategory as CategoryTab
import app.productselection.ProductSelectionFragment
import com.wellarix.domain.catalog.CatalogCategoryIds
import kotlin.jvm.internal.Lambda

/** Builds the machines page for a tab or maps category ids to their map form, chosen by [kind]. */
class PageArgsLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Kind 0 builds the machines page. Every other kind maps category ids.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> buildMachinesPage(p1)
        else -> mapCategoryIds(p1)
    }

    companion object {
        /**
         * Product selection page for machines on the given tab, not opened for easy order.
         */
        val machinesPageArgs = PageArgsLambda(1, 0)

        /** The map form of the given category ids. */
        val categoryIdsToMap = PageArgsLambda(1, 1)
    }
}

private fun buildMachinesPage(tab: Any?): ProductSelectionFragment {
    val t = tab as PagerCategoryTab
    // open_for_eo is false, so this page is never opened for easy order.
    return ProductSelectionFragment(Bundle().apply {
                putSerializable("page_type_arg", t)
                putSerializable("page_category", CategoryTab.MACHINES)
                putBoolean("open_for_eo", false)
            })
}

/**
 * Any argument that is not CatalogCategoryIds throws ClassCastException.
 */
private fun mapCategoryIds(ids: Any?) = (ids as CatalogCategoryIds).toMap()
