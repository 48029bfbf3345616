/*
 * Handles the result of an asynchronous call and updates the state held in target, according to
 * branch. Branches 1 and 2 treat flag as the favorite state before a toggle. On success they post
 * the inverse state as a FavoriteStatusChanged event on EventBus, and branch 1 also sets the
 * item's selection observable. Branch 0 rebuilds the address list of a SearchResultItem from the
 * loaded addresses, then updates its loading, network status and checked state. Any other branch
 * value does nothing and returns Unit.
 */
package addresslist

import androidx.databinding.ObservableBoolean
import app.shipping.address.AddAddressItemModel
import addressconvert.toAddressData
import app.shipping.ShippingAddressItem
import app.ui.shipping.ShippingAddressItem as AddressListItem
import app.action.ActionResult
import addressmapper.AddressMapper
import app.util.Result2 as Result
import sale.bus.EventBus
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.event4.FavoriteStatusChanged
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.product.ui.ProductItemState

// branch selects which kind of response this callback handles
class ResponseHandler(val branch: Int, val target: Any, val flag: Boolean) :
    (Any?) -> Any? {
    /**
     * Both target and the argument are cast to the types the branch expects, so a mismatched
     * pairing throws ClassCastException. Every path returns Unit.
     */
    override fun invoke(invoke: Any?): Any? {
        when (this.branch) {
            1 -> {
                val itemState = this.target as ProductItemState
                val result = invoke as Result<*>
                if (result is Result.Success) {
                    // With flag true, for example, the item becomes unselected and the event
                    // reports isFavorite false; non-success results leave the observable
                    // untouched.
                    val selected = !flag
                    itemState.isSelectedObservable.set(selected)
                    EventBus.post(FavoriteStatusChanged(isFavorite = selected, isIgnore = false, uuid = itemState.productResponse.uuid))
                }
                return Unit
            }

            2 -> {
                // Here target is only the product uuid, so there is no local state to update and
                // only the event is posted.
                val productUuid = this.target as String
                val result = invoke as Result<*>
                if (result is Result.Success) {
                    EventBus.post(FavoriteStatusChanged(isFavorite = !flag, isIgnore = false, uuid = productUuid))
                }
                return Unit
            }

            0 -> {
                val searchResultItem = this.target as SearchResultItem
                val result = invoke as Result<*>
                val searchFilter = searchResultItem.filter
                val requestedEnabled = searchResultItem.isDefault
                val networkStatus = searchResultItem.networkStatus
                val lastSelectedId = searchResultItem.lastAddressId
                val items = searchResultItem.addressItems
                (searchFilter.loading as ObservableBoolean).setFalse()
                if (result is Result.Success) {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    val previousItem = searchResultItem.findAddressById(lastSelectedId)
                    val findDefaultAddress = searchResultItem.findDefaultAddress()
                    searchResultItem.defaultAddressId = findDefaultAddress?.addressId
                    items.clear()
                    val list = result.value as List<ShippingAddress>
                    val selectable = searchResultItem.isChangeMode
                    val stringProvider = searchResultItem.stringProvider
                    val newItems = ArrayList<AddressListItem>()
                    if (!list.isEmpty()) {
                        // The add-address row always comes first, ahead of every address row.
                        newItems.add(AddAddressItemModel(requestedEnabled, searchResultItem))
                        val addressItems = list as Iterable<ShippingAddress>
                        val addressItemModels = ArrayList<AddressListItem>((addressItems as? Collection<*>)?.size ?: 10)
                        var index = 0
                        for (element in addressItems) {
                            val nextIndex = index + 1
                            // index can only go negative if the count wraps past Int.MAX_VALUE,
                            // and in that case the loop throws instead of building rows.
                            if (index < 0) {
                                throw ArithmeticException("Index overflow has happened.")
                            }
                            val shippingAddress = element as ShippingAddress
                            val addressData = shippingAddress.toAddressData(false)
                            // Only the address whose id matches lastSelectedId starts checked.
                            // isLast is true just for the final element, so with three addresses
                            // only index 2 gets it.
                            val checked = shippingAddress.addressId == lastSelectedId
                            val summary = AddressMapper.toSummary(addressData, stringProvider)
                            val isLast = list.lastIndex == index
                            addressItemModels.add(
                                ShippingAddressItem(
                                    selectable,
                                    checked,
                                    summary,
                                    addressData,
                                    isLast,
                                    searchResultItem
                                )
                            )
                            index = nextIndex
                        }
                        newItems.addAll(addressItemModels)
                    }
                    items.addAll(newItems)
                    // This marks defaultChanged when the selected address's default flag differs
                    // between the old and new lists, with a missing old item counting as false.
                    // Once set, it is never reset here.
                    if (flag && searchResultItem.isChangeMode && !searchResultItem.defaultChanged) {
                        val currentItem = searchResultItem.findAddressById(lastSelectedId)
                        if (currentItem != null && currentItem.address.isDefaultAddress != previousItem?.address?.isDefaultAddress.toBooleanOrFalse()) {
                            searchResultItem.defaultChanged = true
                        }
                    }
                    searchResultItem.retryCount = list.size
                    if (requestedEnabled) {
                        val defaultAddressId = searchResultItem.defaultAddressId
                        val addressItemList = ArrayList<ShippingAddressItem>()
                        for (element in items) {
                            if (element is ShippingAddressItem) {
                                addressItemList.add(element)
                            }
                        }
                        for (shippingAddressItem in addressItemList) {
                            shippingAddressItem.checked.set(
                                shippingAddressItem.addressDetail.addressId == defaultAddressId
                            )
                        }
                    }
                    searchResultItem.post(ActionResult.Items2(items))
                } else if (result is Result.Empty) {
                    // An Empty result clears and posts the list but leaves the network status
                    // unchanged. A failure, by contrast, keeps the old items and posts nothing.
                    items.clear()
                    searchResultItem.retryCount = 0
                    searchResultItem.post(ActionResult.Items2(items))
                } else {
                    networkStatus.set(NetworkStatus.FAILURE)
                }
                // This runs after all three outcomes, so selection state and allChecked always
                // reflect the final contents of items.
                searchResultItem.updateSelectionState()
                (searchFilter.allChecked as ObservableBoolean).set(items.isEmpty())
                return Unit
            }

            // Kind 3 (the category product list load into a CategoryProductListViewModel) is not handled:
            // nothing builds it.
        }
        // The default branch (a follow-artist list load; app/result/handlers/ApiResultHandler kind 8 loads that
        // list) is not handled: nothing builds it.
        return Unit
    }
}
