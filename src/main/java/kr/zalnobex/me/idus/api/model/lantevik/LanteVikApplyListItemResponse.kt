/*
 * Holds one entry of an apply list: the application, target product, required-action message,
 * campaign details and rows of buttons as a list of nullable lists. Every field is nullable, so
 * any key may be absent.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.order.OrderButton

@JsonClass(generateAdapter = true)
data class LanteVikApplyListItemResponse(
    @Json(name = "campaign_apply") val campaignApply: LanteVikApply?,
    @Json(name = "target_product") val targetProduct: LanteVikTargetProduct?,
    @Json(name = "required_action_message") val requiredActionMessage: LanteVikRequiredActionMessage?,
    @Json(name = "campaign_detail") val campaignDetail: LanteVikResponse?,
    @Json(name = "buttons") val buttons: List<List<OrderButton>?>?,
)
