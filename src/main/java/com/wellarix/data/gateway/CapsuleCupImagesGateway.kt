/*
 * Resolves a drawable resource id for a capsule's cup image from a map fetched through Firebase.
 * execute picks the original or vertuo map by flag, looks the name up there and turns the found
 * key into a drawable. A missing map or a missing name gives an empty Maybe. One Single, created
 * at construction, serves every execute call until clear replaces it.
 */
package com.wellarix.data.gateway

import app.config.DrawableResources
import io.reactivex.Maybe
import io.reactivex.Single
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.firebase.dto.CupImages

class CapsuleCupImagesGateway(
    private val firebase: FirebaseApi,
) {

    private var cupImagesSingle: Single<CupImages> = firebase.cupImages()

    /**
     * Any key not listed falls back to the vertuo mug cup, so a key that is found always yields
     * some drawable.
     */
    private fun imageResIdByKey(key: String) = when (key) {
        "altoVL" -> DrawableResources.ic_vertuo_alto_cup
        "carafeVL" -> DrawableResources.ic_vertuo_carafe_cup
        "dblEspressoVL" -> DrawableResources.ic_vertuo_dblespresso_cup
        "espressoOL" -> DrawableResources.ic_original_espresso_cup
        "espressoVL" -> DrawableResources.ic_vertuo_espresso_cup
        "frozenOL" -> DrawableResources.ic_original_frozen_cup
        "frozenVL" -> DrawableResources.ic_vertuo_frozen_cup
        "lungoOL" -> DrawableResources.ic_original_lungo_cup
        "lungoVL" -> DrawableResources.ic_vertuo_lungo_cup
        "milkOL" -> DrawableResources.ic_original_milk_cup
        "milkVL" -> DrawableResources.ic_vertuo_milk_cup
        "mugVL" -> DrawableResources.ic_vertuo_mug_cup
        "ristrettoOL" -> DrawableResources.ic_original_ristretto_cup
        else -> DrawableResources.ic_vertuo_mug_cup
    }

    fun clear() {
        cupImagesSingle = firebase.cupImages()
    }

    fun execute(name: String, isOriginal: Boolean): Maybe<Int> {
        return cupImagesSingle.flatMapMaybe {
            // For example, isOriginal true with an original entry of "lungoOL" emits
            // ic_original_lungo_cup.
            when (val key = (if (isOriginal) it.original else it.vertuo)?.get(name)) {
                null -> Maybe.empty()
                else -> Maybe.just(imageResIdByKey(key))
            }
        }
    }
}
