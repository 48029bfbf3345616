package addresslist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.action.ActionEvent
import app.action.ActionResult
import app.checkout.address.ShippingAddressListViewModel
import app.dispatch6.ArtistApiHolderE
import app.ui.shipping.ShippingAddressItem as AddressListItem
import app.util.Result2
import kr.zalnobex.me.idus.api.model.base.Items
import app.result5.UiEvent
import app.shipping.ShippingAddressItem
import app.shipping.events.AddressEvent
import app.util3.setFalse
import app.util3.setTrue
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.view.ShippingAddressListStringProvider

class SearchResultItem(
    val useCase: ComponentPair,
    val stringProvider: ShippingAddressListStringProvider,
    val isChangeMode: Boolean,
    val isDefault: Boolean,
    val userId: String?,
    val logService: ShippingAddressListViewModel
) : BaseEventViewModel() {
    var retryCount = 0
    var pending = false
    var lastAddressId: String? = null
    /** The id of the address flagged default in the list before the last reload (ResponseHandler 0 sets it). */
    var defaultAddressId: String? = null
    /** Set once a reload shows that the selected address's default flag changed; never cleared. */
    var defaultChanged = false

    val filter = SearchFilterItem()

    val networkStatus = ObservableField(NetworkStatus.LOADING)
    val addressItems = ArrayList<AddressListItem>()

    interface Factory {
        fun create(
            isChangeMode: Boolean,
            isDefault: Boolean,
            userId: String?,
            shippingAddressListLogService: ShippingAddressListViewModel
        ): SearchResultItem
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ActionEvent.Start -> {
                // Thirty or more retries yields Idle instead of Done.
                if (retryCount >= 30) onEntityAdded(ActionResult.Idle)
                else onEntityAdded(ActionResult.Done)
            }
            is ActionEvent.Cancel -> {
                // Only the item whose addressId equals the reason's id stays checked and every
                // other item is unchecked; with no match, all are cleared.
                addressItems.filterIsInstance<ShippingAddressItem>().forEach {
                    it.checked.set(entity.reason?.addressId == it.address.addressId)
                }
                // Keeps the choose button's state in step with the checks just changed.
                updateSelectionState()
            }
            // Row taps (app.binding2.AddressListBinding): a select checks the tapped address only, as the twins'
            // SelectAddress / AddressSelected do; edit and delete go on to the screen (input form, confirmation).
            is AddressEvent.Select -> {
                addressItems.filterIsInstance<ShippingAddressItem>().forEach {
                    it.checked.set(entity.addressId == it.address.addressId)
                }
                updateSelectionState()
            }
            is AddressEvent.Edit, is AddressEvent.Delete -> emit(entity)
        }
    }


    override fun observeEvents() {
        super.observeEvents()
        logService.observeLogs(this)
        // The filter fields are typed Any?, so each use casts to what the no-argument
        // SearchFilterItem constructor stores there.
        @Suppress("UNCHECKED_CAST")
        (filter.title as ObservableField<String>).set(
            if (isChangeMode) stringProvider.getStringById(R.string.title_change_address)
            else stringProvider.getStringById(R.string.title_address_management)
        )
    }

    fun loadAddresses(shouldRestoreSelection: Boolean) {
        (filter.loading as ObservableBoolean).setTrue()
        val remote = useCase.primary as ArtistApiHolderE
        val handler = ResponseHandler(0, this, shouldRestoreSelection)
        // The request is subscribed on another scheduler, but the handler receives results on the
        // Android main thread, where observable fields bound to views are updated.
        val request = SingleObserveOn(
            remote.api.fetchShippingAddresses(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
            AndroidSchedulers.mainThread()
        )
        io.reactivex.internal.operators.single.SingleDoOnError(request, io.reactivex.functions.Consumer<Throwable> { handler(Result2.Failure<Nothing>(it)) })
            // A failure, and the address list (a null list as an empty one), reach the handler as Result2.
            .subscribe(io.reactivex.functions.Consumer<Any?> { response -> handler(Result2.Success((response as Items<*>).items.orEmpty())) })
    }

    /**
     * Deletes [address] on the server (the v2 list's ConfirmDeleteAddressAction, once the user confirms), then reloads the
     * list keeping the current selection; a failure shows the failed network state, as a failed load does.
     */
    fun deleteAddress(address: app.address3.AddressData) {
        (filter.loading as ObservableBoolean).setTrue()
        val remote = useCase.primary as ArtistApiHolderE
        remote.api.deleteShippingAddress(address.addressId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadAddresses(true) }, {
                (filter.loading as ObservableBoolean).setFalse()
                networkStatus.set(NetworkStatus.FAILURE)
            })
    }

    /**
     * A null id matches an item whose addressId is null.
     */
    fun findAddressById(id: String?) = addressItems.filterIsInstance<ShippingAddressItem>()
        .find { it.address.addressId == id }

    /**
     * The address row flagged as the default address; null when none is.
     */
    fun findDefaultAddress() = addressItems.filterIsInstance<ShippingAddressItem>()
        .find { it.address.isDefaultAddress }?.address

    /**
     * Null when no item is checked.
     */
    fun findSelectedAddress() =
        addressItems.filterIsInstance<ShippingAddressItem>().find { it.checked.get() }
            ?.addressDetail

    fun updateSelectionState() {
        val selectedAddress = addressItems.filterIsInstance<ShippingAddressItem>()
            .find { it.checked.get() }
        // enabled (the choose button's state, SearchResultBinding slot 2) is true exactly when some address item is checked.
        filter.run {
            if (selectedAddress != null) (enabled as ObservableBoolean).setTrue()
            else (enabled as ObservableBoolean).setFalse()
        }
    }
}
