/*
 * Runs one of three fragment actions chosen by mode, casting its untyped input to what that mode
 * needs.
 */
package app.catalog.accessories

import android.os.Bundle
import app.binding.AccessoriesPagerBinding
import app.callback.PagerCategoryTab
import app.callback.PagerCategory as Query2
import app.productselection.ProductSelectionFragment
import com.wellarix.extension.setVisible

class AccessoriesTabsHandler(private val fragment: AccessoriesFragment, private val mode: Int): ((Any?) -> Any?)  {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun invoke(p1: Any?): Any? {
        // Modes 0 and 1 change the tabs or pager and return Unit; any other mode builds a
        // ProductSelectionFragment page for the given tab, and an input of the wrong type throws
        // ClassCastException.
        return when(mode){
            0 ->{
                val openedFromEo = p1 as Boolean
                fragment.binding.tabLayout.setVisible(!openedFromEo)
                Unit
            }

            1 ->{
                val category = p1 as PagerCategoryTab
                (fragment.binding as AccessoriesPagerBinding).pager.currentItem = category.position
                Unit
            }

            else ->{
                val category = p1 as PagerCategoryTab
                val pageCategory = Query2.ACCESSORIES
                // The fragment's openedFromEO argument goes to each page as open_for_eo; a missing
                // key reads as false.
                val openedFromEo = fragment.args.getBoolean("openedFromEO")
                val bundle = Bundle()
                bundle.putSerializable("page_type_arg", category)
                bundle.putSerializable("page_category", pageCategory)
                bundle.putBoolean("open_for_eo", openedFromEo)
                ProductSelectionFragment(bundle)
            }
        }
    }

}
