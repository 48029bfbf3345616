/*
 * Records one item's impression: index, viral id, optional product fields, click flag.
 */
package viral.detail.model

import app.result5.BaseEvent

data class DralaZaDetailImpressionEntity(
    val index: Int,
    val viralId: Long,
    val productUuid: String?,
    val productId: Long?,
    val logProperty: String?,
    val isClick: Boolean,
) : BaseEvent()
