package giftshoplog

import app.result5.UiEvent
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaType
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.ShowroomType
import logevent.LogEvent

/**
 * Taps on the gift shop, posted by its items and logged by the gift shop log service. Positions are
 * 0-based; the log service sends them 1-based.
 */
sealed class ZalnoTraClickEvent : UiEvent(), LogEvent {

    /** A main banner; [url] is the banner item that is logged as the object. */
    data class BannerClick(
        val url: String?,
        val bannerId: String?,
        val position: Int,
        val deeplinkUri: String?
    ) : ZalnoTraClickEvent()

    /** A gift survey card of [type] (theme or target). */
    data class SurveyClick(
        val position: Int,
        val surveyId: String?,
        val url: String?,
        val type: SelvaZaType?
    ) : ZalnoTraClickEvent()

    data class ShortcutClick(
        val position: Int,
        val name: String?,
        val deeplinkUri: String?,
        val imageUrl: String?
    ) : ZalnoTraClickEvent()

    sealed class Showroom : ZalnoTraClickEvent() {
        /** A product of the showroom [id]; [pagePosition] is null for a carousel showroom. */
        data class ProductClick(
            val uuid: String,
            val id: String,
            val showroomType: ShowroomType,
            val productPosition: Int,
            val carouselPosition: Int,
            val listUnitPosition: Int,
            val pagePosition: Int?,
            val productLogDetail: String
        ) : Showroom()

        /** The see-all tap of the showroom [id], at the end of the scrolled row or on the bottom button. */
        sealed class SeeAll(
            val id: String,
            val showroomType: ShowroomType,
            val carouselPosition: Int,
            val listUnitPosition: Int
        ) : Showroom() {
            operator fun component1() = id
            operator fun component2() = showroomType
            operator fun component3() = carouselPosition
            operator fun component4() = listUnitPosition

            class ScrollEnd(id: String, showroomType: ShowroomType, carouselPosition: Int, listUnitPosition: Int) :
                SeeAll(id, showroomType, carouselPosition, listUnitPosition)

            class Bottom(id: String, showroomType: ShowroomType, carouselPosition: Int, listUnitPosition: Int) :
                SeeAll(id, showroomType, carouselPosition, listUnitPosition)
        }
    }

    sealed class Favorite : ZalnoTraClickEvent() {
        /** The favorite button of [product] in the showroom [carouselId]. */
        data class ShowroomProduct(
            val product: FavoriteProduct,
            val carouselId: String,
            val showroomType: ShowroomType,
            val productPosition: Int,
            val listUnitPosition: Int,
            val carouselPosition: Int,
            val pagePosition: Int?,
            val productLogDetail: String?
        ) : Favorite()

        /** The favorite button of [product] in the order list row. */
        data class OrderListProduct(
            val product: FavoriteProduct,
            val position: Int,
            val unitPosition: Int,
            val productLogDetail: String?
        ) : Favorite()
    }

    /** An event banner that opens [deepLink]. */
    data class EventBannerClick(val deepLink: String?, val unitPosition: Int) : ZalnoTraClickEvent()

    sealed class OrderList : ZalnoTraClickEvent() {
        data class ProductClick(
            val productUuid: String,
            val position: Int,
            val unitPosition: Int,
            val productLogDetail: String
        ) : OrderList()

        /** The see-all tap of the order list, at the end of the scrolled row or on the bottom button. */
        sealed class SeeAll(val unitPosition: Int) : OrderList() {
            operator fun component1() = unitPosition

            class ScrollEnd(unitPosition: Int) : SeeAll(unitPosition)

            class Bottom(unitPosition: Int) : SeeAll(unitPosition)
        }
    }

    sealed class GiftSent : ZalnoTraClickEvent() {
        /** A product of the sent gift order [orderId]. */
        data class ProductClick(
            val orderId: String,
            val productUuid: String,
            val position: Int,
            val unitPosition: Int,
            val productLogDetail: String
        ) : GiftSent()

        data class SeeAll(val unitPosition: Int) : GiftSent()

        /** The detail of the sent gift order [orderId]. */
        data class DetailClick(val orderId: String?, val unitPosition: Int) : GiftSent()
    }

    /** The floating gift survey button. */
    object FloatingSurveyClick : ZalnoTraClickEvent()
}
