package app.trial.campaign

import app.event3.EntityEventListener
import app.lantevik.apply.ApplyAction
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikResponse

/**
 * One recruiting trial campaign card: the product image with its thumbnail badge, the artist name
 * as caption and the campaign title as description. Tapping it opens the related product.
 */
class RecruitingItem(
    val id: String,
    val imageUrl: String?,
    val badgeText: String?,
    val badgeTextColor: String?,
    val badgeBackgroundColor: String?,
    val caption: String,
    val description: String,
    val productUuid: String,
    private val eventNotifier: EntityEventListener,
) {
    fun navigateToProduct() = eventNotifier.onEntityUpdated(ApplyAction.ViewProduct(productUuid))
}

/**
 * Builds one card per campaign, in the given order; a missing id becomes an empty string.
 */
fun toRecruitingItems(campaigns: List<LanteVikResponse>, eventNotifier: EntityEventListener): List<RecruitingItem> =
    campaigns.map { campaign ->
        RecruitingItem(
            campaign.id?.toString().orEmpty(),
            campaign.imageUrl,
            campaign.thumbnailBadge?.text,
            campaign.thumbnailBadge?.color,
            campaign.thumbnailBadge?.backgroundColor,
            campaign.artistName.orEmpty(),
            campaign.title.orEmpty(),
            campaign.relatedProductUuid.orEmpty(),
            eventNotifier,
        )
    }
