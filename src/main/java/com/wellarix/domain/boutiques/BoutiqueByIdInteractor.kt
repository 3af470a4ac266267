package com.wellarix.domain.boutiques

import io.reactivex.Observable as n
import com.wellarix.data.gateway.BoutiquesGateway

/**
 * Ids match exactly; with duplicate ids the first in list order wins.
 */
class BoutiqueByIdInteractor(private val gateway: BoutiquesGateway) {

    // Throws NoSuchElementException when no boutique has the given id
    fun execute(itemId: String): n<Boutique> =
        gateway.boutiquesChanges().map { boutiques -> boutiques.first { it.id == itemId } }
}
