/*
 * Predicate matching attributes whose valueIndex equals targetIndex; a null target matches only a
 * null valueIndex.
 */
package order.filter

import com.wellarix.magentographql.entity.OrderProduct

class AttributeValueIndexMatcher(val targetIndex: Int?) :
  (OrderProduct.Variant.Attribute) -> Boolean {
  override fun invoke(attribute: OrderProduct.Variant.Attribute): Boolean {
    return attribute.valueIndex == targetIndex
  }
}
