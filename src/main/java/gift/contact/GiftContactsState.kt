/*
 * Holds SendBrireTo items together with a list of Contact values as read-only properties.
 */
package gift.contact

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo
import kr.zalnobex.me.idus.domain.gift.point.model.Contact

class GiftContactsState(
    val sendBrireToItems: Items<SendBrireTo>,
    val contacts: List<Contact>
)
