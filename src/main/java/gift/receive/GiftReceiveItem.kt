/*
 * Describes one received gift row: name, phone and message texts, remaining time, send status and
 * an optional listener.
 */
package gift.receive

import app.event3.EntityEventListener

import kr.zalnobex.me.idus.api.model.gift.point.SendStatus

class GiftReceiveItem(
    val name: String?,
    val phoneNumber: String?,
    val message: String?,
    val phoneNumberAndRemainTime: String,
    val remainingTime: Int,
    val receiveStatus: SendStatus,
    val action: EntityEventListener?
)
