/*
 * List row for one contact in a sending flow: name, phone number and key are plain properties,
 * while the selected count and send status are observable fields, so data-bound views update when
 * either changes.
 */
package app.gift.send

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.event3.EntityEventListener
import gift.point.contact.ContactListItem
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import kr.zalnobex.me.idus.presentation.gift.point.send.view.ContactListViewType

class GiftSendContactItem(
    var displayName: String,
    val phoneNumber: String,
    val contactKey: String,
    selectedCount: Int,
    initSendStatus: SendStatus,
    val listener: EntityEventListener
) : ContactListItem {
    val selectedCount = ObservableInt(selectedCount)
    val sendStatus = ObservableField(initSendStatus)

    override val viewType: Int = ContactListViewType.CONTACT.ordinal
}
