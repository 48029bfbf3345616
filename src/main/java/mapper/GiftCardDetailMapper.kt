package mapper

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.giftcard.detail.GiftCardRecommendProductResponse
import recommend.RecommendSection

/** Maps the sent gift card's recommended products into its recommend section (title, rows and whether it shows). */
object GiftCardDetailMapper {

    fun map(response: GiftCardRecommendProductResponse?, eventNotifier: EntityEventListener): RecommendSection {
        val rows = GiftCardListMapper.toRows(response, eventNotifier)
        // The section shows when it has rows.
        return RecommendSection(response?.title, rows.isNotEmpty(), rows)
    }
}
