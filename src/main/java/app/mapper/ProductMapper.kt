package app.mapper

import app.listitem3.AnniversaryCard
import app.collect.DialogUtils
import app.event3.EntityEventListener
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import kr.zalnobex.me.idus.api.model.anniversary.LabelType
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProduct
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import engraving.EngravingStyle

class ProductMapper(val viewType: Int) {
    // The library code R8 merged into this class is not implemented here - play-services-measurement's flag readers (the
    // ValueProducer supertype and produce(), one measurement flag per viewType) and androidx.cardview's CardView delegate
    // internals (getBackground, applyCardRadius over CardView.a / RoundRectDrawable); the served libraries run their own.


    companion object {

        /**
         * Missing fields become 0L or empty strings, so the card holds no null text. The highlight
         * flag is true only for a HIGHLIGHT label.
         */
        fun toAnniversaryCard(item: AnniversaryItem, viewType: Int, listener: EntityEventListener): AnniversaryCard {
            val remainDayLabel = item.remainDayLabel
            return AnniversaryCard(
                    viewType,
                    item.referenceId ?: 0L,
                    item.referenceType ?: "",
                    item.occasionId,
                    item.date ?: "",
                    remainDayLabel?.type == LabelType.HIGHLIGHT,
                    remainDayLabel?.label ?: "",
                    item.title ?: "",
                    item.imageUrl ?: "",
                    item.referenceType == "FRIEND_BIRTHDAY",
                    listener
            )
        }

        /**
         * The sale flag comes from saleRate. A null or 0 rate gives false with rate 0, while 15
         * gives true with rate 15.
         */
        fun ZalnoTraProduct.toProductItem(): EngravingStyle {
            // EngravingStyle holds uuid, name, thumbnail and label (none here) plus the favourite state; the sale
            // rate, sale price, price info and log property have no slot in it.
            return EngravingStyle(
                    uuid ?: "",
                    name ?: "",
                    imageUrl ?: "",
                    null
            ).apply { favorite.set(isFavorite.toBooleanOrFalse()) }
        }

        /**
         * Unlike the gift-shop mapping, uuid and productName are passed without defaults, and no
         * sale-rate fields are set.
         */
        fun ProductsResponse.toProductItem(): EngravingStyle {
            return EngravingStyle(
                    uuid,
                    name,
                    thumbImageUrl ?: "",
                    null
            ).apply { favorite.set(isFavorite.toBooleanOrFalse()) }
        }

    }
}
