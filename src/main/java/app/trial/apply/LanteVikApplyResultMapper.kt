package app.trial.apply

import app.event3.EntityEventListener
import app.trial.campaign.toRecruitingItems
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikApplyDetailResponse
import lantevik.LanteVikApplyResultState
import lantevik.PriceFormatter

/**
 * The apply result screen's state from the application detail: the application's result, label,
 * status and date, the reward coupon (amount with thousands grouped, deadline date), the campaign's
 * option, product, policy and description table, and one card per recommended campaign. Missing
 * values become empty strings, zero counts or empty lists.
 */
fun LanteVikApplyDetailResponse.toApplyResultState(eventNotifier: EntityEventListener): LanteVikApplyResultState {
    val policy = campaignDetail?.campaignPolicy
    return LanteVikApplyResultState(
        isInitialLoading = false,
        applyResult = campaignApply?.applyResult.orEmpty(),
        applyResultLabel = campaignApply?.applyResultLabel.orEmpty(),
        status = campaignApply?.strStatus.orEmpty(),
        appliedAt = campaignApply?.appliedAt.orEmpty(),
        couponDiscountAmount = reward?.discountAmount?.let { PriceFormatter.priceFormat.format(it) }.orEmpty(),
        purchaseDeadlineDate = reward?.deadlineDate.orEmpty(),
        requiredOptionText = campaignDetail?.optionDescription.orEmpty(),
        productUuid = campaignDetail?.relatedProductUuid.orEmpty(),
        orderDeadlineDays = policy?.orderDeadlineDays ?: 0,
        reviewDeadlineDays = policy?.reviewDeadlineDays ?: 0,
        reviewMinImageCount = policy?.reviewMinImageCount ?: 0,
        reviewMinContentLength = policy?.reviewMinContentLength ?: 0,
        descriptionTableItems = campaignDetail?.descriptionTable.orEmpty(),
        availableTrialProductItem = toRecruitingItems(recommendLanteVik.orEmpty(), eventNotifier),
    )
}
