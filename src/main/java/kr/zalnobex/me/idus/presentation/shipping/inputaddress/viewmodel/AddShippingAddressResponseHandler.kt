/*
 * Consumes the result of adding a shipping address. Loading is hidden first for every result. A
 * success refills the form from the returned address and posts an Added event, and an error is
 * passed to the view model's error display.
 */
package kr.zalnobex.me.idus.presentation.shipping.inputaddress.viewmodel

import addressevent.InputAddressEvent
import addressmapper.toFormFields
import binding.FieldBinder
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import resource.Resource

class AddShippingAddressResponseHandler(private val viewModel: InputShippingAddressViewModel) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        FieldBinder.hideLoading(viewModel.loadingState.loading)

        when (resource) {
            is Resource.Success<*> -> {
                // The cast throws if a Success carries anything other than a ShippingAddress.
                val address = resource.data as ShippingAddress

                val formFields = address.toFormFields(true)
                viewModel.formFields.setFields(formFields.fields, formFields.flag)
                // The event carries its own fresh mapping of the address, built with the same true
                // flag as the fields set on the form.
                viewModel.postEvent(InputAddressEvent.Added(address.toFormFields(true)))
            }
            is Resource.Error<*> -> viewModel.showError(resource.throwable, false)
        }
    }
}
