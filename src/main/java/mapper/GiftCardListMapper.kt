package mapper

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.giftcard.detail.GiftCardRecommendProductResponse
import product.ProductPriceModel
import receivedmodel.ReceivedGiftCardDetailUiModel

/**
 * Maps the recommended products of a gift card detail response into the rows of RecommendItemType(4)
 * (product.ProductPriceModel), each sending its taps to [EntityEventListener] - the screen's view model.
 */
object GiftCardListMapper {

    /** The received card's recommended section: its rows; hasMore stays false, as the response says nothing of more rows. */
    fun map(response: GiftCardRecommendProductResponse?, eventNotifier: EntityEventListener): ReceivedGiftCardDetailUiModel.RecommendedSection =
        ReceivedGiftCardDetailUiModel.RecommendedSection(toRows(response, eventNotifier), false, response?.title)

    /**
     * One row per product: uuid, name (title and click name), thumbnail, the sale price (shown and sent with a tap), the sale
     * rate with the on-sale flag that shows it, and the sale status label. A missing price or rate is 0, a missing flag false.
     */
    fun toRows(response: GiftCardRecommendProductResponse?, eventNotifier: EntityEventListener): List<ProductPriceModel> =
        response?.products.orEmpty().map { product ->
            ProductPriceModel(
                productUuid = product.uuid,
                productName = product.name,
                title = product.name,
                imageUrl = product.thumbImageUrl,
                idusPoint = product.priceSale ?: 0f,
                productPrice = product.priceSale ?: 0f,
                count = product.saleRate ?: 0,
                isVisible = product.isSale ?: false,
                statusText = product.saleStateLabel,
                clickEvents = eventNotifier
            )
        }
}
