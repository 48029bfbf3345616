/*
 * Sealed set of states: loaded contacts, a share request with a type, optional texts, link, image
 * URL and label, and a selected contact.
 */
package jaltelix

import app.gift.send.GiftSendContactItem
import app.result5.BaseState
import gift.point.contact.ContactListItem
import kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType

sealed class ShareSendEvent : BaseState() {
	class ItemsLoaded(items: ArrayList<ContactListItem>) : ShareSendEvent() {
		/**
		 * Keeps the passed ArrayList itself, so later changes to that list show through.
		 */
		val items: List<ContactListItem> = items
	}

	class ShareSendRequest(
		val shareSendType: ShareSendType,
		val title: String?,
		val body: String?,
		val link: String?,
		val imageUrl: String?,
		val label: String?
	) : ShareSendEvent()

	class ContactSelected(val contact: GiftSendContactItem) : ShareSendEvent()
}
