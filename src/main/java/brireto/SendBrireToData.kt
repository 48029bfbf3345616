package brireto

import kr.zalnobex.me.idus.api.model.base.Items

/**
 * The two responses of the send screen's zipped request, kept together: the [items] response
 * and the [list] that came with it.
 */
data class SendBrireToData(
    val items: Items<*>,
    val list: List<*>
)
