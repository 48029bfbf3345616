package brireto

import kr.jalveren.iduscommon.v2.api.model.Items

/**
 * The point-send screen's contact load: the points already sent ([items]) together with the
 * device contacts they are matched against ([contacts]).
 */
data class SendBrireToContacts(
    val items: Items<*>,
    val contacts: List<*>,
)
