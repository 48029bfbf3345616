/*
 * Builds the gift send contact list from a contacts response. Each contact is paired with its
 * point record by phone number, the items are appended to the view model's list, and that list is
 * published as a state. A loading result republishes the current list, and a failure sets network
 * status to FAILURE after the initial SUCCESS.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.send.viewmodel

import contacts.SendGiftPointContacts
import item.SendGiftPointItem
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import loading.LoadingIndicator
import result.ApiResult
import state.SendBrireToState

class GetContactListCallback(
        val viewModel: SendBrireToViewModel
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        (response as ApiResult<SendGiftPointContacts>).let { result ->
            viewModel.networkStatus.set(NetworkStatus.SUCCESS)
            with(viewModel.loading) {
                LoadingIndicator.show(progress)
                LoadingIndicator.show(empty)
            }
            val items = viewModel.contactItems
            when (result) {
                is ApiResult.Success -> {
                    // A null points list is treated as empty, so every contact then gets id "",
                    // point 0 and status NONE.
                    val points = result.data.response.points ?: emptyList()
                    // Items are appended, so entries already in the list stay; find takes the
                    // first point whose receiver phone number equals the contact's phone number.
                    items.addAll(result.data.contacts.map { contact ->
                        val point = points.find { it.receiverPhoneNumber == contact.phoneNumber }

                        SendGiftPointItem(
                                id = point?.id ?: "",
                                name = contact.name,
                                phoneNumber = contact.phoneNumber,
                                point = point?.point ?: 0,
                                status = point?.sendStatus ?: SendStatus.NONE,
                                callback = viewModel)
                    })

                    viewModel.publish(SendBrireToState.ContactList(items))
                }

                is ApiResult.Loading -> {
                    viewModel.publish(SendBrireToState.ContactList(items))
                }

                is ApiResult.Failure -> {
                    viewModel.networkStatus.set(NetworkStatus.FAILURE)
                }
            }
        }
    }
}
