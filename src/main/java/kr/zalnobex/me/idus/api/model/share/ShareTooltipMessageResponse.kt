/*
 * Holds the optional tooltip payload read from the "item" key of a share response, on top of the
 * status fields inherited from AbstractError. Equality, hashing and text output use only item, so
 * responses that differ only in status or message compare equal.
 */
package kr.zalnobex.me.idus.api.model.share

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import kr.jalveren.iduscommon.v2.api.model.share.AffiliateShareTooltipMessage
import json.JsonClass

@JsonClass(generateAdapter = true)
class ShareTooltipMessageResponse(
    @Json(name = "item")
    val item: AffiliateShareTooltipMessage?
) : AbstractError() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareTooltipMessageResponse) return false
        return item == other.item
    }

    override fun hashCode(): Int = item?.hashCode() ?: 0

    override fun toString(): String = "ShareTooltipMessageResponse(item=$item)"
}
