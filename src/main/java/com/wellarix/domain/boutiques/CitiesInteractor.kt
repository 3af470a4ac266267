package com.wellarix.domain.boutiques

import io.reactivex.Observable
import com.wellarix.data.gateway.BoutiquesGateway

class CitiesInteractor(private val boutiques: BoutiquesGateway) {

    /**
     * Cities of the boutiques in list order, each once; boutiques without a city are left out.
     */
    fun cities(): Observable<List<String>> =
        boutiques.boutiquesChanges().map { list -> list.mapNotNull { it.city }.distinct() }

    fun selectedCity(): Observable<String> = boutiques.selectedCity()

    fun setSelectedCity(city: String) = boutiques.setSelectedCity(city)
}
