/*
 * Predicate that is true when a cart item attribute's value_index equals expectedIndex; a null
 * argument matches only a null expectedIndex.
 */
package app.cart3

import com.wellarix.graphql.common.fragment.CartItemFragment

class AttributeValueMatcher(private val expectedIndex: Int?) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return (value as CartItemFragment.Attribute?)?.value_index == expectedIndex
    }
}
