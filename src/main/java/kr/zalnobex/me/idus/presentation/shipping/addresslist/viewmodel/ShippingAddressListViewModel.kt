/*
 * Drives the shipping address list screen. It loads and deletes addresses through the use case,
 * keeps the rows in items and pushes that list to the view with UpdateList events. Each successful
 * load puts an AddAddressItem first, then one ShippingAddressItem per address. A delete logs the
 * removal, shows a toast and reloads. Actions from the view arrive in onBeforeEntityUpdated, which
 * limits adding by itemCount and moves the selection across the loaded rows.
 */
package kr.zalnobex.me.idus.presentation.shipping.addresslist.viewmodel

import addaddress.AddAddressItem
import address.ShippingAddressItem
import addressdata.ShippingAddressData
import addressevent.ShippingAddressListAction
import addressevent.ShippingAddressListEvent
import addressitem.ShippingAddressListItem
import addresslist.ShippingAddressListUseCase
import addresslist.ShippingAddressListViewState
import addresslog.ShippingAddressLogService
import androidx.databinding.ObservableField
import converter.toViewData
import base.BaseViewModel
import entity.ViewEntity
import extensions.activate
import extensions.deactivate
import app.util3.toBooleanOrFalse
import app.util3.toYesNo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.view.ShippingAddressListStringProvider
import mapper.toItemViewData
import resource.Resource

class ShippingAddressListViewModel(
    private val useCase: ShippingAddressListUseCase,
    private val stringProvider: ShippingAddressListStringProvider,
    private val isSelectMode: Boolean,
    private val defaultAddressId: String?,
    private val logService: ShippingAddressLogService
) : BaseViewModel() {

    /**
     * The same instance is cleared and refilled on every load and sent in each UpdateList event,
     * so listeners holding it see its contents change on the next load.
     */
    val items = ArrayList<ShippingAddressListItem>()
    /**
     * Stays LOADING until the first Success; any other result except Loading sets FAILURE.
     */
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.LOADING)
    val viewState = ShippingAddressListViewState()

    //  기본 배송지 변경 여부
    private var defaultChanged = false

    //  배송지 리스트 개수 (30개 이상 여부 체크)
    private var itemCount: Int = 0

    override fun onStart() {
        super.onStart()
        logService.attach(this)
        viewState.title.set(stringProvider.getString(if (isSelectMode) R.string.select_shipping_address else R.string.shipping_address_list))
    }

    /**
     * checkDefault is true only when called from deleteAddress here; it enables the default-change
     * check below.
     */
    fun loadAddressList(checkDefault: Boolean) {
        viewState.isLoading.activate()
        useCase.getAddressList.execute(defaultAddressId) { result ->
            viewState.isLoading.deactivate()
            val addedItems = items
            when (result) {
                is Resource.Success -> {
                    networkStatus.set(NetworkStatus.SUCCESS)

                    val sharedDefaultAddress = defaultAddressId
                    // Looked up before items is cleared, so it holds the previous load's row for
                    // the default address, or null on the first load.
                    val addressItem = findAddressItem(sharedDefaultAddress)
                    addedItems.clear()
                    val model = result.value
                    val loadedItems = ArrayList<ShippingAddressListItem>()
                    // An empty result gets no add row either, so items ends up empty and isEmpty
                    // becomes true.
                    if (model.isNotEmpty()) {
                        loadedItems.add(AddAddressItem(this))
                        loadedItems.addAll(model.mapIndexed { index, data ->
                            val addressData = data.toViewData(false)
                            val isDefault = (data.id == sharedDefaultAddress)
                            val viewData = addressData.toItemViewData(stringProvider)
                            // Only the final address is marked last; with 3 addresses, only index
                            // 2.
                            val isLastItem = model.lastIndex == index
                            val isEnableDesc = this.isSelectMode

                            ShippingAddressItem(
                                isEnableDesc,
                                isDefault,
                                viewData,
                                addressData,
                                isLastItem,
                                this
                            )
                        })
                    }

                    addedItems.addAll(loadedItems)

                    // Compares the new row for defaultAddressId with the row found before the
                    // reload. When their isDefault values differ, defaultChanged is set and stays
                    // true, which skips this check on all later loads.
                    if (checkDefault && isSelectMode && !defaultChanged) {
                        findAddressItem(defaultAddressId)?.let { currentItem ->
                            val notEquals = currentItem.viewData.isDefault != addressItem?.viewData?.isDefault.toBooleanOrFalse()
                            if (notEquals) {
                                defaultChanged = true
                            }
                        }
                    }

                    //  리스트 개수
                    itemCount = model.size
                    sendEvent(ShippingAddressListEvent.UpdateList(addedItems))
                }
                is Resource.Loading -> {
                    // A Loading result empties the list and resets the count, so ClickAdd is
                    // allowed until the next Success.
                    addedItems.clear()
                    itemCount = 0
                    sendEvent(ShippingAddressListEvent.UpdateList(addedItems))
                }
                else -> networkStatus.set(NetworkStatus.FAILURE)
            }
            // On failure items keeps the previous rows, so isEmpty reflects those rows.
            viewState.isEmpty.set(addedItems.isEmpty())
        }
    }

    fun deleteAddress(addressData: ShippingAddressData) {
        viewState.isLoading.activate()
        useCase.deleteAddress.execute(addressData.id) { result ->
            viewState.isLoading.deactivate()
            when (result) {
                is Resource.Success -> {
                    val addressId = addressData.id
                    // The delete is logged only when the removed address is not the one the log
                    // service holds as current.
                    if (logService.currentAddressId != addressId) {
                        val properties = logService.commonProperties()
                        properties[PropertyKey.address_id] = addressId
                        properties[PropertyKey.is_default_address] = addressData.isDefault.toYesNo()
                        KinesisLogger.log(
                            pageName = PageName.shipping_address_list,
                            eventName = EventName.BG,
                            section = "address_delete",
                            stringProps = properties
                        )
                    }
                    // The subject is a constant, so this branch runs after every successful
                    // delete.
                    when (ShippingAddressListStringProvider.Code.DELETED_SHIPPING_ADDRESS) {
                        ShippingAddressListStringProvider.Code.DELETED_SHIPPING_ADDRESS -> {
                            stringProvider.getString(R.string.deleted_shipping_address).let {
                                sendEvent(ShippingAddressListEvent.ShowToast(it))
                            }
                            // Reloads with checkDefault true, so the new rows are compared against
                            // the rows shown before the delete.
                            loadAddressList(true)
                        }
                    }
                }
                is Resource.Error -> {
                    // Only Error results reach handleError; other non-success results are ignored.
                    handleError(result.message, false)
                }
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * A private extension in the companion so it can read items. It returns the first
         * ShippingAddressItem whose id equals addressId, or null when none matches.
         */
        private fun ShippingAddressListViewModel.findAddressItem(addressId: String?): ShippingAddressItem? {
            return items.filterIsInstance<ShippingAddressItem>()
                .find { it.viewData.id == addressId }
        }
    }

    override fun onBeforeEntityUpdated(entity: ViewEntity) {
        when (entity) {
            is ShippingAddressListAction.ClickAdd -> when {
                // itemCount counts addresses, not the add row: with 29 addresses the add screen
                // opens, and with 30 ExceedMaxCount is sent.
                itemCount < 30 -> {
                    sendEvent(ShippingAddressListEvent.MoveToAddAddress)
                }
                else -> {
                    sendEvent(ShippingAddressListEvent.ExceedMaxCount)
                }
            }
            is ShippingAddressListAction.SelectAddress -> {
                // Selects only the row whose id matches the chosen address and clears every other
                // row; the safe cast skips the AddAddressItem.
                items.forEach { item ->
                    (item as? ShippingAddressItem)?.let {
                        it.isSelected.set(entity.address.id == it.viewData.id)
                    }
                }
            }
        }
    }
}
