package com.wellarix.data.gateway

/**
 * The CMS pages of the info screens; each names its block id in the Firebase cms_pages node.
 */
enum class PageKey {
    FAQ,
    TERMS,
    SERVICES,
    CONDITIONS,
    PRIVACY
}
