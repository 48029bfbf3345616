/*
 * Backs the shipping address list screen. loadAddressList fetches addresses through the use case
 * and rebuilds the shared items list as a header followed by one entry per address, then publishes
 * it with postState. deleteAddress removes an address, logs the deletion to Kinesis, shows a
 * message and reloads with refresh = true. That refresh path lets the reload compare the selected
 * address's default flag before and after. addressCount, set by each load, decides whether an
 * add-address click reports that the limit has been reached.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.viewmodel

import app.shipping.ShippingAddressItem
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseViewModel
import addressmapper.AddressMapper
import com.google.android.gms.internal.ads.n20_2
import contract.ShippingAddressListEvent
import contract.ShippingAddressListState
import entity.LogEvent
import app.util3.toYesNo
import header.ShippingAddressHeaderItem
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.log.ShippingAddressListLogService
import kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.view.ShippingAddressListStringProvider
import listitem.ListItem
import loading.hideLoading
import loading.showLoading
import addressconvert.toAddressData
import result.ApiResult
import app.address3.AddressData
import usecase.ShippingAddressUseCase

/**
 * changeAddressMode chooses the title and is passed into every address item; selectedAddressId is
 * both sent with the list request and used to pre-check the matching item.
 */
class ShippingAddressListViewModel(
    private val useCase: ShippingAddressUseCase,
    private val stringProvider: ShippingAddressListStringProvider,
    private val changeAddressMode: Boolean,
    private val selectedAddressId: String?,
    private val logService: ShippingAddressListLogService
) : BaseViewModel() {

    val viewState: n20_2 = n20_2(3)

    val networkStatus = ObservableField(NetworkStatus.LOADING)

    /**
     * A single list instance is cleared and refilled on each load and passed inside
     * ShippingAddressListState.Items, so anything holding the posted state sees its contents
     * change on the next load.
     */
    val items = arrayListOf<ListItem>()

    // Set once a refresh shows that the selected address's default flag has changed
    var defaultAddressChanged: Boolean = false

    /**
     * Number of addresses from the last successful response (the header is not counted), or 0
     * after a Loading result.
     */
    var addressCount: Int = 0
        private set

    override fun updateTitle() {
        super.updateTitle()

        // Registers this view model with the log service each time the title is updated.
        logService.observeLogs(this)

        (viewState.b as ObservableField<String>).set(
            stringProvider.getString(
                if (changeAddressMode) {
                    R.string.title_change_address
                } else {
                    R.string.title_address_management
                }
            )
        )
    }

    /**
     * Only events that are LogEvent pass the first check. An add click compares addressCount with
     * the limit: 30 addresses gives AddressLimitReached and 29 gives AddressLimitNotReached. A
     * selection moves the check mark onto the chosen address.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is ShippingAddressListEvent.AddAddressClicked -> {
                postState(
                    if (addressCount >= Constants.MAX_ADDRESS_LIMIT) {
                        ShippingAddressListState.AddressLimitReached
                    } else {
                        ShippingAddressListState.AddressLimitNotReached
                    }
                )
            }
            is ShippingAddressListEvent.AddressSelected -> {
                items.forEach { item ->
                    (item as? ShippingAddressItem)?.run {
                        // Sets checked to true for the item whose id equals the selected address
                        // and false for every other address item, so the previous choice is
                        // unchecked.
                        checked.set(entity.address.addressId == addressDetail.addressId)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Looks only at address items, skipping the header, and returns the first whose id matches; it
     * returns null when none does.
     */
    private fun findSelectedItem(addressId: String?): ShippingAddressItem? {
        return items.filterIsInstance<ShippingAddressItem>().find { it.addressDetail.addressId == addressId }
    }

    /**
     * The item's summary and detail both come from the same converted AddressData. The item starts
     * checked when its id equals selectedAddressId.
     */
    private fun createAddressItem(address: ShippingAddress, isLast: Boolean): ShippingAddressItem {
        val addressChangedEvent = address.toAddressData(false)
        return ShippingAddressItem(
            changeAddressMode,
            address.addressId == selectedAddressId,
            AddressMapper.toSummary(addressChangedEvent, stringProvider),
            addressChangedEvent,
            isLast,
            this
        )
    }

    /**
     * Shows loading and hides it again in the callback before handling the result. Success
     * replaces the items, Loading empties them, and Failure only sets the network status, keeping
     * the previous items and count.
     */
    fun loadAddressList(refresh: Boolean) {

        showLoading(viewState.a())

        useCase.listRepository.getAddressList(selectedAddressId) { response ->
            hideLoading(viewState.a())

            when (response) {
                is ApiResult.Success -> {
                    networkStatus.set(NetworkStatus.SUCCESS)

                    // Captured before items.clear() so that the old default flag of the selected
                    // address is still available for the refresh comparison below.
                    val savedAddressItem = findSelectedItem(selectedAddressId)

                    items.clear()

                    response.data.run {
                        arrayListOf<ListItem>().apply {
                            // An empty response adds nothing, not even the header, so items ends
                            // up empty.
                            if (this@run.isNotEmpty()) {
                                add(ShippingAddressHeaderItem(this@ShippingAddressListViewModel))

                                // Only the final address gets isLast = true; with 3 addresses that
                                // is index 2.
                                addAll(this@run.mapIndexed { index, address ->
                                    createAddressItem(address, this@run.lastIndex == index)
                                })
                            }
                        }
                    }
                        .run { items.addAll(this) }

                    // Runs only on a refresh in change mode and only until a change has been seen,
                    // because the flag is never reset to false. If the selected address was not in
                    // the old list, its old flag counts as false. For example, a selected address
                    // that was not default and is now default sets the flag to true.
                    if (refresh && changeAddressMode && !defaultAddressChanged) {
                        findSelectedItem(selectedAddressId)?.let { currentItem ->
                            defaultAddressChanged =
                                currentItem.addressDetail.isDefaultAddress != (savedAddressItem?.addressDetail?.isDefaultAddress ?: false)
                        }
                    }

                    addressCount = response.data.size

                    postState(ShippingAddressListState.Items(items))
                }
                is ApiResult.Loading -> {
                    // A Loading result empties the list and resets the count, so an add click
                    // during loading is never treated as reaching the limit.
                    items.clear()

                    addressCount = 0

                    postState(ShippingAddressListState.Items(items))
                }
                is ApiResult.Failure -> {
                    networkStatus.set(NetworkStatus.FAILURE)
                }
            }

            (viewState.d as ObservableBoolean).set(items.isEmpty())
        }
    }

    /**
     * On success, logs the deletion, posts the deleted-address message and reloads with refresh =
     * true. On failure, it emits the error paired with false to the error reporter.
     */
    fun deleteAddress(addressData: AddressData) {

        showLoading(viewState.a())

        useCase.deleteRepository.deleteAddress(addressData.addressId) {
            hideLoading(viewState.a())

            when (it) {
                is ApiResult.Success -> {
                    addressData.addressId.run {
                        // The deletion is logged only when the removed id differs from the log
                        // service's preSelectedAddressId.
                        if (logService.preSelectedAddressId != this) {
                            KinesisLogger.log(
                                pageName = PageName.shipping_address_list,
                                eventName = EventName.BG,
                                objectName = Object.address_delete.name,
                                stringProps = logService.buildProperties().apply {
                                    this[PropertyKey.address_id] = this@run
                                    this[PropertyKey.is_default_address] =
                                        addressData.isDefaultAddress.toYesNo()
                                }
                            )
                        }
                    }

                    when (ShippingAddressListStringProvider.Code.DELETED_SHIPPING_ADDRESS) {
                        ShippingAddressListStringProvider.Code.DELETED_SHIPPING_ADDRESS -> {
                            stringProvider.getString(R.string.deleted_shipping_address).run {
                                postState(ShippingAddressListState.ShowMessage(this))
                            }

                            // Reloading with refresh = true lets loadAddressList detect whether
                            // the selected address's default flag changed after the deletion.
                            loadAddressList(refresh = true)
                        }
                    }
                }
                is ApiResult.Failure -> errorReporter.errorEvent().emit(it.error to false)
                else -> {
                }
            }
        }
    }

    object Constants {
        /**
         * Compared with addressCount when adding an address is requested.
         */
        const val MAX_ADDRESS_LIMIT = 30
    }

    /**
     * Factory contract for building the view model from the selection flag, preselected address id
     * and log service.
     */
    interface ShippingAddressListMarker {
        fun create(
            needFinishWithAddress: Boolean,
            preSelectedAddressId: String?,
            logService: ShippingAddressListLogService
        ): ShippingAddressListViewModel
    }
}
