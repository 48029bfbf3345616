/*
 * Sealed set of UI events for dismissing, clicking, sharing or sending to a contact with a
 * ShareSendType, sharing free text and opening a scheme; a when over it needs no else branch.
 */
package jaltelix

import app.gift.send.GiftSendContactItem
import app.result5.UiEvent
import kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType

sealed class ShareSendAction : UiEvent() {

	object Dismissed : ShareSendAction()

	class ContactClicked(val contact: GiftSendContactItem) : ShareSendAction()

	class TextShare(val text: String?) : ShareSendAction()

	class ContactShared(val contact: GiftSendContactItem) : ShareSendAction()

	class ContactSend(
		val contact: GiftSendContactItem,
		val shareSendType: ShareSendType
	) : ShareSendAction()

	class SchemeOpen(val scheme: String) : ShareSendAction()
}
