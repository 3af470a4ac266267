package app.catalog.pager

import android.os.Bundle
import app.callback.PagerCategoryTab
import com.wellarix.domain.catalog.CategoryType
import kotlin.jvm.functions.Function1

class AccessoriesPagerAction(private val fragment: AccessoriesPagerFragment, private val id: Int) : Function1<PagerCategoryTab, Any> {
    // id 0 moves the pager to the tab; any other id builds the page for the fragment's category
    override fun invoke(tab: PagerCategoryTab): Any = when (id) {
        0 -> {
            fragment.binding.pager.setCurrentItem(tab.index)
            Unit
        }

        else -> {
            // A missing or non-CategoryType value under this key makes the cast throw. The value
            // is copied into a fresh bundle for the page.
            val type = fragment.args.getSerializable("categoryTypeKey") as CategoryType
            val bundle = Bundle()
            bundle.putSerializable("categoryTypeKey", type)
            CategoryPage(bundle)
        }
    }
}
