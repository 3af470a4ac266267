/*
 * Picks its behaviour by id. Ids 0 and 1 both cast the input to CatalogCategoryIds and return
 * toMap(). Any other id casts the input to Number, passes its int value to c_2.y and returns Unit.
 * The companion keeps one instance per id.
 */
package app.catalog.pager

import com.bumptech.glide.c_2
import com.wellarix.domain.catalog.CatalogCategoryIds
import kotlin.jvm.functions.Function1

class CategoryIdsMapper(private val id: Int) : Function1<Any, Any> {
    // ids 0 and 1 map category ids, any other id forwards an int
    override fun invoke(it: Any): Any = when (id) {
        // An input of any other type throws ClassCastException here.
        0 -> {
            (it as CatalogCategoryIds).toMap()
        }

        1 -> {
            (it as CatalogCategoryIds).toMap()
        }

        else -> {
            c_2.y((it as Number).toInt())
            Unit
        }
    }

    companion object {
        val originalIdsMapper = CategoryIdsMapper(0)
        val vertuoIdsMapper = CategoryIdsMapper(1)
        val unitConsumer = CategoryIdsMapper(2)
    }
}
