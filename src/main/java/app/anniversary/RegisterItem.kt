/*
 * A list row that reports the REGISTER ordinal as its view type and carries its position and an
 * optional logger.
 */
package app.anniversary

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.group.item.AnniversaryListViewType

class RegisterItem(val position: Int, val logger: EntityEventListener?) : AnniversaryListItem {
    override val viewType: Int get() = AnniversaryListViewType.REGISTER.ordinal
}
