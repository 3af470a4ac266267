/*
 * Fetches contact details by returning the gateway's Single unchanged, with no mapping of its own.
 */
package com.wellarix.domain.contact

import io.reactivex.Single

import com.wellarix.data.gateway.ContactGateway

class ContactInteractor(
    private val contactGateway: ContactGateway,
) {

    fun execute(): Single<Contact> {
        return contactGateway.execute()
    }

}
