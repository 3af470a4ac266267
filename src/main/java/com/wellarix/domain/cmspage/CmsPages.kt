/*
 * Groups optional CMS page texts, all null by default; only faq is read-only.
 */
package com.wellarix.domain.cmspage

data class CmsPages(
        val faq: String? = null,
        var privacy: String? = null,
        var services: String? = null,
        var terms: String? = null,
        var conditions: String? = null
)
