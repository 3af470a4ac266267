/*
 * Immutable record of an organization's name, legal entity type, tinNumber and address.
 */
package com.wellarix.domain.suggestions

data class OrganizationSuggestion(
    val organizationName: String,
    val legalEntityType: String,
    val tinNumber: String,
    val address: String
)
