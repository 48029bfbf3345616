/*
 * Holds one purchase option button click: product and artist IDs, option type, price and quantity,
 * plus optional search, logging, bundle and membership-nudging details.
 */
package app.detail.event

import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel

data class PurchaseOptionClickButtonEntity(
    val id: String,
    val sbProductUuid: String,
    val sbArtistUuid: String,
    val type: PurchaseOptionType,
    val name: String?,
    val price: Double,
    val category: String?,
    val quantity: Int,
    val searchWord: String?,
    val keywordChannel: KeywordChannel?,
    val logProperty: String?,
    val bundleId: Long?,
    val hasMembershipNudgingInfo: Boolean?,
    val isBundleApplied: Boolean?,
)
