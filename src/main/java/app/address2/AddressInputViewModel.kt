/*
 * Backs the screen for entering or editing a shipping address. When events start being observed,
 * the five input fields are filled from the stored address. A search result is merged into the
 * address line through setAddressParts, and submit builds one request from the fields. An existing
 * address is sent as an update and a missing one as an add; both calls run on the io scheduler and
 * report back on the main thread. Postal code and road address are kept in their own properties
 * beside the displayed line, because the request sends them separately.
 */
package app.address2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.address3.AddressData
import app.callbacks.ErrorFunction
import app.result.handlers.CallbackAdapter
import app.dispatch4.AddressInputAction
import app.dispatch4.AddressInputField
import app.event3.BaseEventViewModel
import app.functions.ResultFunction
import addressconvert.toAddressData
import app.util.Result2
import app.util3.setFalse
import inputaddress.InputAddressState
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import app.shipping.inputaddress.ContextStringProvider
import app.observers.ErrorCallback
import app.shippingusecase.AddressUseCase
import app.util3.formatPhoneNumber
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import category.CategoryHomeState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.myinfo.user.UpdateShippingAddressRequest
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.item.field.InputFieldType
import shipping.address.AddressPageTracker

class AddressInputViewModel(
    val useCase: AddressUseCase,
    val stringProvider: ContextStringProvider,
    val address: AddressData?,
    isDefault: Boolean,
    val logService: AddressPageTracker
) : BaseEventViewModel() {
    val observables = CategoryHomeState()

    /**
     * Chosen once at construction: a non-null address means submit sends an update and null means
     * an add. The screen title and button label follow the same choice.
     */
    val hasExistingAddress: Boolean = address != null
    /**
     * Also fixed at construction, true when the stored address is flagged default or the caller
     * passes isDefault; buildRequest can still mark the request default through the empty flag of
     * observables.
     */
    val isDefaultAddress: Boolean = (address?.isDefaultAddress.toBooleanOrFalse()) || isDefault


    /**
     * Kept in step with the address line by setAddressParts and cleared by clearAddress;
     * buildRequest sends these two values, not the displayed text.
     */
    var postalCode: String = ""
    var roadAddress: String = ""

    /**
     * The address field is given no maxLength, unlike the four typed fields below.
     */
    val addressField = AddressInputField(
        type = InputFieldType.ADDRESS,
        stringProvider = stringProvider,
        viewModel = this
    )

    val detailAddressField = AddressInputField(
        type = InputFieldType.DETAIL_ADDRESS,
        maxLength = 100,
        stringProvider = stringProvider,
        viewModel = this
    )

    val nameField = AddressInputField(
        type = InputFieldType.NAME,
        maxLength = 20,
        stringProvider = stringProvider,
        viewModel = this
    )

    val phoneField = AddressInputField(
        type = InputFieldType.PHONE_NUMBER,
        maxLength = 14,
        stringProvider = stringProvider,
        viewModel = this
    )

    val aliasField = AddressInputField(
        type = InputFieldType.ALIAS,
        maxLength = 20,
        stringProvider = stringProvider,
        viewModel = this
    )

    /**
     * All five fields in screen order, address first and alias last.
     */
    val fields: List<AddressInputField> = listOf(
        addressField,
        detailAddressField,
        nameField,
        phoneField,
        aliasField
    )


    /**
     * Name and phone number fall back to an empty string when unset, while alias and detail
     * address are passed as they are, possibly null. The phone number is sent as shown in its
     * field, which observeEvents fills already formatted.
     */
    fun buildRequest() =
        UpdateShippingAddressRequest(
            name = nameField.text.get().orEmpty(),
            phoneNumber = phoneField.text.get().orEmpty(),
            zipCode = postalCode,
            address = roadAddress,
            isDefault = isDefaultAddress || (observables.empty as ObservableBoolean).get(),
            alias = aliasField.text.get(),
            detailAddress = detailAddressField.text.get()
        )

    override fun observeEvents() {
        super.observeEvents()
        // The page tracker is attached before any field is filled.
        logService.attach(this)
        with(observables) {
            (title as ObservableField<String>).set(
                if (hasExistingAddress) stringProvider.getString(R.string.edit_shipping_address) else stringProvider.getString(
                    R.string.add_shipping_address
                )
            )
            (subtitle as ObservableField<String>).set(
                if (hasExistingAddress) stringProvider.getString(R.string.id_051_modifyBtn1)
                else stringProvider.getString(R.string.label_add)
            )
        }
        // With no stored address both parts are empty, so the address line is left unchanged, and
        // null leaves the detail field to the next step.
        setAddressParts(address?.zipCode.orEmpty(), address?.address.orEmpty(), null)
		with(detailAddressField) {
            text.set(address?.detailAddress.orEmpty())
        }
        nameField.text.set(address?.name.orEmpty())
        // The stored number is shown through formatPhoneNumber, so the field holds the formatted
        // form.
        phoneField.text.set(address?.phoneNumber.orEmpty().formatPhoneNumber())
        aliasField.text.set(address?.alias.orEmpty())
    }
	
	fun setAddressParts(postalCode: String, roadAddress: String, detailAddress: String?) {
        this.postalCode = postalCode
        this.roadAddress = roadAddress

        // The combined line is written only when both parts are present: postal code 06236 and
        // road address Teheran-ro 1 give "(06236) Teheran-ro 1"; if either is empty the previous
        // line stays.
        if (postalCode.isNotEmpty() && roadAddress.isNotEmpty()) {
            addressField.text.set("(${postalCode}) $roadAddress")
        }

        // Null leaves the detail field as it is, while an empty string clears it.
        if (detailAddress != null) {
            detailAddressField.text.set(detailAddress)
        }
    }

    /**
     * Forgets the searched address (postal code, road address and the combined line) before a new
     * search result is applied; setAddressParts keeps the old line when a part is missing. The
     * detail line is left as it is.
     */
    fun clearAddress() {
        postalCode = ""
        roadAddress = ""
        addressField.text.set("")
    }

    /**
     * Applies the address search's result: the search page returns "zipCode" and "addressOnly"
     * (and may return "detailAddress"), as the address bridge task puts them.
     */
    fun updateAfterSelectedAddress(data: android.content.Intent) {
        // A missing zip code or address extra becomes an empty string, so the address line keeps
        // its previous text unless both arrive.
        setAddressParts(
            data.getStringExtra("zipCode") ?: "",
            data.getStringExtra("addressOnly") ?: "",
            data.getStringExtra("detailAddress")
        )
    }


    fun submit() {
        // Both branches raise the loading flag before calling; in the add branch it is cleared by
        // onAddResult.
        if (hasExistingAddress) {
            (observables.loading as ObservableBoolean).setTrue()
            val repository = useCase.updateRepository
            // An existing address without an id is sent with an empty id.
            val addressId = address?.addressId.orEmpty()
            val request = buildRequest()
            val callback = AddressInputAction(16, this)
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the callback may touch the observable fields.
            val observed = SingleObserveOn(
                repository.api.updateShippingAddress(addressId, request)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                AndroidSchedulers.mainThread()
            )
            // The same callback is given both to the error hook and to the subscriber, each
            // through an adapter whose kind is set by number.
            io.reactivex.internal.operators.single.SingleDoOnError(observed, CallbackAdapter(26, ResultFunction(29, callback)))
                .subscribe(CallbackAdapter(25, ErrorCallback(0, callback)))
            return
        }
        (observables.loading as ObservableBoolean).setTrue()
        val repository = useCase.addRepository
        val request = buildRequest()
        // Every outcome of the add call ends in onAddResult.
        val callback = { result: Any? -> onAddResult(result) }
        val observed = SingleObserveOn(
            repository.api.addShippingAddress(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
            AndroidSchedulers.mainThread()
        )
        io.reactivex.internal.operators.single.SingleDoOnError(observed, CallbackAdapter(17, ResultFunction(12, callback)))
            .subscribe(CallbackAdapter(14, ErrorFunction(19, callback)))
    }


    /**
     * The add request's answer (moved here from app.observer.ActionHandler kind 21). Loading is
     * cleared before branching, so every outcome clears it; an Empty result changes nothing else.
     */
    private fun onAddResult(input: Any?) {
        val result = input as Result2<*>
        (observables.loading as ObservableBoolean).setFalse()
        when (result) {
            is Result2.Success<*> -> {
                // A Success is expected to carry a ShippingAddress; any other value fails the
                // cast.
                val address = result.value as ShippingAddress
                val displayAddress = address.toAddressData(true)
                // The saved address is shown with a null detail, so the detail field keeps what
                // was typed.
                setAddressParts(displayAddress.zipCode, displayAddress.address, null)
                // The event carries a second conversion of the same saved address.
                sendEvent(InputAddressState.Selected(address.toAddressData(true)))
            }
            is Result2.Failure<*> -> {
                // Failures go to postError with false as its second argument.
                postError(result.error, false)
            }
            else -> {}
        }
    }

    /**
     * Builds the view model for a stored address, or for null when a new one is added.
     */
    interface Factory {
        fun create(address: AddressData?, isDefault: Boolean, logService: AddressPageTracker)
                : AddressInputViewModel
    }
}
