/*
 * Identifies a customer group by an integer id, as a UserGroupId subtype.
 */
package com.wellarix.domain.customer

data class CustomerGroupId(val id: Int) : UserGroupId()
