/*
 * Handles the contact-list result by building send items for the view model. Every result first
 * sets the network status to SUCCESS and updates the name and phone fields. On success, each
 * contact is paired with the sent-point record whose receiver phone matches, the items are
 * appended and ContactsLoaded is posted. Loading posts the current list unchanged. Error switches
 * the status to FAILURE.
 */
package kr.zalnobex.me.idus.presentation.gift.point.send.viewmodel

import extensions.update
import giftpointitem.SendItem
import giftpointsend.SendBrireToEvent
import brireto.SendBrireToContacts
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import resource.Resource

class ContactListAction(
    private val viewModel: SendBrireToViewModel
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) = with(viewModel) {
        networkStatus.set(NetworkStatus.SUCCESS)

        contactState.apply {
            nameField.update()
            phoneField.update()
        }

        val sendItems = this.contacts
        when (resource) {
            is Resource.Success<*> -> {
                val contactResponse = resource.data as SendBrireToContacts
                // A null sendGiftPoints is treated as empty, so every contact then falls back to
                // an empty id, 0 points and NONE.
                val points: List<SendBrireTo> = contactResponse.list.sendGiftPoints ?: listOf()
                val contactList = contactResponse.contacts
                // find keeps the first point whose phone matches, so later duplicates for the same
                // number are ignored.
                val items = contactList.map { contact ->
                    points.find { contact.phoneNumber == it.receiverPhone }
                        .let { point ->
                            SendItem(
                                id = point?.id ?: "",
                                receiverName = contact.name,
                                phoneNumber = contact.phoneNumber,
                                pointAmount = point?.point ?: 0,
                                sendStatus = point?.status ?: SendStatus.NONE,
                                viewModel = viewModel
                            )
                        }
                }

                // addAll appends to whatever contacts already holds, and nothing here clears it
                // first.
                sendItems.addAll(items)
                postEvent(SendBrireToEvent.ContactsLoaded(sendItems))
            }

            is Resource.Loading<*> -> {
                postEvent(SendBrireToEvent.ContactsLoaded(sendItems))
            }

            is Resource.Error<*> -> {
                networkStatus.set(NetworkStatus.FAILURE)
            }
        }
    }
}
