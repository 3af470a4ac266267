package app.address

import app.rx.ConsumerDispatcher
import com.wellarix.domain.suggestions.DistrictSuggestion
import com.wellarix.domain.suggestions.RegionSuggestion
import com.wellarix.magentographql.entity.City
import io.reactivex.Maybe
import io.reactivex.Single
import me.dmdev.rxpm.State
import me.dmdev.rxpm.widget.InputControl

/** The text of a form field, as the pickers fill it in. */
val InputControl.valueRelay: State<String> get() = text

/** The error of a form field, as the handlers clear it (AddressFormHandler 9, 10). */
val InputControl.resetRelay: State<String> get() = error

/** The current value of a state, or null. */
fun <T> State<T>.get(): T? = valueOrNull

val DistrictSuggestion.Companion.empty: DistrictSuggestion get() = DistrictSuggestion.getEmpty()

val DistrictSuggestion.Companion.other: DistrictSuggestion get() = DistrictSuggestion.getOther()

val RegionSuggestion.Companion.emptyRegion: RegionSuggestion get() = RegionSuggestion.getEmptyRegion()

/** Shows [text] in the message dialog of the form. */
fun AddressFormViewModel.showErrorText(text: String) = sendMessage(text)

/** The item picked in [picker] (a picker closed without a pick gives nothing). */
@Suppress("UNCHECKED_CAST")
private fun picked(picker: Any): Maybe<Any> = (picker as Single<Any>).toMaybe().onErrorComplete()

/**
 * The pickers of the form: a tap on a field opens its picker (rows built by AddressFormHandler and
 * the item mappers) and the row picked fills the field.
 */
@Suppress("UNCHECKED_CAST")
internal fun AddressFormViewModel.bindPickers() {
    val citySelected = AddressFormHandler(this, 4)
    val districtSelected = DistrictSelectHandler(this)
    val otherDistrict = OtherDistrictToggle(this)
    disposeOnCleared(countryClicks.observable.subscribe { AddressFormHandler(this, 5)(it) })
    disposeOnCleared(citySuggestions.execute().subscribe(ConsumerDispatcher(AddressFormHandler(this, 2), 2), firstSubject))
    disposeOnCleared(
        cityClicks.observable
            .flatMapMaybe { picked(AddressFormHandler(this, 3)(it)!!) }
            .subscribe { citySelected(it as City) }
    )
    disposeOnCleared(
        districtClicks.observable
            .flatMapMaybe { picked(DistrictItemsMapper(this)(Unit)) }
            .subscribe { districtSelected(it as DistrictSuggestion); AddressFormHandler(this, 9)(it) }
    )
    disposeOnCleared(selectedDistrict.observable.subscribe { otherDistrict(it) })
    disposeOnCleared(
        regionClicks.observable
            .filter { AddressFormHandler(this, 12)(it) as Boolean }
            .flatMapMaybe {
                regionSuggestions.execute().toMaybe().onErrorComplete()
                    .flatMap { regions -> picked(RegionItemsMapper(this)(Unit to regions)) }
            }
            .subscribe { AddressFormHandler(this, 13)(it) }
    )
    // Kuwait and Morocco type the region (no picker, AddressFormHandler 12): the name typed is the region (AddressFormHandler 10).
    disposeOnCleared(regionField.textChanges.observable.filter { !(AddressFormHandler(this, 12)(it) as Boolean) }.subscribe { AddressFormHandler(this, 10)(it) })
    disposeOnCleared(
        phonePrefixClicks.observable
            .flatMapMaybe {
                picked((AddressFormHandler(this, -1)("") as Single<Any>).flatMap { AddressFormHandler(this, 11)(it) as Single<Any> })
            }
            .subscribe { phonePrefixSelection.consumer.accept(it as Map.Entry<String, String>) }
    )
}
