/*
 * Immutable apply-result screen state whose defaults describe the first load: isInitialLoading
 * true and every text, count and list empty.
 */
package lantevik

import kr.zalnobex.me.idus.api.model.lantevik.DescriptionTableItem
import app.trial.campaign.RecruitingItem

/**
 * Being a data class, updates come through copy, and equality compares every field.
 */
data class LanteVikApplyResultState(
    val isInitialLoading: Boolean = true,
    val applyResult: String = "",
    val applyResultLabel: String = "",
    val status: String = "",
    val appliedAt: String = "",
    val couponDiscountAmount: String = "",
    val purchaseDeadlineDate: String = "",
    val requiredOptionText: String = "",
    val productUuid: String = "",
    val orderDeadlineDays: Int = 0,
    val reviewDeadlineDays: Int = 0,
    val reviewMinImageCount: Int = 0,
    val reviewMinContentLength: Int = 0,
    val descriptionTableItems: List<DescriptionTableItem> = listOf(),
    val availableTrialProductItem: List<RecruitingItem> = listOf(),
)
