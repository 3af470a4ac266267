/*
 * Accepts a CMS block item only when both its content and its title are non-null and not blank.
 */
package app.account

import com.wellarix.graphql.common.queries.CMSBlockQuery

internal object CmsBlockValidator : (CMSBlockQuery.Item) -> Boolean {
    override fun invoke(p1: CMSBlockQuery.Item): Boolean = p1.content.isNullOrBlank().not() && p1.title.isNullOrBlank().not()
}
