package kr.zalnobex.me.idus.v2.domain.gift.point

import kr.jalveren.iduscommon.v2.api.model.Items
import brireto.SendBrireToContacts

/**
 * Pairs the items and contacts results into one SendBrireToContacts value.
 */
private object GetSentBrireToContactListUseCaseCombiner : Function2<Items<*>, List<*>, SendBrireToContacts> {
    override fun invoke(items: Items<*>, contacts: List<*>) = SendBrireToContacts(items, contacts)
}
