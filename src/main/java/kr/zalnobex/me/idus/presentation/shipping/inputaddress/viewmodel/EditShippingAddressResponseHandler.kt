/*
 * Consumes the result of editing a shipping address. Loading is hidden before any branch runs. A
 * success maps the returned address with the false flag, loads those fields into the form and
 * posts an Edited event, and an error goes to the view model's error display.
 */
package kr.zalnobex.me.idus.presentation.shipping.inputaddress.viewmodel

import addressevent.InputAddressEvent
import addressmapper.toFormFields
import binding.FieldBinder
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import resource.Resource

class EditShippingAddressResponseHandler(private val viewModel: InputShippingAddressViewModel) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        FieldBinder.hideLoading(viewModel.loadingState.loading)

        when (resource) {
            is Resource.Success<*> -> {
                val address = resource.data as ShippingAddress

                val formFields = address.toFormFields(false)
                viewModel.formFields.setFields(formFields.fields, formFields.flag)
                // The same mapped fields that were set on the form are sent with the Edited event.
                viewModel.postEvent(InputAddressEvent.Edited(formFields))
            }
            is Resource.Error<*> -> viewModel.showError(resource.throwable, false)
        }
    }
}
