/*
 * Implements the address form callbacks as one function object chosen by kind, which
 * AddressEditViewModel invokes with the click payload. Saving validates the form, then edits or
 * adds depending on isEditing, and deleting removes the address by its id. Both wrap the
 * interactor call with the loading consumer.
 */
package app.address2

import app.presentation.Bindings
import app.config.FavouriteMarker
import app.config.StringResources2 as StringResources
import kotlin.jvm.internal.Lambda
import io.reactivex.Completable
import app.rx.Observables

/**
 * Address form callbacks: kind 0 reacts to an added address, kind 1 saves the form,
 * any other kind deletes the address.
 */
class AddressFormAction(val viewModel: AddressEditViewModel, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(model: Any?): Any? =
        when (kind) {
            0 -> {
                viewModel.sendMessage2(FavouriteMarker.instance)
                Unit
            }
            1 -> {
                // The model is the Triple built by withLatestFrom: the click Unit, then the area
                // and region flags, which are asserted non-null below.
                val (_, isAreaEnabled, isRegionEnabled) = model as Triple<*, Boolean?, Boolean?>

                val result: Completable
                // An invalid form emits the fill-fields message and completes without calling any
                // interactor.
                if (!viewModel.isValid()) {
                    Bindings.asConsumer(viewModel.errorSubject)
                        .accept(viewModel.resourceProvider.getString(StringResources.profile_edit_error_fill_fields))
                    result = Completable.complete()
                } else {
                    val isEditing = viewModel.isEditing.value
                    val loading = viewModel.loading
                    if (isEditing) {
                        val customerAddress = viewModel.buildCustomerAddress(isAreaEnabled!!, isRegionEnabled!!)
                        // Editing navigates back only after the edit completes.
                        result = Observables.withLoading(
                            viewModel.editAddressInteractor.execute(customerAddress),
                            Bindings.asConsumer(loading)
                        ).doOnComplete(NavigateBackAction(viewModel, 0))
                    } else {
                        val customerAddress = viewModel.buildCustomerAddress(isAreaEnabled!!, isRegionEnabled!!)
                        val added = viewModel.addAddressInteractor.execute(customerAddress)
                            .doOnSuccess { AddressFormAction(viewModel, 0)(it) }
                        result = Observables.withLoading(added.ignoreElement(), Bindings.asConsumer(loading))
                    }
                }
                result
            }
            else -> {
                // The address id is read as a Number and converted to Int, so it must be set
                // before a delete; navigation back with code 1 runs on uiScheduler after
                // completion.
                val deletion = Observables.withLoading(
                    viewModel.deleteAddressInteractor.execute((viewModel.addressId.value as Number).toInt()),
                    Bindings.asConsumer(viewModel.loading)
                ).observeOn(viewModel.uiScheduler).doOnComplete(NavigateBackAction(viewModel, 1))
                deletion
            }
        }
}
